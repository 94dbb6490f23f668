/*
 * RatioModel derives each ratio's sides from these names, so each entry must keep the RATIO_W_H
 * form.
 */
package com.main.coreai.model

enum class RatioEnum {
    RATIO_FREE,
    RATIO_1_1,
    RATIO_2_3,
    RATIO_3_2,
    RATIO_3_4,
    RATIO_4_3,
    RATIO_4_5,
    RATIO_5_4,
    RATIO_9_16,
    RATIO_16_9,
    RATIO_3_1
}
