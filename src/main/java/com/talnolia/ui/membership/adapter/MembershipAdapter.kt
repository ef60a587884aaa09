/*
 * Binds MembershipData items to rows that show the package name parsed as HTML, the price after
 * the rupee-sign string resource, and the discount with a percent suffix. The adapter keeps the
 * caller's ArrayList itself, so the row count and bound data follow that list. Tapping a row
 * passes the tapped view and its position to the listener.
 */
package com.talnolia.ui.membership.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.R
import com.talnolia.databinding.AdapterMembershipBinding
import com.talnolia.models.responsemodels.MembershipData
import com.talnolia.ui.interfaces.OnItemClickListener

class MembershipAdapter(
    val mContext: Context,
    val packageList: ArrayList<MembershipData>,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<MembershipAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterMembershipBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)


    }

    override fun getItemCount(): Int {
        return packageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData()
    }

    inner class ViewHolder(val binding: AdapterMembershipBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
            // The item is looked up by the holder's current adapterPosition, not by the position
            // argument given to onBindViewHolder.
            val data = packageList[adapterPosition]
            binding.apply {
                tvPackageName.text = Html.fromHtml(data.packageName)
                // A price of "499" shows as the rupee sign, a space, then 499.
                tvPackagePrice.text = mContext.resources.getString(R.string.rupee_sign) +" " + data.packagePrice
                tvDiscountPercentage.text = data.discountPercent + " %"
                llMembership.setOnClickListener {
                    // The position is read when the row is tapped, not captured at bind time.
                    onItemClickListener.onItemClick(it, adapterPosition)
                }
            }
        }

    }

}
