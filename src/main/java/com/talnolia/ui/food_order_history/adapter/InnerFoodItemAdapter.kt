package com.talnolia.ui.food_order_history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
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
        val myOrderItemList: MyOrderItemList = arrayList.get(position)

        holder.bindData(myOrderItemList)
    }

    inner class ViewHolder(private val binding: ChildInnerFoodOrderItemBinding) : RecyclerView.ViewHolder(binding.root){
        fun bindData(myOrderItemList: MyOrderItemList) {
            binding.textProductDetails.setText(myOrderItemList.quantity+" X "+myOrderItemList.item_name)

            val llMain: LinearLayout = binding.llMain
            llMain.setOnClickListener {
                onItemClickListener.onItemClick(it, adapterPosition)
            }
        }

    }
}
