package app.adapter

import com.main.coreai.model.StyleModel

/**
 * Callback for style item interaction.
 */
interface StyleClickListener {
    /**
     * Invoked with a style and its position.
     *
     * @param styleModel The style model.
     * @param position The position of the item.
     */
    fun onStyleClick(styleModel: StyleModel, position: Int)
}
