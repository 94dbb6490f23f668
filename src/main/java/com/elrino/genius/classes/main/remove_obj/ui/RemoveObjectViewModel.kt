/*
 * Backs an object-removal screen by loading the image named in the launching Intent, shrinking it
 * when either side exceeds the screen width, and publishing it through bitmapLiveData.
 * requestDetectObject sends the image file to the segmentation repository, and SegmentMaskHelper
 * turns the reply into detectedObjects and selectedObjects. requestRemoveObject matches the
 * caller's chosen BoundingObjects to detectedObjects by id, renders a mask file sized to the
 * decoded image, and asks the repository to erase those regions, keeping the result in imageFile.
 * Progress and outcome travel as string event codes on messageEvent and resultEvent, and savePhoto
 * exports imageFile, or imagePath when no result exists yet.
 */
package com.elrino.genius.classes.main.remove_obj.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.common.ErrorCodes
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.synevan.bitmap.BitmapScaler
import app.synevan.bitmap.BitmapUtil
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import detection.DetectedObject
import detection.BoundingObject
import removeobj.segmentation.RemoteConfigRepoImpl
import removeobj.segmentation.RemoveAndSegmentRepository
import repository.RemoveAndSegmentRepositoryImpl
import removeobj.segmentation.SegmentMaskHelper
import result.Result
import app.core.AppPreferences
import app.core.FileCache
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import util.BitmapDecoder
import network.ConnectivityChecker

/**
 * Both object lists are plain ArrayLists filled from IO coroutines, and the getters below hand out
 * these same instances rather than copies.
 */
