/*
 * Extends AiTool with optional hint and extra icon resource ids and a sortOrder, passing the
 * shared fields unchanged to the parent constructor.
 */
package app.aitool

import com.elrino.genius.data.model.AiTool

class AiToolItem(
    override val iconRes: Int,
    override val nameRes: Int,
    val hintRes: Int? = null,
    val hintRes2: Int? = null,
    val extraIconRes: Int? = null,
    override val type: Int,
    val sortOrder: Int,
    override val isComingSoon: Boolean = false,
    override val isHot: Boolean = false
) : AiTool(
    iconRes,
    nameRes,
    type ,
    isComingSoon,
    isHot
)
