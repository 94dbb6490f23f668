// Stand-in for the Facebook Share SDK's ShareDialog (com.facebook.share.widget), which the
// registry does not serve: it hands the shared photo or video to the Facebook app by a send intent.
package com.facebook.share.widget

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.facebook.share.model.ShareContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideoContent

class ShareDialog(private val activity: Activity) {

    /** True when the content holds a photo or a video that can be handed over. */
    fun canShow(content: ShareContent<*, *>): Boolean = when (content) {
        is SharePhotoContent -> content.photos.isNotEmpty()
        is ShareVideoContent -> content.video?.localUrl != null
        else -> false
    }

    fun show(content: ShareContent<*, *>) {
        val (uri: Uri?, type) = when (content) {
            is SharePhotoContent -> content.photos.firstOrNull()?.imageUrl to "image/*"
            is ShareVideoContent -> content.video?.localUrl to "video/*"
            else -> null to "*/*"
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            setPackage(FACEBOOK_PACKAGE)
            this.type = type
            uri?.let { putExtra(Intent.EXTRA_STREAM, it) }
            content.shareHashtag?.hashtag?.let { putExtra(Intent.EXTRA_TEXT, it) }
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No Facebook app to receive the share.
        }
    }

    private companion object {
        const val FACEBOOK_PACKAGE = "com.facebook.katana"
    }

    /**
     * Receives the share's outcome. The content goes to the Facebook app by a send intent, which
     * reports nothing back, so the callback is kept and never called.
     */
    fun registerCallback(callbackManager: com.facebook.CallbackManager, callback: com.facebook.FacebookCallback<com.facebook.share.Sharer.Result>) {
        this.callback = callback
    }

    private var callback: com.facebook.FacebookCallback<com.facebook.share.Sharer.Result>? = null
}
