/*
 * Reads a Matrix's translation components through one shared nine-float buffer, which every call
 * overwrites.
 */
package app.media

import android.graphics.Matrix

// Reused buffer for Matrix.getValues.
private val TEMP_MATRIX_VALUES = FloatArray(9)

fun Matrix.getTranslateX(): Float {
    getValues(TEMP_MATRIX_VALUES)
    return TEMP_MATRIX_VALUES[Matrix.MTRANS_X]
}

fun Matrix.getTranslateY(): Float {
    getValues(TEMP_MATRIX_VALUES)
    return TEMP_MATRIX_VALUES[Matrix.MTRANS_Y]
}
