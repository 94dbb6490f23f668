package app.result

import com.main.coreai.model.StyleModel

/** The styles that the result screen offers for another try (the first trending category's). */
data class StylesState(
    val styles: List<StyleModel> = emptyList(),
)
