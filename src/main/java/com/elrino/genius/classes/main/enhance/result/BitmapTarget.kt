package com.elrino.genius.classes.main.enhance.result

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Turns Glide's callback into a resumption of a suspended coroutine with the loaded bitmap.
 */
class BitmapTarget(
    private val continuation: Continuation<Bitmap>
) : CustomTarget<Bitmap>() {
    /**
     * Nothing is held here to release, because the bitmap goes straight to the continuation.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        continuation.resume(resource)
    }
}
