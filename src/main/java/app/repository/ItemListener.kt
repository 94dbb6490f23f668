/*
 * Callback receiving style groups as primary items and art styles as secondary items.
 */
package app.repository

import app.data.model.ArtStyleEntity
import app.data.model.StyleGroupEntity

interface ItemListener {
    fun onPrimaryItems(items: List<StyleGroupEntity>)
    fun onSecondaryItems(items: List<ArtStyleEntity>)
}
