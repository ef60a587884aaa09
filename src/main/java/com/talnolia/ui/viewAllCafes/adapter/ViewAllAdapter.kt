/*
 * Shows cafe cards in a RecyclerView backed by a nullable, growable list. Each ViewHolder binds
 * its row from the cafe at its adapter position: name split on a hyphen, rating, location, first
 * image and favourite state. Every clickable view forwards the tapped view and the position to the
 * one OnItemClickListener, which must tell the targets apart by view. add appends a page of cafes
 * and notifies only the inserted range.
 */
package com.talnolia.ui.viewAllCafes.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.talnolia.databinding.AdapterViewAllBinding
import com.talnolia.models.responsemodels.CafeDetails
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.util.AndroidUtility
import androidx.recyclerview.widget.RecyclerView

class ViewAllAdapter(
    val mContext: Context,
    val mCafeList: ArrayList<CafeDetails>?,
    val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<ViewAllAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterViewAllBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData()
    }

    fun add(mCafeList: ArrayList<CafeDetails>) {
        // The old size is read before addAll, so the notified range starts at the first new row:
        // with 10 existing and 5 added it notifies (10, 5).
        val pos = this.mCafeList?.size ?: 0
        this.mCafeList?.addAll(mCafeList)
        notifyItemRangeInserted(pos, mCafeList.size)
    }

    override fun getItemCount(): Int {
        return mCafeList?.size ?: 0
    }

    inner class ViewHolder(val binding: AdapterViewAllBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
            binding.tvBookNow.setOnClickListener {
                onItemClickListener.onItemClick(it, adapterPosition)
            }

            binding.cafeImage.setOnClickListener {
                onItemClickListener.onItemClick(it, adapterPosition)
            }

            binding.ivFavorite.setOnClickListener {
                onItemClickListener.onItemClick(it, adapterPosition)
            }

            binding.rlMain.setOnClickListener {
                onItemClickListener.onItemClick(it, adapterPosition)
            }
            // The listeners above also read adapterPosition when clicked, so they report the row's
            // current position rather than the one it had at bind time.
            val cafe = mCafeList?.get(adapterPosition)
            // "Cafe Roma-Downtown" shows "Cafe Roma" as the name and "- Downtown" as the short
            // address; with "A-B-C" only "A" and "- B" are shown.
            if (cafe?.cafeName?.contains("-") == true) {
                val stringArray = cafe.cafeName?.split("-")
                binding.tvName.text = stringArray?.get(0)
                binding.tvAddressSort.text = "- ${stringArray?.get(1)}"
            } else {
                binding.tvName.text = cafe?.cafeName

                binding.tvAddressSort.text = ""
            }

            val ratings = cafe?.avgRating
            if (ratings != null && ratings != "") {
                    binding.ratingBar.rating = ratings.toFloat()
                    if (ratings.toDouble() != 0.0) {
                        binding.tvRating.text =
                            AndroidUtility.getOneDecimalFormat(ratings.toDouble())
                    } else {
                        binding.tvRating.text = ""
                    }

            } else {
                binding.ratingBar.rating = 0F
                binding.tvRating.text = ""
            }
            binding.tvAddress.text = cafe?.cafeLocation
            binding.tvDesc.text = ""

            binding.tvAddress.setOnClickListener {
                onItemClickListener.onItemClick(
                    it,
                    adapterPosition
                )

            }
            // Only the first image is loaded; clearing otherwise stops a recycled view from
            // keeping the previous cafe's picture.
            if (null != cafe?.imageList && (cafe.imageList?.size ?: 0) > 0) {
                Glide
                    .with(mContext)
                    .load(cafe.imageList?.get(0)?.image)
                    .into(binding.cafeImage)
            } else {
                Glide.with(mContext).clear(binding.cafeImage)
            }
            // Only an isfavorite value of exactly 1 selects the icon; any other value or a null
            // cafe leaves it unselected.
            binding.ivFavorite.isSelected = cafe?.isfavorite == 1

        }
    }
}
