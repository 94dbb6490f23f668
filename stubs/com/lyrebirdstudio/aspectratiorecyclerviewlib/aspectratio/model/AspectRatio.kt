/*
 * Stand-in for the Croppy image-crop library's aspect ratio list (com.lyrebirdstudio croppylib,
 * not served by the registry): the ratios the app asks a CropView for. Written from the app's
 * calls.
 */
package com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model

/** A crop frame of [widthRatio]:[heightRatio]; [ASPECT_FREE] (0:0) keeps the image's own frame. */
enum class AspectRatio(val widthRatio: Int, val heightRatio: Int) {
    ASPECT_FREE(0, 0),
    ASPECT_INS_1_1(1, 1),
    ASPECT_INS_4_5(4, 5),
    ASPECT_9_16(9, 16),
    ASPECT_16_9(16, 9),
    ASPECT_PIN_POST(2, 3)
}
