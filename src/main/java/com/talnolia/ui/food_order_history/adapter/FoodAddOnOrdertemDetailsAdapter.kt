/*
 * Lists the add-on lines of an order in the shared order-item row layout. Each row shows the
 * add-on name, the quantity and the unit price, plus a line total computed from those two strings.
 * The click listener is stored with the list but is not attached to any view in this class.
 */
package com.talnolia.ui.food_order_history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.databinding.ChildOrderHistoryDetailsItemBinding
import com.talnolia.models.responsemodels.AddOnitemList
import com.talnolia.ui.interfaces.OnItemClickListener

class FoodAddOnOrdertemDetailsAdapter(val mContext: Context,
                                      val arrayList: ArrayList<AddOnitemList>,
                                      val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<FoodAddOnOrdertemDetailsAdapter.ViewHolder>() {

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
        fun bindData(addOnitemList: AddOnitemList) {
            binding.textItemName.text = addOnitemList.addon_name
            binding.textItemQty.text = addOnitemList.quantity
            binding.textItemPrice.text = addOnitemList.addon_price
            var totalPrice = 0.0
            if (addOnitemList.addon_price!= "" && addOnitemList.quantity != "") {
                totalPrice = (addOnitemList.addon_price!!.toDouble() * addOnitemList.quantity!!.toDouble())
            }
            // `toInt` cuts off the fraction, so price "12.5" and quantity "3" give 37.5, which is
            // shown as "37 " with a trailing space.
            binding.textItemTotalPrice.text = "${totalPrice.toInt()} "
        }
    }
}
