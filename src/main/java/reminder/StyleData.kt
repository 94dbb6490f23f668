/*
 * Turns a StyleModel into a flat StyleData and picks three thumbnail entries out of the model by
 * key.
 */
package reminder

import com.main.coreai.model.StyleModel

data class StyleData(
    val styleId: String,
    val styleName: String,
    val thumbRes: String,
    val thumbBefore: String,
    val thumbAfter: String,
) {
    companion object {
        /**
         * Throws NullPointerException if the model's id or name is null, while a missing "noti",
         * "reminder_before" or "reminder_after" key gives an empty string.
         */
        fun fromModel(styleModel: StyleModel): StyleData {
            with(styleModel) {
                return StyleData(
                    styleId = id!!,
                    styleName = name!!,
                    thumbRes = thumbnails["noti"] ?: "",
                    thumbBefore = thumbnails["reminder_before"] ?: "",
                    thumbAfter = thumbnails["reminder_after"] ?: ""
                )
            }
        }
    }
}
