package com.elrino.genius.data.model

import app.data.model.StyleArtEntity
import com.main.coreai.model.StyleModel

/** An art style of a category, as the screens read it from the local store. */
data class StyleArtModel(
    val styleId: String,
    val name: String,
    val categoryId: String,
    val thumbnails: Map<String, String>,
    val cmsStyleName: String,
    val isSecretStyle: Boolean,
    val isPremium: Boolean,
)

fun StyleArtEntity.toModel(): StyleArtModel =
    StyleArtModel(
        styleId = styleId,
        name = name,
        categoryId = categoryId,
        thumbnails = thumbnails,
        cmsStyleName = cmsStyleName,
        isSecretStyle = isSecretStyle,
        isPremium = isPremium,
    )

/** The stored style as the style lists show it; a premium style has type "premium", else "free". */
fun StyleArtEntity.toStyleModel(): StyleModel =
    StyleModel(
        id = styleId,
        name = name,
        category = categoryId,
        thumbnails = thumbnails,
        type = if (isPremium) "premium" else "free",
        isPro = isPremium,
        isSecretStyle = isSecretStyle,
        cmsStyleName = cmsStyleName,
    )
