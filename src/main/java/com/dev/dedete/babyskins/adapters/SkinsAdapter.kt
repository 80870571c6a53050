/*
 * Displays a list of SkinEntity items in a grid through data binding. Every item gets the same
 * SkinItemActionHandler, so the layout can route user actions back. The list starts empty and is
 * replaced wholesale by update, which redraws every row.
 */
package com.dev.dedete.babyskins.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dev.dedete.babyskins.R
import com.dev.dedete.babyskins.data.SkinEntity
import com.dev.dedete.babyskins.databinding.ViewSkinGridItemBinding
import com.dev.dedete.babyskins.ui.fragments.handlers.SkinItemActionHandler

class SkinsAdapter(private val handler: SkinItemActionHandler):
    RecyclerView.Adapter<SkinsAdapter.SkinViewItem>() {

    private var data: List<SkinEntity> = emptyList()

    class SkinViewItem(private val binding: ViewSkinGridItemBinding):
        RecyclerView.ViewHolder(binding.root) {
        // executePendingBindings applies the new entity at once, so a recycled view does not
        // briefly show the previous skin.
        fun bind(entity: SkinEntity?, handler: SkinItemActionHandler) {
            binding.data = entity
            binding.handler = handler
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): SkinViewItem {
        val binding: ViewSkinGridItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.view_skin_grid_item,
            parent, false
        )

        return SkinViewItem(binding)
    }

    override fun onBindViewHolder(holder: SkinViewItem, position: Int) =
        holder.bind(data[position], handler)

    override fun getItemCount(): Int = data.size

    /**
     * The caller's list is kept by reference rather than copied. notifyDataSetChanged then rebinds
     * all items with no diff or animation.
     */
    fun update(list: List<SkinEntity>) {
        this.data = list
        notifyDataSetChanged()
    }
}
