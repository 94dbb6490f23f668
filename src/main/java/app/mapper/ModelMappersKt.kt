package app.mapper

import app.model.ButtonConfig
import app.model.ButtonTextConfig
import app.model.AdPlacement
import app.model.ConfigModel
import app.model.ItemListModel
import app.model.ItemModel
import splash.config.CustomColorDto
import splash.config.CustomColorsConfigDto
import splash.config.LfoConfigDto
import splash.config.OnboardingScreenDto

/**
 * Mapping functions from the config DTOs to the app models.
 * Missing strings become empty.
 */

fun CustomColorsConfigDto.toItemListModel() =
    ItemListModel(items = customColors.map { it.toItemModel() })

/**
 * colorId is stored as the item id.
 */
fun CustomColorDto.toItemModel() =
    ItemModel(id = colorId, value = colorValue)

fun LfoConfigDto.toConfigModel() =
    ButtonConfig(lfoButton = lfoButton.orEmpty(), lfoButtonColor = lfoButtonColor.orEmpty())

/**
 * Null strings become empty; a null isImage stays null, and a null showBackgroundContent counts
 * as shown.
 */
fun OnboardingScreenDto.toConfigModel(type: AdPlacement) = ConfigModel(
    placement = type,
    content = content.orEmpty(),
    backgroundTextColor = backgroundTextColor.orEmpty(),
    title = title.orEmpty(),
    titleColor = titleColor.orEmpty(),
    subtitle = subtitle.orEmpty(),
    subtitleColor = subtitleColor.orEmpty(),
    buttonTextConfig = ButtonTextConfig(
        buttonContent = buttonContent.orEmpty(),
        buttonContentColor = buttonContentColor.orEmpty()
    ),
    isImage = isImage,
    sliderColor = sliderColor.orEmpty(),
    showBackgroundContent = showBackgroundContent ?: true
)
