package com.talnolia.ui.food_order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talnolia.databinding.ChildAddOnFoodItemBinding
import com.talnolia.models.responsemodels.AddOnitemList
import com.talnolia.ui.interfaces.OnAddOnFoodItemClick

import java.util.ArrayList

/**
 * Lists one checkbox row per add-on; each check or uncheck is reported to the listener, which
 * keeps the running selection. checkedIds holds the checked add-ons, so a recycled row shows the
 * state of the add-on now bound to it.
 */
class AddOnFoodItemListAdapter(val mContext: Context, val itemList : ArrayList<AddOnitemList>, val onItemClickListener : OnAddOnFoodItemClick): RecyclerView.Adapter<AddOnFoodItemListAdapter.ViewHolder>() {
    private val checkedIds = HashSet<String>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddOnFoodItemListAdapter.ViewHolder {
        val binding = ChildAddOnFoodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding : ChildAddOnFoodItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bindData(addOnitemList: AddOnitemList) {
           binding.apply {
                textItemName.text = addOnitemList.addon_name.toString()
                // The price is prefixed with the rupee sign, so a price of 50 shows as "₹50".
                val price = "\u20b9"+addOnitemList.addon_price
                textPrice.text = price
               // Checking reports an increase of 1 and unchecking a decrease of 1 under the add-on
               // id; a missing id is sent as an empty string. The listener is removed while the
               // box takes this add-on's state, so binding reports nothing.
               chAddOnItem.setOnCheckedChangeListener(null)
               chAddOnItem.isChecked = checkedIds.contains(addOnitemList.food_item_addon_id ?: "")
               chAddOnItem.setOnCheckedChangeListener { buttonView, isChecked ->
                   if (isChecked){
                       checkedIds.add(addOnitemList.food_item_addon_id ?: "")
                       onItemClickListener.countIncreased(1,addOnitemList.food_item_addon_id ?: "")
                   }else{
                       checkedIds.remove(addOnitemList.food_item_addon_id ?: "")
                       onItemClickListener.countDecreased(1,addOnitemList.food_item_addon_id ?: "")
                   }
               }
           }
        }
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: AddOnFoodItemListAdapter.ViewHolder, position: Int) {
        holder.bindData(itemList[position])
    }

}
