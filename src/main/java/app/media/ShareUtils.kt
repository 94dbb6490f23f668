/*
 * Shares a content URI and text to Facebook, Instagram, Twitter or any app, and also holds
 * clipboard, image-loading and toast helpers. Instagram, Twitter and generic sharing all go
 * through shareToPackage. It sends an ACTION_SEND intent either to a named package, after checking
 * that the package is installed, or through the system chooser when the name is empty. Facebook
 * sharing instead builds ShareMediaContent and uses the Facebook SDK's ShareDialog, which needs
 * the Facebook app to be present and able to show the content; otherwise a toast tells the user
 * why nothing opened.
 */
package app.media

import com.facebook.CallbackManager
import com.facebook.FacebookCallback

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.FacebookException

import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareMediaContent

import com.facebook.share.widget.ShareDialog

import app.res.StringRes

/**
 * getPackageInfo throws for a package it cannot find, and any exception here is treated as not
 * installed.
 */
private fun isPackageInstalled(activity: Activity, packageName: String): Boolean = try {
    activity.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    true
} catch (_: Exception) {
    false
}

fun Context.copyToClipboard(label: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

/**
 * Loads asynchronously with Glide and sets the bitmap once it is ready. onLoadCleared does
 * nothing, so the view keeps its last bitmap after the request is cleared.
 */
fun ImageView.loadImageInto(path: String) {
    Glide.with(context)
        .asBitmap()
        .load(path)
        .into(object: CustomTarget<Bitmap>(){
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                this@loadImageInto.setImageBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        } )
}

/**
 * Builds the same ACTION_SEND payload as shareToPackage but wraps it in a chooser titled "Share",
 * so the user picks the target app.
 */
private fun startShareChooser(activity: Activity, uri: Uri, text: String, mimeType: String) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_STREAM, uri)
        putExtra(Intent.EXTRA_TEXT, text)
        type = mimeType
    }
    activity.startActivity(Intent.createChooser(shareIntent, "Share"))
}

fun shareToFacebook(activity: Activity, shareContent: ShareContent<*, *>) {
    val shareDialog = ShareDialog(activity)
    Log.d("Facebook", "shareToFacebook - is canShow: ${shareDialog.canShow(shareContent)}")
    // Without the Facebook app, only the facebookNotInstalled toast appears, and the canShow
    // result reaches nothing but the log above.
    if (isPackageInstalled(activity, "com.facebook.katana")){
        if (shareDialog.canShow(shareContent))
        {
            // A new CallbackManager is created on each call and stored in no field, and these
            // callbacks only write to the log.
            shareDialog.registerCallback(CallbackManager.Factory.create(), object : FacebookCallback<Sharer.Result> {
                override fun onSuccess(result: Sharer.Result) {
                    Log.e("Facebook", "onSuccess: ")
                }

                override fun onCancel() {
                    Log.d("Facebook", "onCancel: ")
                }

                override fun onError(error: FacebookException) {
                    Log.e("Facebook", "onError: ", error)
                }
            })
            shareDialog.show(shareContent)
        } else{
            Toast.makeText(activity, activity.getString(StringRes.shareUnavailable), Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(activity, activity.getString(StringRes.facebookNotInstalled), Toast.LENGTH_SHORT).show()
    }

}


fun Activity.shareImageToFacebook(uri: Uri, hashTag: String) {
    // The string parameter is read inside this initializer, where the new local of the same name
    // is not yet in scope. From the next line on, hashTag means the built ShareHashtag.
    val hashTag = ShareHashtag.Builder().setHashtag(hashTag).build()
    // The URI is passed as the photo's image URL; no bitmap is attached.
    val photo = SharePhoto.Builder().setImageUrl(uri).build()
    val content = ShareMediaContent.Builder().addMedium(photo).setShareHashtag(hashTag).build()
    shareToFacebook(this, content)
}

fun Activity.shareToInstagram(uri: Uri, extraText: String, mimeType: String) {
    shareToApp(uri, extraText, mimeType, "com.instagram.android")
}

/**
 * The default empty package name makes shareToPackage open the chooser; any other value targets
 * that package directly.
 */
fun Activity.shareToApp(
    uri: Uri,
    extraText: String,
    mimeType: String,
    application: String = ""
) {
    shareToPackage(this, application, uri, extraText, mimeType)
}

fun Activity.shareToTwitter(uri: Uri, extraText: String, mimeType: String) {
    shareToApp(uri, extraText, mimeType, "com.twitter.android")
}

/**
 * A named package is checked for installation before anything starts. If it is missing, no intent
 * is sent and a long toast appears instead. runOnUiThread shows the toast at once when already on
 * the UI thread and otherwise posts it there.
 */
fun shareToPackage(
    activity: Activity,
    application: String,
    uri: Uri,
    extraText: String,
    mimeType: String
) {
    if (application.isEmpty()) {
        startShareChooser(activity, uri, extraText, mimeType)
    } else {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, extraText)
        }
        if (isPackageInstalled(activity, application)) {
            // setPackage limits resolution of the intent to that single app, so the chooser is
            // skipped.
            shareIntent.setPackage(application)
            activity.startActivity(shareIntent)
        } else {
            activity.runOnUiThread { showNotInstalledToast(activity) }
        }
    }
}


private fun showNotInstalledToast(activity: Activity) {
    // The resource id is passed directly, and the Int overload of Toast.makeText resolves the
    // string.
    Toast.makeText(activity, StringRes.appNotInstalled, Toast.LENGTH_LONG).show()
}
/**
 * Shows a short-duration [Toast] with the string resource [resId].
 */
fun Context.showToast(resId: Int) {
    Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show()
}

/**
 * The form in which callers reach the share helpers above: ShareUtils.x(activity, ...), with the
 * extension's receiver as the first argument. A null application opens the system chooser.
 */
object ShareUtils {
    fun shareImageToFacebook(activity: Activity, uri: Uri, hashTag: String) = activity.shareImageToFacebook(uri, hashTag)

    fun shareToInstagram(activity: Activity, uri: Uri, extraText: String, mimeType: String) =
        activity.shareToInstagram(uri, extraText, mimeType)

    fun shareToTwitter(activity: Activity, uri: Uri, extraText: String, mimeType: String) =
        activity.shareToTwitter(uri, extraText, mimeType)

    fun shareToApp(activity: Activity, uri: Uri, extraText: String, mimeType: String, application: String?) =
        activity.shareToApp(uri, extraText, mimeType, application ?: "")
}
