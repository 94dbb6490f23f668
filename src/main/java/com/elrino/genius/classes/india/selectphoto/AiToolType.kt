package com.elrino.genius.classes.india.selectphoto

/** The tool the photo picker was opened for; it picks the picker's native ad placement. */
enum class AiToolType {
    AlleDor,
    Expand,
    Enhance,
    RemoveObject
}
