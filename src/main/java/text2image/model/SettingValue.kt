package text2image.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One advanced setting: its stored [key], whether the user pinned it ([isEnabled]), and its text
 * (the negative prompt) or number ([value]: batch, steps, seed).
 */
@Entity(tableName = "text_to_image_setting")
data class SettingValue(
    @PrimaryKey val key: String = "",
    val isEnabled: Boolean = false,
    val text: String = "",
    var value: Int = 0,
) {
    /** The settings sheet's name for [isEnabled]: a pinned setting keeps its value. */
    val isPinned: Boolean
        get() = isEnabled

    /** The settings sheet's name for [text]. */
    val prompt: String
        get() = text
}
