/*
 * Binds wallet transactions into RecyclerView rows, one row per TransactionData in
 * transactionList. onCreateViewHolder inflates the row through view binding. onBindViewHolder
 * hands off to the inner ViewHolder, which reads its own entry from the shared list. Each row gets
 * a debit or credit style chosen from addWallet, a signed rupee amount and a reformatted date.
 */
package com.talnolia.ui.wallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.R
import com.talnolia.databinding.AdapterWalletBinding
import com.talnolia.models.responsemodels.TransactionData
import com.talnolia.util.AndroidUtility
import java.util.ArrayList

class WalletAdapter(
    val mContext: Context,
    val transactionList: ArrayList<TransactionData>
) : RecyclerView.Adapter<WalletAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletAdapter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AdapterWalletBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = transactionList.size


    override fun onBindViewHolder(holder: WalletAdapter.ViewHolder, position: Int) {
        holder.bindData()
    }

    inner class ViewHolder(val binding: AdapterWalletBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData() {

            // The divider line is hidden on the last row
            when (adapterPosition) {

                itemCount - 1 -> binding.viewLine.visibility = View.GONE
                else -> binding.viewLine.visibility = View.VISIBLE
            }

            val data = transactionList[layoutPosition]

            // Only "0" (debit: red circle, minus sign) and "1" (credit: green circle, plus sign)
            // are handled; any other addWallet value sets none of the description, circle or
            // amount views.
            when {
                data.addWallet.equals("0") -> {
                    // Both parts are lowercased, so transactionType "Recharge" with paymentMode
                    // "UPI" gives "Debited for recharge via upi".
                    binding.tvTransactionDesc.text = "Debited for " + data.transactionType?.toLowerCase() + " via " + (data.paymentMode?.toLowerCase())
                    binding.viewCircle.setBackgroundResource(R.drawable.circle_red)
                    binding.tvAmount.text = "- " + mContext.getString(R.string.rupee_sign) + " " + data.amount
                    binding.tvAmount.setTextColor(mContext.resources.getColor(R.color.colorRed))

                }
                data.addWallet.equals("1") -> {
                    binding.tvTransactionDesc.text = "Credited to " + data.transactionType?.toLowerCase() + " via " + (data.paymentMode?.toLowerCase())
                    binding.viewCircle.setBackgroundResource(R.drawable.circle_green)
                    binding.tvAmount.text = "+ " + mContext.getString(R.string.rupee_sign) + " " + data.amount
                    binding.tvAmount.setTextColor(mContext.resources.getColor(R.color.colorGreen))
                }
            }

            // A null date passes this check because null is not equal to "", and is then passed to
            // the formatter as an empty string. The formatter converts a 24-hour "yyyy-MM-dd
            // HH:mm:ss" value to day, short month name, year and a 12-hour time with AM/PM.
            if (data.transactionDate?.trim() != "") {
                binding.tvTransactionDate.text = AndroidUtility.formatDateFromString("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy hh:mm a", data.transactionDate ?: "")
            } else {
                binding.tvTransactionDate.text = ""
            }
        }
    }
}
