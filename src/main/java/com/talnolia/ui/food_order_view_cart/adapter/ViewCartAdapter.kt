/*
 * Renders the cart's food items as a list and forwards each row's quantity changes and selector
 * errors to the OnFoodViewItemClick listener. onBindViewHolder passes the entry at a position to
 * ViewHolder.bindData. bindData writes the name and price, gives the SelectNumberOfItem widget the
 * item and its count, and switches between the selector and the out-of-stock overlay. It then
 * installs the error and count callbacks. The row logic mirrors the add-on adapter, except that
 * the widget receives the cart entry object itself.
 */
package com.talnolia.ui.food_order_view_cart.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talnolia.databinding.ChildViewCartListBinding
import com.talnolia.models.responsemodels.FoodItemList
import com.talnolia.ui.interfaces.OnFoodViewItemClick
import com.talnolia.ui.widget.SelectNumberOfItem

class ViewCartAdapter(
    val mContext: Context,
    val itemList: ArrayList<FoodItemList>,
    val onItemClickListener: OnFoodViewItemClick
) :
    RecyclerView.Adapter<ViewCartAdapter.ViewHolder>() {
    
    inner class ViewHolder(val binding: ChildViewCartListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        
        fun bindData(cartItemList: FoodItemList) {
            binding.textItemName.text = cartItemList.item_name
            binding.textPrice.text = "₹${cartItemList.price}"
            
            // The widget is given cartItemList directly, not a FoodItemList built from its fields.
            binding.selectNumberOfRoom.item(cartItemList, true)
            
            // A null quantity shows 0; otherwise quantity goes through toInt, so a quantity of 4
            // shows 4.
            when {
                cartItemList.quantity != null -> {
                    binding.selectNumberOfRoom
                        .setNumberOfItem(cartItemList.quantity!!.toInt())
                }
                else -> {
                    binding.selectNumberOfRoom
                        .setNumberOfItem(0)
                }
            }
            
            // Visibility is set after the count. Only is_seen equal to "1" keeps the selector
            // visible; any other value, null included, shows the overlay and out-of-stock text
            // instead.
            if (cartItemList.is_seen == "1") {
                binding.llView.visibility = View.GONE
                binding.selectNumberOfRoom.visibility = View.VISIBLE
                binding.textOutOfStock.visibility = View.GONE
            } else {
                binding.llView.visibility = View.VISIBLE
                binding.textOutOfStock.visibility = View.VISIBLE
                binding.selectNumberOfRoom.visibility = View.GONE
            }
            
            // Consumes clicks on the out-of-stock overlay without any action
            binding.llView.setOnClickListener {
            
            }
            
            binding.selectNumberOfRoom.setErrorCallback(object :
                SelectNumberOfItem.ErrorCallback {
                // The log tag and text are fixed. The widget's message reaches the listener
                // through !!, which throws if the message is null.
                override fun error(message: String?) {
                    Log.e("Login Required", "Login Required")
                    onItemClickListener.errorMessage(message!!)
                }
            })
            
            binding.selectNumberOfRoom.setCountCallback(object :
                SelectNumberOfItem.Callback {
                override fun countIncreased(
                    item: FoodItemList
                ) {
                    // Forwards the current count plus one, so 1 becomes 2, together with the item
                    // the widget passes to this callback.
                    onItemClickListener.countIncreased(
                        binding.selectNumberOfRoom.getCount() + 1, item
                    )
                }
                
                override fun countDecreased(
                    item: FoodItemList
                ) {
                    // Forwards the current count minus one, the bound entry's item_id or an empty
                    // string, and the holder's adapterPosition as read when the click happens.
                    onItemClickListener.countDecreased(
                        binding.selectNumberOfRoom.getCount() - 1,
                        cartItemList.item_id ?: "",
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
        val binding =
            ChildViewCartListBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
    
    override fun getItemCount(): Int {
        return itemList.size
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(itemList[position])
    }
    
}
