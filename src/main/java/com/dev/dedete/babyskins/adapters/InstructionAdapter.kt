/*
 * Supplies a fixed sequence of six instruction images to a RecyclerView. Each item is inflated
 * through data binding, and the slide's image is set from a drawable resource id.
 */
package com.dev.dedete.babyskins.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dev.dedete.babyskins.R
import com.dev.dedete.babyskins.databinding.ViewInstructionItemBinding

class InstructionAdapter: RecyclerView.Adapter<InstructionAdapter.InstructionViewHolder>() {

    /**
     * The order here is the display order: positions 0 to 5 map directly to these ids, and
     * getItemCount returns 6.
     */
    private val data =
        arrayListOf(
                R.drawable.i1, R.drawable.i2,
                R.drawable.i3, R.drawable.i4,
                R.drawable.i5, R.drawable.i6
        )

    class InstructionViewHolder(private val binding:
                                ViewInstructionItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        // A reused holder simply gets the new image, so no earlier state needs clearing.
        fun bind(resId: Int) {
            binding.viewInstructionSlide.setImageResource(resId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): InstructionViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding: ViewInstructionItemBinding = DataBindingUtil
            .inflate(
                LayoutInflater.from(parent.context),
                R.layout.view_instruction_item,
                parent,
                false
            )
        return InstructionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) =
        holder.bind(data[position])

    override fun getItemCount(): Int = data.size
}
