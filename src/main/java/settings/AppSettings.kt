package settings

import android.content.Context
import android.graphics.Bitmap
import com.main.coreai.model.Photo
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.StyleCategory
import com.main.coreai.model.StyleModel
import java.io.File
import session.SessionStore

/**
 * The choices of the running session: the flow the user is in, the picked photo, the style and
 * its category, the frame ratio of photo-to-art, the width:height of text-to-image, and the paths
 * of the images made along the way. One instance lives in [SessionStore]; the screens set a value
 * on one step and read it on a later one. Nothing is persisted: a new process starts from the
 * defaults.
 *
 * The screens reach the same values under several names (property or getter, `style()` or
 * `getSelectedStyle()`), so each value has one backing field and the names all read or write it.
 */
class AppSettings internal constructor() {

    // --- Edit mode ---

    private var mode: EditMode = EditMode.AI_PICK_STYLE

    var editMode: EditMode
        @JvmName("editModeRead") get() = mode
        @JvmName("editModeWrite") set(value) {
            mode = value
        }

    val editModeCurrent: EditMode
        get() = mode

    fun setEditMode(value: EditMode) {
        mode = value
    }

    fun setMode(value: EditMode) {
        mode = value
    }

    fun getScreenDirection(): EditMode = mode

    fun setScreenDirection(value: EditMode) {
        mode = value
    }

    // --- Style ---

    private var styleValue: StyleModel? = null

    var selectedStyle: StyleModel?
        @JvmName("selectedStyleRead") get() = styleValue
        @JvmName("selectedStyleWrite") set(value) {
            styleValue = value
        }

    fun getSelectedStyle(): StyleModel? = styleValue

    fun setSelectedStyle(style: StyleModel?) {
        styleValue = style
    }

    fun saveSelectedStyle(style: StyleModel?) {
        styleValue = style
    }

    fun getStyle(): StyleModel? = styleValue

    fun setStyle(style: StyleModel?) {
        styleValue = style
    }

    fun style(): StyleModel? = styleValue

    // --- Style category ---

    private var categoryValue: StyleCategory? = null

    var selectedCategory: StyleCategory?
        @JvmName("selectedCategoryRead") get() = categoryValue
        @JvmName("selectedCategoryWrite") set(value) {
            categoryValue = value
        }

    val styleCategory: StyleCategory?
        @JvmName("styleCategoryRead") get() = categoryValue

    fun getCategory(): StyleCategory? = categoryValue

    fun setCategory(category: StyleCategory?) {
        categoryValue = category
    }

    fun category(): StyleCategory? = categoryValue

    fun getStyleCategory(): StyleCategory? = categoryValue

    fun getSelectedCategory(): StyleCategory? = categoryValue

    // --- Frame ratio of photo-to-art ---

    private var ratioValue: RatioEnum = RatioEnum.RATIO_1_1

    val ratio: RatioEnum
        @JvmName("ratioRead") get() = ratioValue

    var selectedRatio: RatioEnum
        @JvmName("selectedRatioRead") get() = ratioValue
        @JvmName("selectedRatioWrite") set(value) {
            ratioValue = value
        }

    fun getRatio(): RatioEnum = ratioValue

    fun setRatio(value: RatioEnum) {
        ratioValue = value
    }

    fun ratio(): RatioEnum = ratioValue

    // --- Width:height of text-to-image ---

    private var imageRatioValue: Pair<Int, Int> = 1 to 1

    var aspectRatio: Pair<Int, Int>
        @JvmName("aspectRatioRead") get() = imageRatioValue
        @JvmName("aspectRatioWrite") set(value) {
            imageRatioValue = value
        }

    fun getImageRatio(): Pair<Int, Int> = imageRatioValue

    fun getSelectedRatio(): Pair<Int, Int> = imageRatioValue

    fun setSelectedRatio(value: Pair<Int, Int>) {
        imageRatioValue = value
    }

    // --- Picked photo ---

    private var photoValue: Photo? = null

    var photo: Photo?
        @JvmName("photoRead") get() = photoValue
        @JvmName("photoWrite") set(value) {
            photoValue = value
        }

    fun setPhoto(value: Photo?) {
        photoValue = value
    }

    fun getPickedPhoto(): Photo? = photoValue

    fun getOriginPhoto(): Photo? = photoValue

    /**
     * The one entry the picker shows without storage permission: the sample photo that the splash
     * copies from the assets into filesDir, marked as a sample.
     */
    fun getPlaceholderPhoto(context: Context): Photo {
        val file = File(context.filesDir, SAMPLE_PHOTO_NAME)
        return Photo(SAMPLE_PHOTO_NAME, file.absolutePath, file.lastModified().toString(), null, true)
    }

    fun loadPhoto(context: Context): Photo = getPlaceholderPhoto(context)

    // --- Cropped bitmap handed from the crop screen to the loading screen ---

    private var croppedBitmap: Bitmap? = null

    val bitmap: Bitmap?
        get() = croppedBitmap

    fun setCroppedBitmap(value: Bitmap?) {
        croppedBitmap = value
    }

    // --- Paths ---

    /** The source image of the last resize, before it was scaled down into the cache. */
    private var originalImagePath: String? = null

    /** The cropped copy of the picked photo that a tool sends. */
    private var croppedImagePath: String? = null

    /** The last generated image. */
    private var resultPath: String? = null

    fun setOriginalImagePath(path: String?) {
        originalImagePath = path
    }

    fun getOriginCroppedPath(): String? = croppedImagePath

    fun setCroppedImagePath(path: String?) {
        croppedImagePath = path
    }

    fun setImagePath(path: String?) {
        croppedImagePath = path
    }

    fun setGeneratedImagePath(path: String?) {
        resultPath = path
    }

    fun setLastResultPath(path: String?) {
        resultPath = path
    }

    fun getAiPath(): String? = resultPath

    fun getResultImageUrl(): String? = resultPath

    val savedImagePath: String?
        get() = resultPath

    // --- Screens of the tools config ---

    private val screenConfig: List<String> = emptyList()

    /** Names of the screens the tools config lists; the tools tab shows Home when "home" is one. */
    fun getScreenConfig(): List<String> = screenConfig

    companion object {
        private const val SAMPLE_PHOTO_NAME = "sample_photo.webp"

        val instance: AppSettings
            @JvmName("instanceRead") get() = SessionStore.instance

        @JvmStatic
        fun getInstance(): AppSettings = SessionStore.instance

        @JvmStatic
        fun get(): AppSettings = SessionStore.instance

        @JvmStatic
        fun current(): AppSettings = SessionStore.instance

        val sessionStore: SessionStore
            get() = SessionStore

        val store: SessionStore
            get() = SessionStore

        val shared: SessionStore
            get() = SessionStore
    }

    /** Saves the flow an intro screen sends the user into; the same value as [setScreenDirection]. */
    fun saveDirection(value: EditMode) {
        mode = value
    }

    // --- Names the pre-generate screen's view model uses ---

    fun getStyleModel(): StyleModel? = styleValue

    fun setStyleModel(style: StyleModel?) {
        styleValue = style
    }

    fun getPhoto(): Photo? = photoValue

    /** The cropped picture that generation sends. */
    fun getImagePath(): String? = croppedImagePath

    fun setResultPath(path: String?) {
        resultPath = path
    }
}
