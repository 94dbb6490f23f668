/*
 * Lists the avatar layouts, each with a numeric id, an enabled flag, and title, content and
 * thumbnail resources.
 */
package com.elrino.genius.data.model

import res.DrawableRes
import app.res.StringRes

enum class AvatarType(
    val id: Int,
    val isEnable: Boolean,
    val title: Int,
    val content: Int,
    val thumb: Int
) {
    /**
     * Only SINGLE has isEnable set to true; SEPARATE and DUO are off.
     */
    SINGLE(0, true, StringRes.avatar_single_title, StringRes.avatar_single_content, DrawableRes.img_avatar_single),
    SEPARATE(1, false, StringRes.avatar_separate_title, StringRes.avatar_separate_content, DrawableRes.img_avatar_separate),
    DUO(2, false, StringRes.avatar_duo_title, StringRes.avatar_duo_content, DrawableRes.img_avatar_duo)
}
