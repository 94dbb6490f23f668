/*
 * Callback that receives the ParcelableValue item a user clicked in a list.
 */
package ui.list

import app.parcel.ParcelableValue

interface ItemClickListener<M: ParcelableValue> {
    fun onItemClick(item: M)
}
