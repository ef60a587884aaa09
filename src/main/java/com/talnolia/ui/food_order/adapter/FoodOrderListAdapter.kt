/*
 * Builds a list of food categories, where each row holds a title and a nested list of that
 * category's items shown by ItemListAdapter. Count changes and error messages from the nested
 * adapters pass through an anonymous OnFoodItemClick. It forwards each call unchanged to the
 * listener given here, so the caller sees every category's events through one interface. isLogin
 * is handed to every nested adapter as it stands.
 */
package com.talnolia.ui.food_order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talnolia.databinding.ChildMenuListingBinding
import com.talnolia.models.responsemodels.FoodItemList
import com.talnolia.models.responsemodels.FoodItemListData
import com.talnolia.ui.interfaces.OnFoodItemClick

import java.util.ArrayList

class FoodOrderListAdapter(
    val mContext: Context,
    val itemList: ArrayList<FoodItemListData>,
    val onItemClickListener: OnFoodItemClick,
    val isLogin: Boolean
) : RecyclerView.Adapter<FoodOrderListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ChildMenuListingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: FoodOrderListAdapter.ViewHolder, position: Int) {
        holder.bindData(itemList[position])
    }

    inner class ViewHolder(private val binding: ChildMenuListingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(foodItemListData: FoodItemListData) {
           binding.apply {
                itemName.text = foodItemListData.category_name
                // The nested list is set up only when the category has at least one item; an empty
                // or null list clears the adapter the child RecyclerView had before.
                if ((foodItemListData.items?.size ?: 0) > 0) {
                    // A fresh layout manager and adapter are made on every bind, so a recycled row
                    // never shows the previous category's items. Any scroll state of the nested
                    // list is lost on rebind.
                    recycleviewChildItem.layoutManager = LinearLayoutManager(mContext)
                    // The empty-list fallback only satisfies the parameter type, since the size
                    // check above already rules out a null list.
                    recycleviewChildItem.adapter = ItemListAdapter(
                    mContext,
                    foodItemListData.items ?: ArrayList(),
                    object : OnFoodItemClick {
                        // Increases carry the whole FoodItemList, while decreases carry only the
                        // item id.
                        override fun countIncreased(count: Int, item: FoodItemList) {
                            onItemClickListener.countIncreased(count, item)
                        }

                        override fun countDecreased(count: Int, itemId: String) {
                            onItemClickListener.countDecreased(count, itemId)
                        }

                        override fun errorMessage(message: String) {
                            onItemClickListener.errorMessage(message)
                        }

                    },
                    isLogin

                )
                } else recycleviewChildItem.adapter = null

            }
        }
    }

}
