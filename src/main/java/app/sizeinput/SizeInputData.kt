package app.sizeinput

/** The crop size shown under the crop frame, in pixels; [type] is the side that leads. */
data class SizeInputData(
    val type: SizeInputType,
    val width: Float,
    val height: Float
)
