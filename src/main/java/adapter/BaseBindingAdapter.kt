package adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are data-bound: [createBinding] makes a row's binding and [bind]
 * fills it with the item at its position in [items].
 */
abstract class BaseBindingAdapter<T, B : ViewDataBinding> :
    RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<B>>() {

    class BindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    protected val items: MutableList<T> = ArrayList()

    abstract fun createBinding(parent: ViewGroup): B

    abstract fun bind(binding: B, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> =
        BindingHolder(createBinding(parent))

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        bind(holder.binding, items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
