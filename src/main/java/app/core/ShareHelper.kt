/*
 * Sends images and videos to other apps and handles small file, intent and sizing jobs that
 * support that. A bitmap first becomes a content Uri, through MediaStore on Android 10 and later
 * or through a FileProvider file before that. That Uri then goes, with or without caption text,
 * into an ACTION_SEND intent pinned to a target package, or into a chooser when the package string
 * is empty. Facebook sharing instead builds Facebook SDK share content and passes it to a
 * ShareDialog. The ShareHelper object at the end forwards to the top-level functions so callers
 * can reach them as its members.
 */
package app.core

import utils.BitmapFileWriter
import network.ConnectivityChecker
import utils.ImageResizer
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import app.di.ResourceIdsSetThree
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import strings.StringResources
import core.animateText
import settings.AppSettings
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Wraps the in-memory bitmap as a single photo tagged with hashtagValue, so no file or Uri is
 * created on this path.
 */
fun shareBitmapToFacebook(activity: Activity, bitmap: Bitmap, hashtagValue:String = "#Genius") {
    val sharePhoto = SharePhoto.Builder().setBitmap(bitmap).build()
    val shareHashtag = ShareHashtag.Builder().setHashtag(hashtagValue).build()
    val shareContent = SharePhotoContent.Builder().addPhoto(sharePhoto).setShareHashtag(shareHashtag).build()
    shareToFacebook(activity, shareContent)
}

/**
 * isPhoto picks the content kind: true sends the Uri as a photo image URL, false sends it as a
 * local video file. Both kinds end in shareToFacebook, since shareContent only forwards there.
 */
fun shareUriToFacebook(activity: Activity,uri: Uri,hashtagValue:String = "#Genius", isPhoto : Boolean = true) {
    val shareHashtag = ShareHashtag.Builder().setHashtag(hashtagValue).build()
    if (isPhoto){
        val sharePhoto = SharePhoto.Builder().setImageUrl(uri).build()
        val shareContent = SharePhotoContent.Builder().addPhoto(sharePhoto).setShareHashtag(shareHashtag).build()
        shareToFacebook(activity, shareContent)
    }else{
        val shareMedia = ShareVideo.Builder().setLocalUrl(uri).build()
        val myContent = ShareVideoContent.Builder().setVideo(shareMedia).setShareHashtag(shareHashtag).build()
        shareContent(activity, myContent)
    }
}

fun shareUriToFacebookDefault(activity: Activity,uri: Uri,isPhoto : Boolean = true) {
    // Puts a fixed caption string in the hashtag slot in place of a caller-supplied one. Otherwise
    // the flow is the same as shareUriToFacebook.
    val shareHashtag = ShareHashtag.Builder().setHashtag("https://vendor.example/genius #Genius").build()
    if (isPhoto){
        val sharePhoto = SharePhoto.Builder().setImageUrl(uri).build()
        val shareContent = SharePhotoContent.Builder().addPhoto(sharePhoto).setShareHashtag(shareHashtag).build()
        shareToFacebook(activity, shareContent)
    }else{
        val shareMedia = ShareVideo.Builder().setLocalUrl(uri).build()
        val myContent = ShareVideoContent.Builder().setVideo(shareMedia).setShareHashtag(shareHashtag).build()
        shareContent(activity, myContent)
    }
}

fun shareBitmapToInstagram(activity: Activity, bitmap: Bitmap){
    shareBitmapWithTextToApp(activity, bitmap,"https://vendor.example/genius #Genius", "com.instagram.android")
}

fun shareUriToInstagram(activity: Activity, uri: Uri, mimeType: String) {
    shareUriWithTextAndType(activity, uri,"com.instagram.android",mimeType,"https://vendor.example/genius #Genius" )
}

fun shareUriWithTextToInstagram(activity: Activity, uri: Uri,extraText:String, mimeType: String) {
    shareUriWithTextAndType(activity, uri,"com.instagram.android",mimeType,extraText )
}

