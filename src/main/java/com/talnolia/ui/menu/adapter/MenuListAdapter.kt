/*
 * Lists FoodData items as menu rows with a name, a description, a veg or non-veg icon, an image
 * loaded through Glide and a rupee price. Each row shows either an add button, for items with a
 * non-empty variant list, or a quantity picker. Both report to the same listener with the row's
 * position and the view that was used, which differs between the two. A user change on the picker
 * is written into mFoodList before the listener is called, so the listener can read the new count
 * from the list.
 */
package com.talnolia.ui.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talnolia.R
import com.talnolia.databinding.AdapterMenuBinding
import com.talnolia.models.responsemodels.FoodData
import com.talnolia.ui.interfaces.OnItemClickListener
import me.himanshusoni.quantityview.QuantityView

class MenuListAdapter(
    val mContext: Context,
    val mFoodList: ArrayList<FoodData>,
    val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<MenuListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterMenuBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return mFoodList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData()
    }

    inner class ViewHolder(val binding: AdapterMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
            val data = mFoodList[adapterPosition]

            binding.run {
                tvMenuName.text = data.name
                tvDesc.text = data.description
                when {
                    // Only the text nonveg matches, in any letter case; any other value, including
                    // null, shows the veg icon.
                    data.vegNonveg.equals("nonveg", true) -> {
                        ivMenuType.setImageResource(R.drawable.ic_nonveg)
                    }
                    else -> {
                        ivMenuType.setImageResource(R.drawable.ic_veg)
                    }
                }
                Glide.with(mContext).load(data.image).into(ivMenuImg)
                tvPriceTag.text = "${mContext.getString(R.string.rupee_sign)}${data.price}"

                // Items with variants show the add button instead of the quantity picker; the row
                // may be recycled, so both start as for an item without variants.
                tvAdd.visibility = View.GONE
                quantityView.visibility = View.VISIBLE
                // A null list and an empty list both keep the quantity picker, while a list with
                // one or more variants, for example one, shows the add button instead.
                if (data.mVariantList != null) {
                    if (data.mVariantList?.size ?: 0 > 0) {
                        tvAdd.visibility = View.VISIBLE
                        quantityView.visibility = View.GONE
                    }
                }

                // The add button changes no model data; it only passes the tap and the row's
                // current position on.
                tvAdd.setOnClickListener {
                    onItemClickListener.onItemClick(it, adapterPosition)
                }

                quantityView.apply {
                    setOnQuantityChangeListener(object : QuantityView.OnQuantityChangeListener {
                        override fun onQuantityChanged(
                            oldQuantity: Int,
                            newQuantity: Int,
                            programmatically: Boolean
                        ) {
                            // The count set from the model below is not a change by the user.
                            if (programmatically) return
                            // The item is looked up by the position at change time, and its
                            // quantity is stored before the listener runs.
                            mFoodList[adapterPosition].quantity = newQuantity
                            onItemClickListener.onItemClick(binding.quantityView, adapterPosition)
                        }

                        override fun onLimitReached() {}
                    })
                    // A null quantity in the model is shown as 0 on the picker.
                    quantity = data.quantity ?: 0
                }
            }
        }
    }
}
