package app.mapper

import app.model.ButtonConfig
import app.model.ButtonTextConfig
import app.model.AdPlacement
import app.model.ConfigModel
import app.model.ItemListModel
import app.model.ItemModel
import splash.config.ConfigDto
import splash.config.CustomColorDto
import splash.config.CustomColorsConfigDto
import splash.config.LfoConfigDto

/**
 * Mapping functions from the config DTOs to the app models.
 * Missing strings become empty and a missing enabled flag becomes true.
 */

fun CustomColorsConfigDto.toItemListModel() =
    ItemListModel(items = customColors.map { it.toItemModel() })

/**
 * colorId is stored as colorName.
 */
fun CustomColorDto.toItemModel() =
    ItemModel(colorName = colorId, colorValue = colorValue)

fun LfoConfigDto.toNamedPairModel() =
    ButtonConfig(title = lfoButton.orEmpty(), color = lfoButtonColor.orEmpty())

/**
 * Null strings become empty and a null enabled flag counts as enabled. Model names differ from DTO
 * names: positiveText fills iconResourceName, negativeText fills iconDescriptionResourceName,
 * footer fills adId, and items is passed through unmapped.
 */
fun ConfigDto.toConfigModel(type: AdPlacement) = ConfigModel(
    adPlacement = type,
    title = title.orEmpty(),
    subTitle = subtitle.orEmpty(),
    iconResourceName = positiveText.orEmpty(),
    iconDescriptionResourceName = negativeText.orEmpty(),
    image = iconUrl.orEmpty(),
    description = description.orEmpty(),
    buttonConfig = ButtonTextConfig(
        primaryText = primaryText.orEmpty(),
        secondaryText = secondaryText.orEmpty()
    ),
    itemListModel = items,
    adId = footer.orEmpty(),
    enabled = enabled ?: true
)
