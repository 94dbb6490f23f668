package app.sizeinput

/** Which side of the crop size the user last typed. */
enum class SizeInputType {
    WIDTH,
    HEIGHT
}