/**
 * On API 29+ the MediaStore path also attaches the default caption text. The older FileProvider
 * path sends the image with no EXTRA_TEXT, so the two branches produce different intents.
 */
fun shareBitmapToApp(activity: Activity, bitmap: Bitmap, application: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        activity.shareViaMediaStore(bitmap, application )
    } else {
        activity.shareUsingFileProvider(bitmap, application  )
    }
}

/**
 * Unlike shareBitmapToApp, both API branches carry extraText, so the caption reaches the target on
 * every Android version.
 */
fun shareBitmapWithTextToApp(activity: Activity, bitmap: Bitmap,extraText:String, application: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        activity.shareViaMediaStoreWithText(bitmap,extraText, application)
    } else {
        activity.shareUsingFileProviderWithText(bitmap,extraText, application )
    }
}

fun shareUriToApp(activity: Activity, uri: Uri, application: String, mimeType: String) {
    activity.shareUriWithTextToMimeType(uri,application,mimeType,"https://vendor.example/genius #Genius" )
}

fun shareUriWithTextAndType(activity: Activity, uri: Uri, application: String, mimeType: String,extraText:String) {
    activity.shareUriWithTextToMimeType(uri,application,mimeType,extraText)
}

//hàm chuyển bitmap thành uri
fun saveAndShareBitmap(activity: Activity, bitmap: Bitmap) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val uri = saveBitmapToMediaStore(activity,bitmap, "AIImageShare${System.currentTimeMillis()}.png")
        uri?.let { shareUriToTikTokApps(activity, it,"https://vendor.example/genius #Genius",  "image/*") }
    } else {
        val uri = activity.getBitmapShareUri(bitmap)
        uri?.let { shareUriToTikTokApps(activity, it,"https://vendor.example/genius #Genius",  "image/*") }
    }
}

// Hàm để share Uri đến TikTok hoặc Musical.ly
fun shareUriToTikTok(activity: Activity, uri: Uri, mimeType: String) {
    shareUriToTikTokApps(activity, uri,"https://vendor.example/genius #Genius",  mimeType)
}

// Hàm để share Uri đến TikTok hoặc Musical.ly
fun shareUriWithTextToTikTok(activity: Activity, uri: Uri,extraText:String, mimeType: String) {
    shareUriToTikTokApps(activity, uri,extraText,  mimeType)
}

fun shareBitmapToTwitter(activity: Activity, bitmap: Bitmap) {
    shareBitmapWithTextToApp(activity, bitmap,"https://vendor.example/genius #Genius", "com.twitter.android")
}

fun shareUriToTwitter(activity: Activity, uri: Uri, mimeType: String) {
    shareUriWithTextAndType(activity, uri,"com.twitter.android",mimeType,"https://vendor.example/genius #Genius" )
}

fun shareUriWithTextToTwitter(activity: Activity, uri: Uri,extraText:String, mimeType: String) {
    shareUriWithTextAndType(activity, uri,"com.twitter.android",mimeType,extraText)
}

