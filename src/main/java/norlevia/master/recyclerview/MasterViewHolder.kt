/*
 * Row holder whose item view is the root of its data binding.
 */
package norlevia.master.recyclerview

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class MasterViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {

        const val VIEW_TYPE = 0

    }
}
