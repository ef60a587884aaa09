/*
 * Shows benefit entries in a RecyclerView, one row per BenefitsData, with each benefitDescription
 * rendered as HTML. onCreateViewHolder inflates the row binding using the supplied context, and
 * onBindViewHolder leaves the work to the holder. The holder reads its item from the adapter's
 * list by adapterPosition.
 */
package com.talnolia.ui.clubmembership.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talnolia.databinding.AdapterBenefitsBinding
import com.talnolia.models.responsemodels.BenefitsData

class BenifitsAdapter(
    val mContext: Context,
    val benefitList: ArrayList<BenefitsData>?
)  : RecyclerView.Adapter<BenifitsAdapter.ViewHolder>() {


    /**
     * The holder is inner so that bindData can read the adapter's benefitList directly.
     */
    inner class ViewHolder(val binding: AdapterBenefitsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData() {

            val data = benefitList?.get(adapterPosition)
            binding.tvBenifitDesc.text = Html.fromHtml(data?.benefitDescription)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterBenefitsBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so no holder is bound and bindData never indexes into
        // it.
        return if (benefitList == null) 0 else benefitList?.size!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData()
    }

}
