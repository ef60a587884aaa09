/*
 * Shows one line per ordered item, in the form quantity, " X ", then item name, and reports row
 * taps to the supplied listener. The list is read by position on each bind, so the list passed in
 * decides both the row count and what each row shows.
 */
package com.talnolia.ui.food_order_history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.databinding.ChildInnerFoodOrderItemBinding
import com.talnolia.models.responsemodels.MyOrderItemList
import com.talnolia.ui.interfaces.OnItemClickListener
import java.util.ArrayList

class InnerFoodItemAdapter(val mContext: Context, val arrayList: ArrayList<MyOrderItemList>,val onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<InnerFoodItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerFoodItemAdapter.ViewHolder {
        val childInnerFoodOrderItemBinding: ChildInnerFoodOrderItemBinding = ChildInnerFoodOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(childInnerFoodOrderItemBinding)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(arrayList[position])
    }

    inner class ViewHolder(private val binding: ChildInnerFoodOrderItemBinding) : RecyclerView.ViewHolder(binding.root){
        fun bindData(myOrderItemList: MyOrderItemList) {
            // Both values are joined as text, so a quantity "2" and name "Tea" display as "2 X
            // Tea".
            binding.textProductDetails.setText(myOrderItemList.quantity+" X "+myOrderItemList.item_name)

            binding.llMain.setOnClickListener {
                // The holder's position is read when the tap happens, not captured at bind time,
                // so the listener gets the row's index as the adapter currently sees it.
                onItemClickListener.onItemClick(it, adapterPosition)
            }
        }

    }
}
