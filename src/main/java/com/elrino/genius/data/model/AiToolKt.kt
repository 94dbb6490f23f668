/*
 * Builds the fixed list of AI tool entries and defines the integer type codes that identify each
 * tool.
 */
@file:JvmName("AiToolKt")

package com.elrino.genius.data.model

import app.core.AppPreferences
import app.di.DrawableRes
import app.res.StringRes

/**
 * The list is chosen once, when this file's properties are first initialised, from the preference
 * read at that moment, so a later change to isShowAiAvatar does not rebuild it.
 */
val listAiTool: List<AiTool> = if (AppPreferences.getInstance().isShowAiAvatar()) {
    // With avatars shown there are six entries, and the avatar tool sits fourth, after remove
    // object.
    listOf(
        AiTool(DrawableRes.ic_photo_expand, StringRes.photo_expand, TYPE_PHOTO_EXPAND, isHot = true),
        AiTool(DrawableRes.ic_ai_enhance, StringRes.ai_enhance, TYPE_AI_ENHANCE),
        AiTool(DrawableRes.ic_remove_object, StringRes.remove_object, TYPE_REMOVE_OBJ),
        AiTool(DrawableRes.ic_ai_avatar, StringRes.ai_avatar, TYPE_AI_AVATAR),
        AiTool(DrawableRes.ic_generative_fill, StringRes.generative_fill, TYPE_GENERATIVE_FILL, isComingSoon = true),
        AiTool(
            DrawableRes.ic_ai_animation,
            StringRes.ai_animation,
            TYPE_AI_ANIMATION,
            isComingSoon = true
        ),
    )
} else {
    // Without avatars the order is the same minus the avatar entry, leaving five tools.
    listOf(
        AiTool(DrawableRes.ic_photo_expand, StringRes.photo_expand, TYPE_PHOTO_EXPAND, isHot = true),
        AiTool(DrawableRes.ic_ai_enhance, StringRes.ai_enhance, TYPE_AI_ENHANCE),
        AiTool(DrawableRes.ic_remove_object, StringRes.remove_object, TYPE_REMOVE_OBJ),
        AiTool(DrawableRes.ic_generative_fill, StringRes.generative_fill, TYPE_GENERATIVE_FILL, isComingSoon = true),
        AiTool(
            DrawableRes.ic_ai_animation,
            StringRes.ai_animation,
            TYPE_AI_ANIMATION,
            isComingSoon = true
        ),
    )
}


/**
 * The type codes run 1 to 6 with no repeats, but the list order differs from the numeric order, so
 * an entry's position does not give its type.
 */
const val TYPE_PHOTO_EXPAND = 1
const val TYPE_AI_AVATAR = 2
const val TYPE_GENERATIVE_FILL = 3
const val TYPE_AI_ANIMATION = 4
const val TYPE_AI_ENHANCE = 5
const val TYPE_REMOVE_OBJ = 6
