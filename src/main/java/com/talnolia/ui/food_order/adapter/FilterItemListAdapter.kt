/*
 * Shows five rows, all inflated from one layout. Binding writes nothing into them, so each row
 * appears exactly as the layout defines it.
 */
package com.talnolia.ui.food_order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talnolia.databinding.ChildFilterItemLisingBinding
import com.talnolia.ui.interfaces.OnItemClickListener

class FilterItemListAdapter(val mContext: Context, val onItemClickListener: OnItemClickListener): RecyclerView.Adapter<FilterItemListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterItemListAdapter.ViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        val binding = ChildFilterItemLisingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterItemListAdapter.ViewHolder, position: Int) {
        holder.bindData()
    }

    /**
     * The count is fixed and reads no list, so the number of rows never changes with data.
     */
    override fun getItemCount() = 5
    inner class ViewHolder(private val binding : ChildFilterItemLisingBinding): RecyclerView.ViewHolder(binding.root){
        fun bindData() {

        }

    }

}
