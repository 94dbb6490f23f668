/*
 * Common RecyclerView view-holder base that SelectableListAdapter requires its holders to extend.
 */
package ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
