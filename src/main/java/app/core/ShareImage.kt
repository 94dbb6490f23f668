/*
 * Shares one image, given as a Uri or a Bitmap, to a target chosen by ShareType. Callers set it up
 * through Builder, build it, then call share with an Activity. share picks the target's private
 * method, and each of those hands the Uri to ShareHelper when one is set, falling back to the
 * Bitmap only otherwise. With neither set, share does nothing.
 */
package app.core

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class ShareImage private constructor(
    private var shareType: ShareType = ShareType.Default,
    private var imageUri: Uri? = null,
    private var bitmap: Bitmap? = null
) {
    fun share(activity: Activity) {
        when (shareType) {
            ShareType.Default -> shareToDefault(activity)
            ShareType.Twitter -> shareToTwitter(activity)
            ShareType.Facebook -> shareToFacebook(activity)
            ShareType.Instagram -> shareToInstagram(activity)
            ShareType.Tiktok -> shareToTiktok(activity)
        }
    }

    private fun shareToFacebook(activity: Activity) {
        // The Bitmap branch runs when imageUri is null, and also when the Uri call's result is
        // null. This is because ?: tests the value of let, not imageUri itself.
        imageUri?.let { ShareHelper.shareUriToFacebook(activity, it) }
            ?: bitmap?.let { ShareHelper.shareBitmapToFacebook(activity, it) }
    }

    private fun shareToInstagram(activity: Activity) {
        imageUri?.let {
            ShareHelper.shareUriToInstagram(
                activity,
                it,
                "image/*"
            )
        } ?: bitmap?.let {
            ShareHelper.shareBitmapToInstagram(
                activity,
                it
            )
        }
    }

    private fun shareToDefault(activity: Activity) {
        imageUri?.let {
            ShareHelper.shareUriToApp(
                activity,
                it,
                pkg = "",
                type = "image/*"
            )
        } ?: bitmap
            ?.let {
                ShareHelper.shareBitmapToApp(
                    activity,
                    it,
                    pkg = ""
                )
            }
    }

    private fun shareToTiktok(activity: Activity) {
        imageUri?.let {
            ShareHelper.shareUriToTikTok(
                activity,
                it,
                "image/*"
            )
        } ?: bitmap
            ?.let {
                // A Bitmap bound for TikTok goes through saveAndShareBitmap rather than a
                // TikTok-named helper.
                ShareHelper.saveAndShareBitmap(
                    activity,
                    it
                )
            }
    }

    private fun shareToTwitter(activity: Activity) {
        imageUri?.let { ShareHelper.shareUriToTwitter(activity, it, "image/*") }
            ?: bitmap?.let { ShareHelper.shareBitmapToTwitter(activity, it) }
    }

    class Builder {
        private var shareType: ShareType = ShareType.Default
        private var imageUri: Uri? = null
        private var bitmap: Bitmap? = null

        fun setShareType(type: ShareType) = apply { shareType = type }
        fun setUri(uri: Uri?) = apply { imageUri = uri }
        fun setBitmap(bitmap: Bitmap?) = apply { this.bitmap = bitmap }

        /**
         * build reads the Builder's current fields. One Builder can therefore produce several
         * instances, and later setter calls do not change instances already built.
         */
        fun build() = ShareImage(shareType, imageUri, bitmap)
    }
}
