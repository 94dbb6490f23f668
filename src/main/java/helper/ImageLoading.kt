package helper

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the picture at [path] (a file path or URL) into this view. */
fun ImageView.loadImage(path: String) {
    Glide.with(context).load(path).into(this)
}
