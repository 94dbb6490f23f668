/*
 * Holds the state of a template editing screen: it reads an aspect ratio and image paths from the
 * launching intent, loads a template list, fills a chosen template with stored image paths and an
 * audio path, and saves a photo to the public Pictures folder. initFromActivity must run first,
 * because updateDataTemplate reads the ratio, paths and cropped bitmap that it sets. The cropped
 * bitmap arrives later through Glide, so an update started too early ends without posting
 * anything. Results reach the UI through LiveData posted from coroutines, and cancelling the
 * stored jobs in onCleared stops work still running.
 */
package app.dalroren

import model.TemplateProject
import app.invideo.data.ApiClient
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elrino.genius.data.model.PhotoGeneratedModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ratio.AspectRatio
import app.invideo.data.TemplateApiRepository
import app.invideo.data.TemplateDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.FileCache
import app.synevan.bitmap.BitmapUtil
import app.core.FileCache as FileStorageUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class DalroRenViewModel(
    private val apiRepo: TemplateApiRepository,
    private val dataRepo: TemplateDataRepository,
) : ViewModel() {

    companion object {
        /**
         * Factory for ViewModelProvider, needed because the constructor takes repositories; it
         * builds the API repository over ApiClient.create() and a new data repository.
         */
        val initializer: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                DalroRenViewModel(TemplateApiRepository(ApiClient.create()), TemplateDataRepository())
            }
        }
    }

    // state --------------
    var isProcessing = false
    /**
     * When set, updateDataTemplate uses this photo's imagePath ahead of aiPath.
     */
    var selectedPhoto: PhotoGeneratedModel? = null
        private set
    /**
     * Path of the generated image taken from the intent; used only when no photo is selected.
     */
    var aiPath: String? = null
        private set
    // end state --------------

    var ratio: AspectRatio = AspectRatio.RATIO_1_1
        private set
    /**
     * Filled by loadTemplateList only with a non-empty list.
     */
    val templateList = MutableLiveData<ArrayList<TemplateProject>>()
    /**
     * Receives the filled template from a background coroutine, so it is set with postValue.
     */
    val projectLiveData = MutableLiveData<TemplateProject?>()
    private val photoListLiveData = MutableLiveData<ArrayList<PhotoGeneratedModel?>?>()

    /**
     * Only checked for null by updateDataTemplate; its contents are not read.
     */
    private var originPath: String? = null
    /**
     * Used only to build the cache key for the cropped origin.
     */
    private var originCroppedPath: String? = null
    /**
     * Set asynchronously by Glide and may be replaced by a rescaled copy in updateDataTemplate.
     */
    private var croppedBitmap: Bitmap? = null

    /**
     * Kept so onCleared can cancel them and so each coroutine can cancel itself after posting.
     */
    private var loadJob: Job? = null
    private var updateJob: Job? = null

    private fun loadIntentExtras(activity: Activity) {
        val ratioStr = activity.intent.getStringExtra("RATIO_VIDEO_EXTRA")

        // A missing extra gives 1:1, and parseRatio also falls back to 1:1 for unknown strings.
        ratio = when (ratioStr) {
            null -> AspectRatio.RATIO_1_1
            else -> parseRatio(ratioStr)
        }

        originPath = activity.intent.getStringExtra("ORIGIN_PATH_EXTRA")
        aiPath = activity.intent.getStringExtra("AI_PATH_EXTRA")

        // The Glide load runs asynchronously, so croppedBitmap stays null until onResourceReady;
        // updateDataTemplate returns early while it is null.
        activity.intent.getStringExtra("ORIGIN_CROPPED_PATH_EXTRA")?.let { path ->
            originCroppedPath = path
            Glide.with(activity.baseContext)
                .asBitmap()
                .load(path)
                .into(object : CustomTarget<Bitmap>() {
                    // Left empty: the bitmap stays referenced by croppedBitmap after the target is
                    // cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        croppedBitmap = resource
                    }
                })
        }
    }

    /**
     * On a cache hit the path is built in the cropped image folder with a .jpg suffix and nothing
     * is written; otherwise the bitmap is saved. For name "gen_4_5" a hit gives
     * "<dir>/gen_4_5.jpg". A failed save gives null, which later becomes an empty part path.
     */
    private fun resolveImagePath(context: Context, bitmap: Bitmap, name: String): String? {
        return if (FileStorageUtil.hasCachedImage(context, name)) {
            "${FileStorageUtil.getCroppedImageDir(context)}/$name.jpg"
        } else {
            FileStorageUtil.saveCroppedImage(context, bitmap, name)?.absolutePath
        }
    }

    /**
     * Returns null if decoding fails; otherwise the bitmap is cropped to the current ratio.
     */
    private fun loadScaledBitmap(path: String): Bitmap? {
        return BitmapUtil.decodeFile(path)?.let { BitmapUtil.cropToRatio(it, ratio) }
    }

    /**
     * "/a/b/photo.v2.png" gives "photo.v2"; a string with no slash or dot, such as "x", comes back
     * unchanged.
     */
    private fun getNameWithoutExtension(path: String): String {
        return path.substringAfterLast("/").substringBeforeLast(".")
    }

    fun initFromActivity(activity: Activity) {
        loadIntentExtras(activity)
    }

    /**
     * An empty result leaves templateList untouched, so observers see no value.
     */
    fun loadTemplateList(context: Context) {
        loadJob = viewModelScope.launch(Dispatchers.Main) {
            val templates = dataRepo.loadTemplates(context)
            if (templates.isNotEmpty()) {
                templateList.postValue(templates)
                loadJob?.cancel()
            }
        }
    }

    fun updateDataTemplate(context: Context, templateProject: TemplateProject) {
        // Runs on Dispatchers.Default because decoding, cropping and scaling bitmaps are CPU work.
        updateJob = viewModelScope.launch(Dispatchers.Default) {
            val photoPath = when {
                selectedPhoto != null -> selectedPhoto?.imagePath.orEmpty()
                aiPath != null -> aiPath.orEmpty()
                else -> ""
            }
            // Returning here posts nothing, so observers of projectLiveData get no update for this
            // call.
            if (photoPath.isEmpty() || originPath == null) return@launch
            val response = loadScaledBitmap(photoPath)
            if (croppedBitmap == null || response == null) return@launch
            // The cropped origin is rescaled only when both of its sides differ from the generated image
            if (croppedBitmap!!.width != response.width && croppedBitmap!!.height != response.height) {
                // The scaled copy replaces the field, so later calls compare against it instead of
                // the Glide result.
                croppedBitmap = BitmapUtil.scaleBitmapTo(croppedBitmap!!, response.width.toFloat(), response.height.toFloat())
            }

            // The cache key is the file name without folder or extension plus the ratio's width
            // and height, so one source cropped to different ratios is stored separately. The
            // origin's name is the cropped file's, which tells each crop frame of a photo apart.
            val originKey = getNameWithoutExtension(originCroppedPath!!) + "_${ratio.width}_${ratio.height}"
            // For photoPath "/x/gen.png" and a ratio with width 4 and height 5 the key is
            // "gen_4_5".
            val responseKey = getNameWithoutExtension(photoPath) + "_${ratio.width}_${ratio.height}"

            val originStoredPath = resolveImagePath(context, croppedBitmap!!, originKey)
            val responseStoredPath = resolveImagePath(context, response, responseKey)

            // Image parts point to the generated image and all other parts to the cropped origin;
            // every part takes the generated image's size.
            templateProject.parts.forEach { part ->
                part.path = if (part.isImage) responseStoredPath.orEmpty()
                else originStoredPath.orEmpty()
                part.width = response.width
                part.height = response.height
            }

            // Only the first slot is read as an audio name and replaced by a local path.
            if (templateProject.slots.isNotEmpty()) {
                val soundName = templateProject.slots.first().value
                // Both callbacks post the project, so a failed audio lookup still delivers the
                // template, with an empty first slot.
                loadAudio(
                    context, soundName, onSuccess = {
                        templateProject.slots.first().value = it
                        projectLiveData.postValue(templateProject)
                        updateJob?.cancel()
                    }
                ) {
                    templateProject.slots.first().value = ""
                    projectLiveData.postValue(templateProject)
                    updateJob?.cancel()
                }
            } else {
                projectLiveData.postValue(templateProject)
                updateJob?.cancel()
            }
        }
    }

    /**
     * For "sounds/beat.mp3" the key is "beat", and a cache hit returns "<audio dir>/beat.mp3"
     * without any download.
     */
    private suspend fun loadAudio(
        context: Context,
        audioName: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        val audioKey = getNameWithoutExtension(audioName)
        if (FileCache.hasCachedAudio(context, audioKey)) {
            val audioPath = "${FileCache.getAudioDownloadDir(context)}/$audioKey.mp3"
            onSuccess(audioPath)
        } else {
            downloadAudio(context, audioName, onSuccess, onFailure)
        }
    }

    /**
     * The name sent to the API is the text after the first slash: "sounds/beat.mp3" becomes
     * "beat.mp3", while a name without a slash is sent whole.
     */
    private suspend fun downloadAudio(
        context: Context,
        audioName: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        apiRepo.fetchAudio(
            audioName.substringAfter("/"),
            context,
            onSuccess,
            onFailure
        )
    }

    /**
     * enableResize is passed on as saveResult, which decides whether the watermark is drawn; the
     * callback runs on viewModelScope's main dispatcher.
     */
    fun downloadPhoto(
        context: Context,
        path: String,
        photoQuality: Int,
        enableResize: Boolean,
        success: (Boolean, Uri?) -> Unit,
        alphaLevel: Int,
        resolution: Boolean,
    ) {
        viewModelScope.launch {
            download(context, path, photoQuality, enableResize, alphaLevel, success, resolution)
        }
    }

    /**
     * Every path ends in exactly one onResult call: success with the new Uri, or false with null.
     */
    suspend fun download(
        context: Context,
        path: String,
        photoQuality: Int,
        saveResult: Boolean,
        alphaLevel: Int,
        onResult: (Boolean, Uri?) -> Unit,
        resolution: Boolean,
    ) {
        var fos: java.io.OutputStream? = null
        var fis: FileInputStream? = null
        var imageUri: Uri? = null
        try {
            // The timestamp keeps repeated saves of the same file from sharing a display name.
            val time = System.currentTimeMillis()
            // For "/a/dir/pic.png" at time 1000 the name is "pic.png_1000": the file name, after
            // the last slash.
            val name =
                "${path.substring(path.lastIndexOf("/") + 1)}${"_"}${time}"
            val uriSdk29 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val folder = Environment.DIRECTORY_PICTURES
            fis = withContext(Dispatchers.IO) { FileInputStream(path) }
            // From Android 10 the image is inserted through MediaStore under Pictures; older
            // versions write the file directly and expose it through the app's FileProvider
            // authority, packageName plus ".provider".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, name)
                contentValues.put(
                    MediaStore.Images.Media.MIME_TYPE,
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension("png")
                )
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, folder)
                imageUri = context.contentResolver.insert(uriSdk29, contentValues)
                // A failed MediaStore insert is reported as failure before anything is written.
                if (imageUri == null) {
                    onResult(false, null)
                    return
                } else {
                    fos = context.contentResolver.openOutputStream(imageUri)
                }
            } else {
                val p = Environment.getExternalStoragePublicDirectory(folder).absolutePath
                val file = File(p, name)

                fos = withContext(Dispatchers.IO) {
                    FileOutputStream(file)
                }
                imageUri = FileProvider.getUriForFile(
                    context, context.packageName + ".provider", file
                )
            }
            fos?.let {
                val saved = withContext(Dispatchers.IO) {
                    val bitmap = BitmapUtil.decodeFile(path)
                    if (bitmap != null) {
                        val result = if (saveResult) {
                            // The watermark is drawn with the given alpha level on the decoded
                            // bitmap.
                            with(BitmapUtil) { bitmap.overlayWatermark(context, alphaLevel) }
                        } else {
                            bitmap
                        }
                        result.compress(
                            Bitmap.CompressFormat.PNG, if (resolution) 80 else 100, it
                        )
                        it.flush()
                        it.close()
                        true
                    } else {
                        // An undecodable source reports failure, though on Android 10 and later
                        // the inserted MediaStore entry remains.
                        false
                    }
                }
                if (saved) onResult(true, imageUri) else onResult(false, null)
            } ?: kotlin.run {
                onResult(false, null)
            }
        } catch (e: Exception) {
            // Any exception, including a missing source file when the input stream is opened, is
            // reported as failure.
            onResult(false, null)
        } finally {
            withContext(Dispatchers.IO) {
                fis?.close()
                // The output stream may already be closed after writing, so a second close is
                // wrapped so it cannot throw from finally.
                runCatching { fos?.close() }
            }
        }
    }

    /**
     * Only exact strings match: "16:9" without the "H, " prefix falls back to 1:1.
     */
    private fun parseRatio(str: String): AspectRatio {
        return when (str) {
            "4:5" -> AspectRatio.RATIO_4_5
            "2:3" -> AspectRatio.RATIO_2_3
            "9:16" -> AspectRatio.RATIO_9_16
            "H, 16:9" -> AspectRatio.RATIO_16_9
            else -> AspectRatio.RATIO_1_1
        }
    }

    /**
     * Cancels the stored jobs; viewModelScope is also cancelled when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
        updateJob?.cancel()
    }
}
