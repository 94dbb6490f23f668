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
}
