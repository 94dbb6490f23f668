package ratio

/** The video template screen's aspect ratios, as width:height. */
enum class AspectRatio(val width: Int, val height: Int) {
    RATIO_1_1(1, 1),
    RATIO_4_5(4, 5),
    RATIO_2_3(2, 3),
    RATIO_9_16(9, 16),
    RATIO_16_9(16, 9),
}
