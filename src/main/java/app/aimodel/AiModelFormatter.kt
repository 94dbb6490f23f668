package app.aimodel

/**
 * Picks the two models the settings sheet shows side by side: the art model (text-to-image
 * style, first button) and the realistic one (second button).
 */
object AiModelFormatter {

    /** The art model's entry; [selectedKey] is the user's current model key. */
    fun t2i(selectedKey: String?): ModelType = ModelType.ART

    /** The realistic model's entry; [selectedKey] is the user's current model key. */
    fun i2i(selectedKey: String?): ModelType = ModelType.REALISTIC

    /** The model of the first style button for the user's [segment]. */
    fun primaryStyle(segment: String?): ModelType = ModelType.ART

    /** The model of the second style button for the user's [segment]. */
    fun secondaryStyle(segment: String?): ModelType = ModelType.REALISTIC
}
