/*
 * Lists MasterItems in a RecyclerView, inflating each row through data binding and binding the
 * item and one shared action listener into it. ListAdapter diffs submitted lists using
 * ItemCallback. Every item gets view type 0, so every row uses the webpage tab layout.
 */
package norlevia.master.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import cyrilix.webium.product.R

open class MasterAdapter<T : MasterItem>(
    private val actionListener: MasterActionListener
) : ListAdapter<T, MasterViewHolder>(ItemCallback()) {

    // Maps an item to an index into itemLayouts
    private val viewTypeSelector: (MasterItem) -> Int = { 0 }

    /**
     * Applied to each row as it binds, so set it before rows bind to let their bindings observe
     * LiveData.
     */
    var lifecycleOwner: LifecycleOwner? = null

    private val itemLayouts = listOf(R.layout.item_webpage_tab)

    class ItemCallback<T : MasterItem> : DiffUtil.ItemCallback<T>() {

        override fun areItemsTheSame(oldItem: T, newItem: T) =
            oldItem == newItem

        // Contents compare by calling each key function; two null keys count as equal, so two
        // items without a key provider always have the same contents.
        override fun areContentsTheSame(oldItem: T, newItem: T) =
            oldItem.key?.let { it() } == newItem.key?.let { it() }

    }

    override fun getItemViewType(position: Int) =
        viewTypeSelector(currentList[position])

    /**
     * viewType indexes itemLayouts, so any selector value outside 0 would throw
     * IndexOutOfBoundsException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MasterViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                itemLayouts[viewType], parent, false
            )
        )

    override fun onBindViewHolder(holder: MasterViewHolder, position: Int) {
        val item = currentList[position]
        holder.binding.apply {
            // The qualified this reads the adapter's owner; an unqualified name would mean the
            // binding's own property.
            lifecycleOwner = this@MasterAdapter.lifecycleOwner
            // Data-binding variable ids: item, action listener
            setVariable(2, item)
            setVariable(1, actionListener)
        }
    }

    class NoOpActionListener : MasterActionListener {
    }

    class EmptyActionListener : MasterActionListener {
    }
}
