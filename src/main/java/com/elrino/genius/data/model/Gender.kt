/*
 * Defines two genders, each keyed by a lowercase string id and paired with its name and icon
 * resources.
 */
package com.elrino.genius.data.model

import res.DrawableRes
import app.res.StringRes

enum class Gender(  val genderId: String,  val nameRes: Int, val iconRes: Int) {
    FEMALE("female", StringRes.female, DrawableRes.ic_female),
    MALE("male", StringRes.male, DrawableRes.ic_male)
}
