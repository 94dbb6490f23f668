/*
 * Callback that receives the tapped style and its list position.
 */
package ui.style.adapter

import com.main.coreai.model.StyleModel

interface StyleClickListener {
    fun onStyleClick(style: StyleModel, position: Int)
}
