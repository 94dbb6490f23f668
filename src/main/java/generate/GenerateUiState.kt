package generate

import app.ratio.CropRatio
import com.main.coreai.model.Photo
import com.main.coreai.model.StyleModel

/**
 * What the pre-generate screen shows: the picked photo, the selected style, the crop ratio and its
 * aspect ratio for the crop view, and the id of the ratio that generation tracks.
 */
data class GenerateUiState(
    val photo: Photo? = null,
    val style: StyleModel? = null,
    val ratio: CropRatio = CropRatio.ASPECT_FREE,
    val aspectRatio: CropRatio = CropRatio.ASPECT_FREE,
    val ratioId: String? = null,
)