// private functions
private fun shareUriToPackage( activity: Activity,packageName: String, uri: Uri, mimeType: String) {
    if (packageName.isEmpty()){
        activity.shareUriToChooser(uri, mimeType)
    }else{
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        if (activity.isAppInstalled(packageName)) {
            shareIntent.setPackage(packageName)
            activity.startActivity(shareIntent)
        } else {
            // Posted through runOnUiThread so the toast still shows if this is reached from a
            // background thread.
            activity.runOnUiThread {
                Toast.makeText(
                    activity,
                    StringResources.appNotInstalled,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}

/**
 * Tries the first TikTok package, then the second, and uses whichever is installed first. Any
 * exception thrown on the way, including one from starting the activity, shows the same
 * not-installed toast.
 */
private fun shareUriToTikTokApps(activity: Activity,uri: Uri, extraText:String, mimeType: String) {
    try {
        // Thử mở TikTok
        if (activity.isAppInstalled("com.zhiliaoapp.musically")) {
            activity.shareUriWithTextToMimeType(uri,"com.zhiliaoapp.musically",mimeType,extraText )
        } else if (activity.isAppInstalled("com.ss.android.ugc.trill")) {
            activity.shareUriWithTextToMimeType(uri,"com.ss.android.ugc.trill",mimeType,extraText )
        } else {
            // Nếu cả hai ứng dụng đều không khả dụng, hiển thị thông báo lỗi
            activity.runOnUiThread {
                Toast.makeText(
                    activity,
                    StringResources.appNotInstalled,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    } catch (e: Exception) {
        activity.runOnUiThread {
            Toast.makeText(
                activity,
                StringResources.appNotInstalled,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}

/**
 * Copies the body stream into a new file under parentFile, named with a random UUID, so repeated
 * calls never overwrite each other. The ".png" suffix is added whatever the bytes actually are.
 */
fun ResponseBody.saveResponseBodyToFile(parentFile: File): File {
    val file = File(parentFile, UUID.randomUUID().toString() + ".png")
    byteStream().use { inputStream ->
        try {
            FileOutputStream(file).use { outputStream ->
                val data = ByteArray(1024)
                var bytesRead: Int
                while (inputStream.read(data).also { bytesRead = it } != -1) {
                    outputStream.write(data, 0, bytesRead)
                }
                outputStream.flush()
            }
        } catch (e: IOException) {
            // Removes the partly written file before rethrowing, so a failed download leaves no
            // truncated image behind.
            file.delete()
            throw e
        }
    }
    return file
}

//private functions for all functions
private fun Activity.getBitmapShareUri(bitmap: Bitmap): Uri? {
     // Returns null when the written file does not exist, and callers then skip sharing without
     // any message.
     val file = BitmapFileWriter.saveToFile(bitmap)
    if (file.exists()) {
        // The authority "<packageName>.provider" must match the FileProvider declared for the app,
        // and the file must lie under one of its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(this, "$packageName.provider", file)
    }
    return null
}

private fun Activity.shareUriToChooser(uri: Uri, mimeType: String) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_STREAM, uri)
        type = mimeType
    }
    startActivity(Intent.createChooser(shareIntent, "Share"))
}

//api 29 function
private fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap, displayName: String, mimeType: String = "image/png", format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): Uri? {
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }

    val resolver = context.contentResolver
    var uri: Uri? = null
    try {
        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        uri = resolver.insert(contentUri, contentValues)
        // A failed insert returns null instead of throwing, and every caller treats null as "do
        // not share".
        if (uri == null) return null

        resolver.openOutputStream(uri)?.use { stream ->
            bitmap.compress(format, 95, stream)
        }

        return uri
    } catch (e: IOException) {
        // Deletes the just-inserted MediaStore row when writing fails, so no empty gallery entry
        // stays behind. The exception is then rethrown.
        uri?.let { resolver.delete(it, null, null) }
        throw e
    }
}

//api 29+
private fun Activity.shareViaMediaStore(bitmap: Bitmap, application: String) {
    val uri = saveBitmapToMediaStore(this,bitmap, "AIImageShare${System.currentTimeMillis()}.png")
    uri?.let { this.shareUriWithTextToMimeType(it,application,"image/*","https://vendor.example/genius #Genius") }
}

//api 28-
private fun Activity.shareUsingFileProvider(bitmap: Bitmap, application: String) {
    val uri = this.getBitmapShareUri(bitmap)
    uri?.let { shareUriToPackage(this, application, it, "image/*") }
}

//api 29+
private fun Activity.shareViaMediaStoreWithText(bitmap: Bitmap, extraText: String, application: String) {
    val uri = saveBitmapToMediaStore(this,bitmap, "AIImageShare${System.currentTimeMillis()}.png")
    uri?.let { this.shareUriWithTextToMimeType(it,application,"image/*", extraText)}
}

//api 28-
private fun Activity.shareUsingFileProviderWithText(bitmap: Bitmap, extraText: String, application: String) {
    val uri = this.getBitmapShareUri(bitmap)
    uri?.let { this.shareUriWithTextToMimeType(it,application,"image/*", extraText) }
}

//share to specific package
private fun Activity.shareUriWithTextToMimeType(uri: Uri, packageName: String, mimeType: String, extraText:String) {
    if (packageName.isEmpty()){
        this.shareUriWithCaptionToChooser(uri, extraText, mimeType)
    }else{
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
            //the line is text + hashtag
            putExtra(Intent.EXTRA_TEXT, extraText)
        }
        if (this.isAppInstalled(packageName)) {
            shareIntent.setPackage(packageName)
            this.startActivity(shareIntent)
        } else {
            this.runOnUiThread {
                Toast.makeText(
                    this,
                    StringResources.appNotInstalled,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}

private fun Activity.shareUriWithCaptionToChooser(uri: Uri, caption: String, mimeType: String) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_STREAM, uri)
        type = mimeType
        // Add caption
        putExtra(Intent.EXTRA_TEXT, caption)
    }
    startActivity(Intent.createChooser(shareIntent, "Share"))
}

/**
 * Treats the package as installed when getPackageInfo succeeds. Any exception, including
 * NameNotFoundException, counts as not installed.
 */
private fun Activity.isAppInstalled(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Adds nothing of its own and forwards any ShareContent to shareToFacebook.
 */
fun shareContent(activity: Activity, shareContent: ShareContent<*, *>) {
    shareToFacebook(activity, shareContent)
}

/**
 * Two checks are needed before the dialog opens. The Facebook app must be installed, and
 * ShareDialog.canShow must accept this content. Each failure shows its own short toast. canShow is
 * also called once for the debug log.
 */
fun shareToFacebook(activity: Activity, shareContent: ShareContent<*, *>) {
    val shareDialogNew = ShareDialog(activity)
    Log.d("Facebook","shareToFacebook - is canShow: "+ shareDialogNew.canShow(shareContent))
    if (activity.isAppInstalled("com.facebook.katana")) {
        if (shareDialogNew.canShow(shareContent)) {
            shareDialogNew.show(shareContent)
        } else {
            Toast.makeText(
                activity,
                activity.getString(StringResources.cannotShareContent),
                Toast.LENGTH_SHORT
            ).show()
        }
    } else {
        Toast.makeText(
            activity,
            activity.getString(ResourceIdsSetThree.facebookNotInstalled),
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Runs onDoing only when ConnectivityChecker reports a connection. Otherwise it animates the
 * no-internet message into tvGenFailed and does not run the callback.
 */
fun runIfConnected(tvGenFailed:TextView, onDoing: () -> Unit) {
    if (ConnectivityChecker.isConnected(tvGenFailed.context)) {
        onDoing()
    } else {
        tvGenFailed.context.run {
            tvGenFailed.animateText(
                this,
                getString(ResourceIdsSetThree.noInternetConnection)
            )
        }
    }
}

/**
 * Copies the bundled asset into the app's private files directory once. openFileOutput writes into
 * filesDir, the same place outFile points to, so the exists check matches the copy target.
 */
fun copySamplePhoto(context: Context){
    val inputStream = context.assets.open("sample_photo.webp")
    val outFile = File(context.filesDir, "sample_photo.webp")
    // ignore if file exists
    if(outFile.exists()){
        inputStream.close()
        return
    }
    val filename: String = outFile.name
    val outputStream =
        context.openFileOutput(filename, Context.MODE_PRIVATE)
    // Copies 1024 bytes at a time until read returns -1, writing only the bytes actually read.
    val buffer = ByteArray(1024)  // buffer size
    while (true) {
        val byteCount = inputStream.read(buffer)
        if (byteCount == -1) {
            break
        }
        outputStream.write(buffer, 0, byteCount)
    }
    inputStream.close()
    outputStream.flush()
    outputStream.close()
}

/**
 * Replaces the current primary clip with plain text labelled "Prompt".
 */
fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Prompt", text)
    clipboard.setPrimaryClip(clip)
}

/**
 * Decodes the receiver file, resizes it through ImageResizer with limitSize, and writes PNG into
 * cacheDir under fileNameWithExtension, replacing any file already there. The !! throws if the
 * file cannot be decoded. It also stores the source path in AppSettings, then recycles both
 * bitmaps, so neither can be drawn after this returns.
 */
fun File.resizeImageToCache(context:Context,fileNameWithExtension: String,limitSize:Int):File{
    val options = BitmapFactory.Options().apply {
        inMutable = true
    }
    val originalBitmap = BitmapFactory.decodeFile(this.absolutePath, options)
    val resizedBitmap = ImageResizer.resize(originalBitmap!!,context,limitSize)
    val key = fileNameWithExtension
    var cacheFile = File(context.cacheDir, key)
    val fos = FileOutputStream(cacheFile)
    resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
    AppSettings.getInstance().setOriginalImagePath(this.absolutePath)
    fos.close()
    resizedBitmap.recycle()
    originalBitmap.recycle()
    return cacheFile
}

/**
 * Scales the longer side of the ratio to 1024 and the other side in proportion, then rounds both
 * down to multiples of 8. For example, (3, 2) gives height 682.67, truncated to 682 and then
 * rounded to 680, for (1024, 680). Equal sides take the else branch and give (1024, 1024).
 */
fun computeScaledSize(ratio: Pair<Int, Int>): Pair<Int, Int> {
    var width: Float
    var height: Float
    if (ratio.first > ratio.second) {
        width = 1024f
        height = (ratio.second.toFloat() / ratio.first * width)
    } else {
        height = 1024f
        width = (ratio.first.toFloat() / ratio.second * height)
    }
    return Pair(roundToMultipleOf8(width.toInt()), roundToMultipleOf8(height.toInt()))
}

/**
 * Values already divisible by 8 stay as they are. Other values lose their remainder, so 682
 * becomes 85 * 8 = 680. The result is never rounded up.
 */
private fun roundToMultipleOf8(value: Int): Int {
    return if (value % 8 != 0) {
        // Nếu không chia hết cho 8, làm tròn xuống bội số gần nhất của 8
        (value / 8.0f).toInt() * 8
    } else {
        value
    }
}

/**
 * First targets the Play Store package. If no activity handles that, ActivityNotFoundException
 * triggers a second VIEW intent with no package, so any app that can open the URL, such as a
 * browser, may take it. Other exceptions show a short toast.
 */
fun openPlayStore(context: Context, playStoreUrl: String) {
    try {
        // Create intent with specific package name for Play Store
        val uri = Uri.parse(playStoreUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage("com.android.vending")
        }
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // If Play Store is not installed, open in browser
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))
        )
    } catch (e: Exception) {
        // Handle other exceptions
        Toast.makeText(
            context,
            "Cannot open this direction !",
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Sets no package, so the subscriptions page opens in whichever app handles that https link.
 */
fun openSubscriptions(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"))
    context.startActivity(intent)
}

/**
 * Multiplies by display density and rounds to the nearest pixel. For example, 16 dp at density
 * 2.75 gives 44 px.
 */
fun dpToPx(context: Context, dp: Int) = (dp * context.resources.displayMetrics.density).roundToInt()

/**
 * Wraps a string as an OkHttp body with media type text/plain, for sending a plain text part.
 */
fun createTextRequestBody(value: String): RequestBody =
    value.toRequestBody("text/plain".toMediaType())

/**
 * Shares the store listing link, built from this app's own package name, as plain text through a
 * chooser.
 */
fun shareApp(context: Context) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
        type = "text/plain"
    }
    val shareIntent = Intent.createChooser(sendIntent, "Share to")
    context.startActivity(shareIntent)
}

/**
 * The form in which callers reach the helpers above: ShareHelper.x(...), with an extension's
 * receiver as the first argument.
 */
object ShareHelper {
    /**
     * Each member here only forwards to the top-level function with the same name in app.core, so
     * the behaviour is the one described above.
     */
    fun shareBitmapToFacebook(activity: Activity, bitmap: Bitmap, hashtagValue: String = "#Genius") =
        app.core.shareBitmapToFacebook(activity, bitmap, hashtagValue)

    fun shareUriToFacebook(activity: Activity, uri: Uri, hashtagValue: String = "#Genius", isPhoto: Boolean = true) =
        app.core.shareUriToFacebook(activity, uri, hashtagValue, isPhoto)

    /**
     * A three-argument call with a Boolean third argument resolves to this overload. It keeps the
     * default hashtag while still choosing between photo and video.
     */
    fun shareUriToFacebook(activity: Activity, uri: Uri, isPhoto: Boolean) =
        app.core.shareUriToFacebook(activity, uri, isPhoto = isPhoto)

    fun shareUriToFacebookDefault(activity: Activity, uri: Uri, isPhoto: Boolean = true) =
        app.core.shareUriToFacebookDefault(activity, uri, isPhoto)

    fun shareBitmapToInstagram(activity: Activity, bitmap: Bitmap) = app.core.shareBitmapToInstagram(activity, bitmap)

    fun shareUriToInstagram(activity: Activity, uri: Uri, mimeType: String) =
        app.core.shareUriToInstagram(activity, uri, mimeType)

    fun shareUriWithTextToInstagram(activity: Activity, uri: Uri, extraText: String, mimeType: String) =
        app.core.shareUriWithTextToInstagram(activity, uri, extraText, mimeType)

    fun shareBitmapToApp(activity: Activity, bitmap: Bitmap, pkg: String) = app.core.shareBitmapToApp(activity, bitmap, pkg)

    fun shareUriToApp(activity: Activity, uri: Uri, pkg: String, type: String) =
        app.core.shareUriToApp(activity, uri, pkg, type)

    fun shareUriWithTextAndType(activity: Activity, uri: Uri, application: String, mimeType: String, extraText: String) =
        app.core.shareUriWithTextAndType(activity, uri, application, mimeType, extraText)

    fun saveAndShareBitmap(activity: Activity, bitmap: Bitmap) = app.core.saveAndShareBitmap(activity, bitmap)

    fun shareUriToTikTok(activity: Activity, uri: Uri, mimeType: String) = app.core.shareUriToTikTok(activity, uri, mimeType)

    fun shareUriWithTextToTikTok(activity: Activity, uri: Uri, extraText: String, mimeType: String) =
        app.core.shareUriWithTextToTikTok(activity, uri, extraText, mimeType)

    fun shareBitmapToTwitter(activity: Activity, bitmap: Bitmap) = app.core.shareBitmapToTwitter(activity, bitmap)

    fun shareUriToTwitter(activity: Activity, uri: Uri, mimeType: String) = app.core.shareUriToTwitter(activity, uri, mimeType)

    fun shareUriWithTextToTwitter(activity: Activity, uri: Uri, extraText: String, mimeType: String) =
        app.core.shareUriWithTextToTwitter(activity, uri, extraText, mimeType)

    /**
     * Takes the extension receivers as ordinary first parameters, so callers don't need to import
     * the extension functions.
     */
    fun saveResponseBodyToFile(body: ResponseBody, parentFile: File): File = body.saveResponseBodyToFile(parentFile)

    fun copySamplePhoto(context: Context) = app.core.copySamplePhoto(context)

    fun copyToClipboard(context: Context, text: String) = context.copyToClipboard(text)

    /**
     * Passes resultImageFile as the receiver, so the AppSettings original path is set to this
     * file's absolute path.
     */
    fun resizeImageToCache(resultImageFile: File, context: Context, fileNameWithExtension: String, limitSize: Int): File =
        resultImageFile.resizeImageToCache(context, fileNameWithExtension, limitSize)

    fun computeScaledSize(ratio: Pair<Int, Int>): Pair<Int, Int> = app.core.computeScaledSize(ratio)

    fun openPlayStore(context: Context, playStoreUrl: String) = app.core.openPlayStore(context, playStoreUrl)

    fun openSubscriptions(context: Context) = app.core.openSubscriptions(context)

    fun createTextRequestBody(value: String): RequestBody = app.core.createTextRequestBody(value)

    fun shareApp(context: Context) = app.core.shareApp(context)
}
