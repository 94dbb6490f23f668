package adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.KeywordTag

/** The keywords of a group as chips; those already in the prompt show as chosen. */
class KeywordTagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tags = ArrayList<KeywordTag>()
    private val chosenIds = HashSet<String>()
    private var onTagSelected: (KeywordTag) -> Unit = {}

    /** Shows [list], marking the ones among [chosen]. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitTags(list: List<KeywordTag>, chosen: List<KeywordTag>) {
        tags.clear()
        tags.addAll(list)
        chosenIds.clear()
        chosen.mapTo(chosenIds) { it.id }
        notifyDataSetChanged()
    }

    /** Called with the tapped keyword; the prompt adds or removes it. */
    fun setOnTagSelected(listener: (KeywordTag) -> Unit) {
        onTagSelected = listener
    }

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChipHolder(chipView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chip = (holder as ChipHolder).chip
        val tag = tags[position]
        chip.text = tag.name
        chip.setChipSelected(tag.id in chosenIds)
        chip.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val tapped = tags[index]
            if (!chosenIds.remove(tapped.id)) chosenIds.add(tapped.id)
            notifyItemChanged(index)
            onTagSelected(tapped)
        }
    }
}
