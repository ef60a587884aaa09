/*
 * Shows food items as RecyclerView rows and passes quantity-selector events on to an
 * OnFoodItemClick listener. onCreateViewHolder inflates a row binding, and onBindViewHolder hands
 * the item at that position to ViewHolder.bindData. bindData sets every view's text, visibility
 * and icon on each call, so a recycled row shows only the current item's state. The row's
 * SelectNumberOfItem widget raises the count and error events, and the callbacks set here turn
 * them into listener calls.
 */
package com.talnolia.ui.food_order.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.R
import com.talnolia.databinding.ChildInnerFoodItemBinding
import com.talnolia.models.responsemodels.FoodItemList
import com.talnolia.ui.dashboard.equalsIgnoreCase
import com.talnolia.ui.interfaces.OnFoodItemClick
import com.talnolia.ui.widget.SelectNumberOfItem

/**
 * getItemCount reads itemList's size each time it is called, so adding to or removing from the
 * list shows only after the adapter is notified.
 */
class ItemListAdapter(val mContext: Context, val itemList: ArrayList<FoodItemList>, val onItemClickListener: OnFoodItemClick, val isLogin: Boolean) : RecyclerView.Adapter<ItemListAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ChildInnerFoodItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(foodItemList: FoodItemList) {
            binding.textItemName.text = foodItemList.item_name
            binding.textDesc.text = foodItemList.description
            binding.textPrice.text = "\u20B9" + foodItemList.price
            // A null quantity sets the selector to 0, so a recycled row never keeps the count of
            // the item it showed before.
            if (foodItemList.quantity != null) {
                binding.selectNumberOfItem.setNumberOfItem(foodItemList.quantity!!.toInt())
            } else {
                binding.selectNumberOfItem.setNumberOfItem(0)
            }
            // When is_disabled is "0" the selector is hidden, and llView and textOutOfStock are
            // hidden too, as in a fresh row, so a recycled row drops the state it last had.
            if (foodItemList.is_disabled.equals("0")) {
                binding.selectNumberOfItem.visibility = GONE
                binding.llView.visibility = GONE
                binding.textOutOfStock.visibility = GONE
            } else {
                // For an item that is not disabled, is_seen "1" shows the selector and hides the
                // overlay; any other value shows the overlay and the out-of-stock text instead.
                if (foodItemList.is_seen.equals("1")) {
                    binding.llView.visibility = GONE
                    binding.selectNumberOfItem.visibility = VISIBLE
                    binding.textOutOfStock.visibility = GONE
                } else {
                    binding.llView.visibility = VISIBLE
                    binding.selectNumberOfItem.visibility = GONE
                    binding.textOutOfStock.visibility = VISIBLE
                }
            }
            // Consumes clicks on the overlay without doing anything
            binding.llView.setOnClickListener { }
            // "non-veg" is checked before "veg"; a slug matching neither leaves the icon
            // INVISIBLE, so it still holds its place in the layout.
            if (foodItemList.slug?.equalsIgnoreCase("non-veg") == true) {
                binding.imgCategory.visibility = VISIBLE
                binding.imgCategory.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_non_veg))
            } else if (foodItemList.slug?.equalsIgnoreCase("veg") == true) {
                binding.imgCategory.visibility = VISIBLE
                binding.imgCategory.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_veg_new))
            } else {
                binding.imgCategory.visibility = INVISIBLE
            }
            // The selector gets the item and the isLogin flag, and both callbacks are set again on
            // each bind, so they refer to this holder's binding.
            binding.selectNumberOfItem.item(foodItemList, isLogin)
            binding.selectNumberOfItem.setErrorCallback(object : SelectNumberOfItem.ErrorCallback {
                override fun error(message: String?) {
                    Log.e("Login Required", "Login Required")
                    // The selector's error message is logged under a fixed tag and passed on to
                    // the listener.
                    onItemClickListener.errorMessage(message!!)
                }

            })
            binding.selectNumberOfItem.setCountCallback(object : SelectNumberOfItem.Callback {
                override fun countIncreased(item: FoodItemList) {
                    // The listener gets the selector's current count plus one; for example, a
                    // getCount of 2 is reported as 3.
                    val count = binding.selectNumberOfItem.getCount()+1
                    onItemClickListener.countIncreased(count, item)
                }

                override fun countDecreased(item: FoodItemList) {
                    // Uses the current count minus one, so a getCount of 1 is reported as 0.
                    val count = binding.selectNumberOfItem.getCount()-1
                    // An item with a null food_item_id is reported with an empty string as its id.
                    onItemClickListener.countDecreased(count, item.food_item_id?:"")
                }
            })
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ChildInnerFoodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(itemList[position])
    }

}
