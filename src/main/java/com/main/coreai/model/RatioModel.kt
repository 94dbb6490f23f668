package com.main.coreai.model

/** One entry of a ratio picker; `isSelected` is toggled by the pickers. */
data class RatioModel(
    var visibility: Boolean = true,
    var ratio: RatioEnum = RatioEnum.RATIO_1_1,
    var isSelected: Boolean = false
) {
    /** The two sides of the ratio, e.g. [16, 9] for RATIO_16_9; empty for RATIO_FREE. */
    val ratioValue: List<Int>
        get() = ratio.name.removePrefix("RATIO_").split("_").mapNotNull { it.toIntOrNull() }

    /** The ratio as shown and passed on, e.g. "16:9"; empty for RATIO_FREE. */
    val ratioTitle: String
        get() = ratioValue.joinToString(":")

    /** The name a ratio goes by on the expand screen and in its extras: the same "W:H" text. */
    val displayName: String
        get() = ratioTitle

    /** The two sides as a size (width, height); null for RATIO_FREE. */
    val size: android.util.Size?
        get() = ratioValue.takeIf { it.size == 2 }?.let { android.util.Size(it[0], it[1]) }
}
