/*
 * Shows premium features as rows with a text label and a free-tier indicator. setFeatures replaces
 * the backing list and rebinds everything. onBindViewHolder then reads each row from that same
 * list by position. onCreateViewHolder always builds a FeatureViewHolder, so the type check in
 * binding passes for every row.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.binding.FeatureItemBinding
import app.extensions.hide
import app.extensions.show
import com.elrino.genius.data.model.PremiumFeature

/**
 * Displays a list of premium features.
 */
class PremiumFeatureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is created on first access through createFeatureList. Even an adapter never given
     * features creates an empty list once getItemCount runs.
     */
    private val featuresLazy = lazy { createFeatureList() }
    private val features by featuresLazy

    /** Creates the initial empty feature list. */
    private fun createFeatureList() = ArrayList<PremiumFeature>()

    /**
     * Replaces the current features with [list] and refreshes the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFeatures(list: List<PremiumFeature>) {
        this.features.clear()
        this.features.addAll(list)
        // The old and new lists are never compared, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = features.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FeatureViewHolder(FeatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeatureViewHolder) {
            holder.binding.tvFeature.text = features[position].text
            holder.binding.tvFeature.isSelected = true
            // The activated state is set on every bind, so a recycled row never keeps the previous
            // row's free flag.
            holder.binding.imgFree.isActivated = features[position].isActiveFree

            // Only rows 0 and 1 show viewBottom. With five features, rows 2 to 4 hide it. Both
            // branches set visibility, so recycled rows are always reset.
            if (position >= 2) holder.binding.viewBottom.hide()
            else holder.binding.viewBottom.show()
        }
    }

    /**
     * Binding-aware holder for a single feature row.
     */
    inner class FeatureViewHolder(var binding: FeatureItemBinding) : BindingViewHolder<FeatureItemBinding>(binding)
}
