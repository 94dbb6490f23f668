/*
 * Describes one AI tool entry: icon and name resources, an integer type code, and coming-soon and
 * hot flags.
 */
package com.elrino.genius.data.model

open class AiTool(
    open val iconRes: Int,
    open val nameRes: Int,
    open val type: Int,
    open val isComingSoon: Boolean = false,
    open val isHot: Boolean = false
)
