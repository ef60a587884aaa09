/*
 * Renders a cart's add-on items as a list and routes each row's quantity changes to the
 * OnAddOnFoodItemViewCartClick listener. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder passes the entry at that position to ViewHolder.bindData. bindData fills in the
 * text, switches between the selector and the out-of-stock view, sets the selector's count and
 * installs count callbacks. itemList is read directly by getItemCount and onBindViewHolder.
 */
package com.talnolia.ui.food_order_view_cart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talnolia.databinding.ChildAddOnFoodItemViewCartBinding
import com.talnolia.models.responsemodels.AddOnitemList
import com.talnolia.models.responsemodels.FoodItemList
import com.talnolia.ui.interfaces.OnAddOnFoodItemViewCartClick
import com.talnolia.ui.widget.SelectNumberOfItem

class AddOnFoodItemViewCartListAdapter(
    val mContext: Context,
    val itemList: ArrayList<AddOnitemList>,
    val onItemClickListener: OnAddOnFoodItemViewCartClick
) : RecyclerView.Adapter<AddOnFoodItemViewCartListAdapter.ViewHolder>() {
    
    inner class ViewHolder(val binding: ChildAddOnFoodItemViewCartBinding) :
        RecyclerView.ViewHolder(binding.root) {
        
        fun bindData(addOnitemList: AddOnitemList) {
            binding.textItemName.text = addOnitemList.addon_name.toString()
            binding.textPrice.text = "₹${addOnitemList.addon_price}"
            
            // Only the exact string "1" counts as available; any other value, including null,
            // shows the overlay and out-of-stock text and hides the selector.
            if (addOnitemList.is_seen == "1") {
                binding.llView.visibility = View.GONE
                binding.selectNumberOfRoom.visibility = View.VISIBLE
                binding.textOutOfStock.visibility = View.GONE
            } else {
                binding.llView.visibility = View.VISIBLE
                binding.textOutOfStock.visibility = View.VISIBLE
                binding.selectNumberOfRoom.visibility = View.GONE
            }
            // The selector receives a FoodItemList built from this add-on's item_id (an empty
            // string when null) and quantity before its count is set.
            binding.selectNumberOfRoom.item(
                FoodItemList(
                    addOnitemList.item_id ?: "",
                    quantity = addOnitemList.quantity
                ), true
            )
            
            
            // A null quantity shows 0; otherwise quantity is converted with toInt, so a quantity
            // of 3 shows 3.
            when {
                addOnitemList.quantity != null -> {
                    binding.selectNumberOfRoom
                        .setNumberOfItem(addOnitemList.quantity!!.toInt())
                }
                else -> {
                    binding.selectNumberOfRoom
                        .setNumberOfItem(0)
                }
            }
            
            // Both callbacks capture addOnitemList from this bind call, so their ids come from the
            // entry bound here.
            binding.selectNumberOfRoom.setCountCallback(object :
                SelectNumberOfItem.Callback {
                override fun countIncreased(
                    item: FoodItemList
                ) {
                    // Reports the count the row moves to: with the selector at 2 the listener
                    // receives 3, along with item_id and food_item_addon_id, each replaced by an
                    // empty string when null.
                    onItemClickListener
                        .countIncreased(
                            binding.selectNumberOfRoom.getCount() + 1,
                            addOnitemList.item_id ?: "",
                            addOnitemList.food_item_addon_id ?: ""
                        )
                }
                
                override fun countDecreased(
                    item: FoodItemList
                ) {
                    // Works like the increase path but subtracts one, so 2 becomes 1, and also
                    // passes adapterPosition, which is read when the click happens rather than at
                    // bind time.
                    onItemClickListener
                        .countDecreased(
                            binding.selectNumberOfRoom.getCount() - 1,
                            addOnitemList.item_id ?: "",
                            addOnitemList.food_item_addon_id ?: "",
                            adapterPosition
                        )
                }
            })
        }
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ChildAddOnFoodItemViewCartBinding
            .inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
    
    override fun getItemCount(): Int {
        return itemList.size
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(itemList[position])
    }
    
}
