/*
 * Shows AddOn entries as rows with a name and a rupee-prefixed price, and marks each row selected
 * from the model's isSelected flag. Each row is bound by reading addOnList at the holder's current
 * position. A tap only forwards the view and that position to the listener, because the adapter
 * never changes isSelected itself.
 */
package com.talnolia.ui.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.R
import com.talnolia.databinding.AdapterCrustBinding
import com.talnolia.models.responsemodels.AddOn
import com.talnolia.ui.interfaces.OnItemClickListener

class AddOnAdapter(
    val mContext: Context,
    var addOnList: ArrayList<AddOn>,
    val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<AddOnAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterCrustBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return addOnList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData()
    }

    inner class ViewHolder(val binding: AdapterCrustBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData() {
            val addon = addOnList[adapterPosition]

            binding.run {
                tvCrustName.text = addon.addonText
                tvPrice.text = "${mContext.getString(R.string.rupee_sign)} ${addon.addonPrice}"

                // This is set on every bind so that a recycled row does not keep the previous
                // add-on's selected state.
                rlCrushName.isSelected = addon.isSelected

                rlCrushName.setOnClickListener {
                    // adapterPosition is read when the tap happens, so the listener gets the row's
                    // current index even if items moved after binding.
                    onItemClickListener.onItemClick(it, adapterPosition)
                }
            }
        }
    }

}
