/*
 * Lists the summary row of each past food order. A row shows the order number with an "Order No:"
 * prefix, the date, the payable amount, the status and a comma-joined address. A tap on the row's
 * main layout is passed to the listener with the row's adapter position, and the caller uses that
 * position to index its own list.
 */
package com.talnolia.ui.food_order_history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.databinding.ChildFoodOrderHistoryBinding
import com.talnolia.models.responsemodels.MyOrderResponceData
import com.talnolia.ui.interfaces.OnItemClickListener

class FoodOrderHistoryAdapter(
    val mContext: Context,
    val arrayList: ArrayList<MyOrderResponceData>,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<FoodOrderHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ChildFoodOrderHistoryBinding = ChildFoodOrderHistoryBinding.
                inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = arrayList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(arrayList[position])
    }

    inner class ViewHolder(private val binding: ChildFoodOrderHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(myOrderResponceData: MyOrderResponceData) {
            binding.textOrderid.text = "Order No: ${myOrderResponceData.food_order_id}"
            binding.textOrderDate.text = myOrderResponceData.order_date
            binding.textPrice.text = myOrderResponceData.payable_amount
            binding.textOrderStatus.text = myOrderResponceData.food_order_status
            // The address fields go through string templates, so a null address or a null field
            // prints as the text "null" inside the joined line instead of being left out.
            binding.textAddress.text = " ${myOrderResponceData.address?.address},  ${myOrderResponceData.address?.locality}, " +
                    "${myOrderResponceData.address?.district},  ${myOrderResponceData.address?.state}, " +
                    " ${myOrderResponceData.address?.pincode}"
            // The listener is attached again on each bind, so a recycled view always reports the
            // row it currently shows.
            binding.llMain.setOnClickListener {

                // `adapterPosition` is read at click time, not at bind time. It can be
                // `RecyclerView.NO_POSITION` (-1) if the row is no longer bound to an item.
                onItemClickListener.onItemClick(it, adapterPosition)
            }
        }
    }
}
