/*
 * Lists the main food items of an order, using the same row layout as the add-on list. Each row
 * shows the item name, the quantity and the unit price, plus a line total worked out from those
 * strings. The click listener is kept with the list but is not attached to any view here.
 */
package com.talnolia.ui.food_order_history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.databinding.ChildOrderHistoryDetailsItemBinding
import com.talnolia.models.responsemodels.MyOrderItemList
import com.talnolia.ui.interfaces.OnItemClickListener

class FoodOrdertemDetailsAdapter(val mContext: Context,
                                 val arrayList: ArrayList<MyOrderItemList>,
                                 val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<FoodOrdertemDetailsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ChildOrderHistoryDetailsItemBinding = ChildOrderHistoryDetailsItemBinding.
                inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = arrayList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(arrayList[position])
    }

    inner class ViewHolder(private val binding: ChildOrderHistoryDetailsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(myOrderItemList: MyOrderItemList) {
            binding.textItemName.text = myOrderItemList.item_name
            binding.textItemQty.text = myOrderItemList.quantity
            binding.textItemPrice.text = myOrderItemList.price
            // The line total is 0.0 when price or quantity is an empty string; otherwise both
            // strings must parse as doubles.
            var totalPrice = 0.0
            if (myOrderItemList.price!= "" && myOrderItemList.quantity != "") {
                totalPrice = (myOrderItemList.price!!.toDouble() * myOrderItemList.quantity!!.toDouble())
            }
            // The fraction is dropped, so price "40" and quantity "2" show "80 ", while "7.5" and
            // "3" (22.5) show "22 ".
            binding.textItemTotalPrice.text = "${totalPrice.toInt()} "
        }
    }
}
