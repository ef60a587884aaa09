/*
 * Shows a RecyclerView list of saved addresses. Each row shows the name, phone and a one-line
 * address, and marks the default address. Taps on edit, delete or make-default are passed, with
 * that row's address, to the OnFoodSelectAddressClick given to the constructor. The adapter reads
 * addressList in place, so its size is the row count.
 */
package com.talnolia.ui.food_select_address.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.databinding.ChildSelectAddressListBinding
import com.talnolia.models.responsemodels.AddressList
import com.talnolia.ui.interfaces.OnFoodSelectAddressClick

/**
 * Saved addresses with edit, delete and make-default actions; the default one is marked.
 */
class SelectAddressAdapter(
    val mContext: Context,
    val addressList: ArrayList<AddressList>,
    val onFoodSelectAddressClick: OnFoodSelectAddressClick
) : RecyclerView.Adapter<SelectAddressAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ChildSelectAddressListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = addressList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(addressList[position])
    }

    inner class ViewHolder(private val binding: ChildSelectAddressListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(address: AddressList) {
            binding.textName.text = address.name
            binding.textPhone.text = address.phone
            // The parts are joined in a fixed order, so a null part prints as the text "null". For
            // example, locality X and pincode 560001 give "…, X, …, <state> 560001".
            binding.textAddress.text =
                "${address.address}, ${address.locality}, ${address.district}, ${address.state} ${address.pincode}"
            // Only the exact string "1" shows the label. Null, "0" or any other value hides it.
            binding.textDefault.visibility = if (address.is_default == "1") View.VISIBLE else View.GONE
            // Listeners are set again on every bind, so a recycled holder calls back with the
            // address it shows now, not the one it was first bound to.
            binding.textEdit.setOnClickListener { onFoodSelectAddressClick.editAddress(address) }
            binding.textDelete.setOnClickListener { onFoodSelectAddressClick.deleteAddress(address) }
            binding.textMakeDefault.setOnClickListener { onFoodSelectAddressClick.marksAsDefalutAddress(address) }
        }
    }
}
