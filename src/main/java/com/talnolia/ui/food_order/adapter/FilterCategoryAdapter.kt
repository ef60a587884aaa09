/*
 * Lists food categories as tappable rows and highlights the selected one. Each tap hands the
 * tapped view and the row's current adapter position to the listener, which holds the selection
 * logic. The highlight comes only from each item's isSelected value at bind time. setData swaps
 * the list that the count and binding read from.
 */
package com.talnolia.ui.food_order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talnolia.R
import com.talnolia.databinding.ChildFoodFilterCategoryListBinding
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.ui.interfaces.OnItemClickListener

import java.util.ArrayList

class FilterCategoryAdapter(val mContext: Context,
                                var arrayList: ArrayList<FoodCategoryData>,
                                val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<FilterCategoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding= ChildFoodFilterCategoryListBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false

        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: FilterCategoryAdapter.ViewHolder, position: Int) {
        holder.bindData(arrayList[position])
    }

    inner class ViewHolder(private val binding: ChildFoodFilterCategoryListBinding): RecyclerView.ViewHolder(binding.root) {

        fun bindData(foodCategoryData: FoodCategoryData) {
            binding.apply {
                textCategoryName.text= foodCategoryData.category_name
                clBackgroundColor.setOnClickListener {
                    // adapterPosition is read at tap time, so it follows moves. It is
                    // RecyclerView.NO_POSITION (-1) if the row is tapped while it is being
                    // removed.
                    onItemClickListener.onItemClick(it,adapterPosition)
                }

                // Only the exact string "1" gives black, and any other value, such as "0", gets
                // the reserve colour. Both branches set a colour, so a recycled row never keeps
                // the previous category's highlight.
                if (foodCategoryData.isSelected.equals("1")) {
                    binding.clBackgroundColor.setBackgroundColor(mContext.resources.getColor(R.color.black))

                } else {
                    binding.clBackgroundColor.setBackgroundColor(mContext.resources.getColor(R.color.colorReserveBG))
                }

            }
        }

    }
    fun setData(arrayList : ArrayList<FoodCategoryData>){
        this.arrayList= arrayList
    }
}