class RemoveObjectViewModel(
    private val removeObjRepository: RemoveAndSegmentRepository,
    private val objRepo: SegmentMaskHelper
) : ViewModel() {

    /**
     * Set after a successful removal; savePhoto reads it before imagePath.
     */
    var imageFile: File? = null
    /**
     * First set from the Intent extra, then replaced by the cached copy's path whenever
     * resizeBitmap has to shrink the image.
     */
    var imagePath: String? = null
    var maskBitmap: Bitmap? = null
        set(value) {
            field = value
        }

    /**
     * Becomes true when savePhoto starts and false after a successful removal; read through
     * isSaving.
     */
    private var saving = false

    /**
     * Holds the resized full image from loadIntentExtras; requestDetectObject crops objects from
     * it and onCleared recycles it.
     */
    val bitmapLiveData = MutableLiveData<Bitmap>()

    /**
     * Cropped objects shown to the user after detection; onCleared recycles their bitmaps.
     */
    val selectedObjects = arrayListOf<BoundingObject>()

    /**
     * Full detection results; generateMaskFile looks selections up here by id, so an object
     * removed from this list can no longer be masked.
     */
    val detectedObjects = arrayListOf<DetectedObject>()

    val messageEvent = MutableLiveData<String>()

    val resultEvent = MutableLiveData<String>()

    val isSaving: Boolean
        get() = saving

    /**
     * Maps each selection to the first detected object with the same id, and ids with no match map
     * to null. The set is then passed to removeAll. Example: selections with ids 3 and 7 where
     * only id 3 was detected remove just that entry.
     */
    fun removeDetectedObjects(objectSelected: List<BoundingObject>) {
        detectedObjects.removeAll(
            objectSelected.map {
                detectedObjects.firstOrNull { obj -> obj.id == it.id }
            }.toSet()
        )
    }

    fun requestDetectObject(path: String?) {
        // Loading is posted before validation, so a null or empty path shows loading immediately
        // followed by failure.
        messageEvent.postValue("DETECT_OBJECT_LOADING")// show loading của detected remove
        if(path.isNullOrEmpty()) {
            // detect bị lỗi thì hiển thị dialog lỗi cho user
            messageEvent.postValue("DETECT_OBJECT_FAIL")
            return
        }
        val fileRequest = File(path)
        // The request runs on the IO dispatcher, so results are posted with postValue, which
        // delivers them on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = removeObjRepository.getSegmentObject(fileRequest)) {
                is Result.Success -> {
                    // A success with null data still posts DETECT_OBJECT_SUCCESS but leaves both
                    // lists unchanged.
                    result.data?.let {
                        // The returned pair's second part replaces detectedObjects and its first
                        // part becomes the new selections.
                        val response = objRepo.buildSegments(it.data)
                        detectedObjects.clear()
                        detectedObjects.addAll(response.second)
                        selectedObjects.clear()

                        var selectedList = response.first

                        // Cropping happens only when the preview image has already loaded;
                        // otherwise the selections are stored uncropped.
                        if (bitmapLiveData.value != null) {
                            selectedList = objRepo.cropObjects(
                                selectedList,
                                bitmapLiveData.value!!
                            )
                        }
                        selectedObjects.addAll(selectedList)
                    }
                    messageEvent.postValue("DETECT_OBJECT_SUCCESS")
                }
                is Result.Error -> {
                    // detect bị lỗi thì hiển thị dialog lỗi cho user
                    if (result.code == ErrorCodes.NO_RESPONSE) {
                        // NO_RESPONSE gets the internet-specific event. Every other code gets
                        // the generic failure.
                        messageEvent.postValue("DETECT_OBJECT_FAIL_BY_INTERNET")
                    } else {
                        messageEvent.postValue("DETECT_OBJECT_FAIL")
                    }
                }
            }
        }
    }

    fun requestRemoveObject(path: String?, activity: Activity, list: List<BoundingObject>?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Connectivity is checked first, so an offline device fails before any image is
            // decoded.
            if (!ConnectivityChecker.isConnected(activity)) {
                resultEvent.postValue("REMOVE_OBJECT_FAIL_BY_INTERNET")
                return@launch
            }

            if (path == null) {
                resultEvent.postValue("REMOVE_OBJECT_FAIL")
                return@launch
            }

            // The full-resolution decode is used only for its width and height, which size both
            // the mask and the request.
            val imgBitmap = getBitmapFromPath(path) // get bitmap để lấy size
            if (imgBitmap == null || list.isNullOrEmpty()) {
                resultEvent.postValue("REMOVE_OBJECT_FAIL")
                return@launch
            }

            // LOADING is posted only once every input check has passed.
            resultEvent.postValue("REMOVE_OBJECT_LOADING")

            // A null mask, for example when no selection matches a detected id, ends the request
            // with REMOVE_OBJECT_FAIL.
            val maskFile = generateMaskFile(imgBitmap.width, imgBitmap.height, activity, list)

            if (maskFile == null) {
                resultEvent.postValue("REMOVE_OBJECT_FAIL")
                return@launch
            }
            val fileRequest = File(path)
            val imgSize = Size(imgBitmap.width, imgBitmap.height)

            val removeObjectResult =
                removeObjRepository.removeObject(fileRequest, maskFile, imgSize)

            when (removeObjectResult) {
                is Result.Success -> {
                    // A success with null data sets imageFile to null, so savePhoto then uses
                    // imagePath.
                    imageFile = removeObjectResult.data?.let {
                        File(it.absolutePath)
                    }
                    saving = false
                    resultEvent.postValue("REMOVE_OBJECT_SUCCESS")
                }
                is Result.Error -> {
                    // On failure the coroutine waits removeLoadingFailTime seconds before
                    // reporting; a value of 3 keeps the loading state three seconds. Connectivity
                    // is then checked again to choose between the internet and generic failure
                    // events.
                    val timeOut =
                        AppPreferences.instance.removeLoadingFailTime.toDuration(
                            DurationUnit.SECONDS
                        )
                    delay(timeOut)
                    if (!ConnectivityChecker.isConnected(activity)) {
                        resultEvent.postValue("REMOVE_OBJECT_FAIL_BY_INTERNET")
                    } else {
                        resultEvent.postValue("REMOVE_OBJECT_FAIL")
                    }
                }
            }
        }
    }

    fun savePhoto(
        context: Context,
        quality: Int,
        isConverse: Boolean = false,
        onSuccess: (Uri) -> Unit,
        isOption: Boolean
    ) {
        saving = true
        // Uses the removal result first, then the original path; with neither, no export is
        // launched.
        val source = imageFile?.path ?: imagePath ?: return
        viewModelScope.launch(Dispatchers.IO) {
            BitmapUtil.download(
                context,
                source,
                1024,
                markEnabled = isConverse,
                quality,
                result = { success, uri ->
                    if (success && uri != null) {
                        onSuccess(uri)
                    }
                },
                isOption
            )
        }
    }

    /**
     * Fits the image inside a square whose side is the screen width in pixels, keeping the aspect
     * ratio. Example: on a 1080-pixel-wide screen, a 4000x3000 image has ratio 1.33 and becomes
     * 1080x810, while a 3000x4000 image has ratio 0.75 and becomes 810x1080.
     */
    private fun resizeBitmap(context: Context, bitmap: Bitmap): Bitmap {
        var resizedBitmap = bitmap
        val ratio = bitmap.width.toFloat() / bitmap.height.toFloat()
        val maxSize: Int = Resources.getSystem().displayMetrics.widthPixels
        if (bitmap.width > maxSize || bitmap.height > maxSize) {
            resizedBitmap = if (ratio > 1) {
                BitmapScaler.scaleBitmap(
                    bitmap,
                    maxSize.toFloat(),
                    maxSize / ratio
                )
            } else {
                BitmapScaler.scaleBitmap(
                    bitmap,
                    ratio * maxSize,
                    maxSize.toFloat()
                )
            }
            // Only a scaled image is written to the object_removal cache folder, named by the
            // current time. Its path replaces imagePath, and a null save result leaves imagePath
            // null.
            val savedFile = FileCache.saveBitmapToFolder(
                resizedBitmap,
                context,
                "${System.currentTimeMillis()}",
                "object_removal"
            )
            imagePath = savedFile?.absolutePath
        }
        return resizedBitmap
    }

    private suspend fun generateMaskFile(
        width: Int,
        height: Int,
        context: Context,
        list: List<BoundingObject>
    ): File? {
        // Selections without a matching id in detectedObjects are dropped, so the mask is drawn
        // from detected objects, not from the selections themselves.
        val detectedList = list.mapNotNull { selected ->
            detectedObjects.firstOrNull { it.id == selected.id }
        }
        return objRepo.renderMaskFile(width, height, context, detectedList)
    }

    /**
     * This makes a small preview: Glide overrides the size to 200 and applies RoundedCorners(15).
     */
    suspend fun loadBitmap(context: Context, path: String): Bitmap? {
        // suspendCoroutine bridges Glide's callbacks, keeping the coroutine suspended until one of
        // the two callbacks below resumes it.
        return suspendCoroutine { continuation ->
            Glide.with(context)
                .asBitmap()
                .override(200)
                .transform(RoundedCorners(15))
                .load(path)
                .into(object : CustomTarget<Bitmap?>() {
                    // Glide begins a failed request again later; only the first answer resumes.
                    private var resumed = false

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // A second resume of the same continuation throws IllegalStateException,
                        // which this flag prevents.
                        if (resumed) return
                        resumed = true
                        continuation.resume(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (resumed) return
                        resumed = true
                        continuation.resume(null)
                    }

                    // Clearing is ignored because the bitmap has already been handed to the
                    // coroutine.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Deletes the entries directly inside object_removal, where resizeBitmap writes. A false
     * return from delete is ignored, and File.delete does not remove non-empty subfolders.
     */
    fun clearCache(context: Context) {
        val folder: File = FileCache.getFolderDir(context, "object_removal")
        val files = folder.listFiles()
        if (files != null) {
            for (file in files) {
                try {
                    file.delete()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Decoding runs on the IO dispatcher, so callers may invoke this from the main thread.
     */
    suspend fun getBitmapFromPath(path: String): Bitmap? = withContext(Dispatchers.IO) {
        BitmapDecoder.decodeFile(path)
    }

    /**
     * Recycles the preview and every crop, so none of these bitmaps may be drawn after this point.
     */
    override fun onCleared() {
        super.onCleared()
        bitmapLiveData.value?.recycle()
        selectedObjects.forEach { it.bitmap?.recycle() }
    }

    fun loadIntentExtras(context: Context, intent: Intent) {
        // A missing extra becomes an empty string and is still stored as imagePath.
        val threadSafePath = intent.getStringExtra("REMOVE_OBJ_PATH_IMAGE_KEY") ?: ""
        imagePath = threadSafePath

        viewModelScope.launch(Dispatchers.IO) {
            val bitmapDeferred = async {
                // The load may replace imagePath set above with the path of the cached resized
                // copy.
                loadBitmapNoCache(context, threadSafePath)
            }
            val bitmap = bitmapDeferred.await()

            // A failed load leaves bitmapLiveData untouched.
            if (bitmap != null) bitmapLiveData.postValue(bitmap)
        }
    }

    /**
     * Both of Glide's caches are skipped, so every call reads the file again, and the decoded
     * image goes through resizeBitmap before the coroutine resumes.
     */
    suspend fun loadBitmapNoCache(context: Context, path: String): Bitmap? {
        return suspendCoroutine { continuation ->
            Glide.with(context)
                .asBitmap()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE) // Không cache ảnh
                .skipMemoryCache(true)
                .into(object : CustomTarget<Bitmap?>() {
                    private var resumed = false

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        if (resumed) return
                        resumed = true
                        // Scaling and any file write run inside Glide's callback, before the
                        // coroutine resumes.
                        val resizedBitmap = resizeBitmap(context, resource)
                        continuation.resume(resizedBitmap)
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (resumed) return
                        resumed = true
                        continuation.resume(null)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    fun getDetectedObjectList(): ArrayList<DetectedObject> {
        return detectedObjects
    }

    fun getSelectedObjectList(): ArrayList<BoundingObject> {
        return selectedObjects
    }

    /**
     * The JvmName keeps this method from clashing with the getter the compiler generates for the
     * imageFile property.
     */
    @JvmName("imageFileValue")
    fun getImageFile(): File? {
        return imageFile
    }

    @JvmName("imagePathValue")
    fun getImagePath(): String? {
        return imagePath
    }

    companion object {
        /**
         * computeIfAbsent creates each service once and stores it in
         * ServiceFactory.serviceInstances, so later view models reuse it; the casts depend on each
         * class key mapping to an instance of that class.
         */
        val initializer: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                RemoveObjectViewModel(
                    removeObjRepository = RemoveAndSegmentRepositoryImpl(
                        AppPreferences.instance,
                        RemoteConfigRepoImpl(AppPreferences.instance),
                        ServiceFactory.serviceInstances.computeIfAbsent(
                            SegmentationRepository::class.java
                        ) {
                            ServiceFactory.createInstance(SegmentationRepository::class.java)
                        } as SegmentationRepository,
                        ServiceFactory.serviceInstances.computeIfAbsent(
                            RemoveObjectRepository::class.java
                        ) {
                            ServiceFactory.createInstance(RemoveObjectRepository::class.java)
                        } as RemoveObjectRepository
                    ),
                    objRepo = SegmentMaskHelper()
                )
            }
        }
    }
}
