package com.talnolia.ui.favourites.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talnolia.R
import com.talnolia.databinding.AdapterFavouriteListBinding
import com.talnolia.models.responsemodels.CafeDetails
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.util.AndroidUtility

/**
 * Shows the favourite cafes and reports clicks on the heart icon and on the whole row to
 * onItemClickListener, with the row position.
 */
class FavouriteListAdapter(
    val mContext: Context,
    val cafeList: ArrayList<CafeDetails>,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<FavouriteListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView.
        return ViewHolder(AdapterFavouriteListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return cafeList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData()
    }

    inner class ViewHolder(val binding: AdapterFavouriteListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
            // Every cafe shown in this list is a favourite
            cafeList[adapterPosition].isfavorite = 1
            with(binding) {
                val details = cafeList[adapterPosition]
                ivFavorite.isSelected = details.isfavorite == 1
                tvTitle.text = details.cafeName
                tvLoc.text = details.cafeLocation
                // A null or empty avgRating makes the left side null, which is not equal to 0.0, so
                // the rating is shown, formatted from the 0.0 fallback.
                if (details.avgRating?.toDoubleOrNull() != 0.0) {
                    tvRating.visibility = View.VISIBLE
                    tvRating.text = AndroidUtility.getOneDecimalFormat(details.avgRating?.toDoubleOrNull() ?: 0.0)
                } else {
                    binding.tvRating.visibility = View.GONE

                }
                tvPrice.text = "${mContext.getString(R.string.rupee_sign)} ${details.price}"

                ivFavorite.setOnClickListener {
                    // adapterPosition is read when the click happens, so it gives the row's
                    // position at that time rather than at bind time.
                    onItemClickListener.onItemClick(it, adapterPosition)
                }

                adapterllFavorites.setOnClickListener {
                    onItemClickListener.onItemClick(it, adapterPosition)
                }

                // Only the first image is loaded, and only when the list has at least one entry;
                // otherwise the picture a recycled row last showed is cleared.
                if (details.imageList != null && details.imageList?.size ?: 0 > 0) {
                    Glide.with(mContext).load(details.imageList?.get(0)?.image).into(ivCafeImage)
                } else {
                    Glide.with(mContext).clear(ivCafeImage)
                }

            }
        }

    }
}
