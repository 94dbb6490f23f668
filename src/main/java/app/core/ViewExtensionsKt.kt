package app.core

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.io.File

/**
 * Four opaque colour stops, parsed once when this file's class is first loaded.
 */
private val gradientColors = intArrayOf(
    Color.parseColor("#8170EA"),
    Color.parseColor("#BD8AD2"),
    Color.parseColor("#D98E94"),
    Color.parseColor("#E18C84")
)

/**
 * The "#AARRGGBB" form sets alpha: the first stop is opaque, "#80…" is about half, and "#00…" is
 * fully transparent.
 */
private val overlayColors = intArrayOf(
    Color.parseColor("#141414"),
    Color.parseColor("#80211919"),
    Color.parseColor("#7F141414"),
    Color.parseColor("#00141414")
)


/**
 * Extension function for SimpleDraweeView to load image with or without blur.
 *
 * @param url The URL of the image to load.
 * @param blur The blur level (optional, default is 0).
 */
fun SimpleDraweeView.loadUrl(url: String, blur: Int = 0) {
    // The URL string is parsed without checks. The blur cap and the rule that only blur above 0
    // applies both live in loadUriWithBlur.
    val uri = Uri.parse(url)
    this.loadUriWithBlur(uri, blur)
}


fun SimpleDraweeView.loadFile(path: String, blur: Int = 0) {
    this.loadUriWithBlur(File(path).toUri(), blur)
}

fun SimpleDraweeView.loadResource(res: Int) {
    // The resource id becomes the path of a "res" scheme URI, which Fresco loads as a local
    // resource.
    this.setImageURI(Uri.Builder().scheme("res").path(res.toString()).build())
}

fun SimpleDraweeView.loadFileWithBlur(path: String, blur: Int = 0) {
    val file = File(path)
    var loadUrl = blur
    // The blur radius is capped at 25, so 40 becomes 25. Zero or a negative value skips the
    // postprocessor below.
    if (blur > 25) {
        loadUrl = 25
    }
    val imageRequest = if (blur > 0) ImageRequestBuilder
        .fromRequest(ImageRequest.fromFile(file))
        .setPostprocessor(BlurPostProcessor(loadUrl, context))
        .build() else ImageRequestBuilder
        .fromRequest(ImageRequest.fromFile(file))
        .build()
    // Passing the current controller lets Fresco reuse it instead of building a new one on each
    // load.
    val imagePipeline = Fresco.newDraweeControllerBuilder()
        .setImageRequest(imageRequest)
        .setOldController(this.controller) // Đảm bảo giữ controller cũ
        .build()

    this.controller = imagePipeline
}


/**
 * Extension function for SimpleDraweeView to load image with blur support.
 *
 * @param uri The URI of the image to load.
 * @param blur The blur level (optional, default is 0).
 */
fun SimpleDraweeView.loadUriWithBlur(uri: Uri, blur: Int) {
    // The blur is capped at 25, so 30 becomes 25. The `blur > 0` test uses the raw value, so any
    // zero or negative blur loads the plain image.
    val loadUrl = if (blur > 25) 25 else blur
    val imageRequest = if (blur > 0) ImageRequestBuilder
        .newBuilderWithSource(uri)
        .setPostprocessor(BlurPostProcessor(loadUrl, context))
        .build() else ImageRequestBuilder
        .newBuilderWithSource(uri).build()
    val imagePipeline = Fresco.newDraweeControllerBuilder()
        .setImageRequest(imageRequest)
        .setOldController(this.controller) // Đảm bảo giữ controller cũ
        .build()

    this.controller = imagePipeline
}


/**
 * Function to send an email with an attachment from Context (Activity or Application)
 *
 * @param recipient Recipient email address
 * @param filePath File path of the attachment
 */
fun Context.sendEmail(recipient: String, filePath: String, subject: String) {
    val emailIntent = Intent(Intent.ACTION_SEND).apply {
        type = "message/rfc822" // Email intent type
        putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient)) // Recipient email
        putExtra(Intent.EXTRA_SUBJECT, subject)
    }

    // Create a file object for the attachment
    val file = File(filePath)

    // A missing file still opens the email without an attachment, and the failure is only logged.
    if (file.exists()) {
        // The authority must match a FileProvider declared as "<package>.provider". getUriForFile
        // throws if the file lies outside that provider's configured paths.
        val fileUri = FileProvider.getUriForFile(this, "$packageName.provider", file)
        emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
    } else {
        Log.e("AI_Report", "File does not exist at the provided path: $filePath")
    }

    // Start the email activity
    emailIntent.setPackage("com.google.android.gm")
    try {
        // A null result, when no activity handles the intent, is only logged and nothing opens.
        if(emailIntent.resolveActivity(packageManager) != null) {
            startActivity(emailIntent)
        } else {
            Log.e("AI_Report", "No email client is installed on this device.")
        }
    } catch (e: Exception) {
        // Show a fallback option (email chooser) if starting the email activity fails
        startActivity(Intent.createChooser(emailIntent, "Choose your email app"))
        // Exceptions from startActivity fall back to a chooser built from the same intent.
        Log.e("AI_Report", e.message ?: "Unknown error occurred")
    }
}

fun View.setBackgroundTint(context: Context, colorResId: Int) {
    // ContextCompat resolves the colour resource consistently on older API levels.
    this.backgroundTintList = ColorStateList.valueOf(
        ContextCompat.getColor(context, colorResId)
    )
}

fun TextView.setTextColor(context: Context, colorResId: Int) {
    // This resolves to the TextView member overload that takes a colour int, not back to this
    // extension.
    this.setTextColor(ContextCompat.getColor(context, colorResId))
}
