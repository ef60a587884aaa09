/*
 * Shows cafes in a RecyclerView, one AdapterHomeBinding row per entry in cafeList, which the
 * adapter holds and extends in place through add. Each row reads its cafe from cafeList at the
 * holder's adapterPosition and fills in the name, address, rating, first image and favourite
 * state. The tvBookNow, rlMain, ivFavorite and cafeImage views all report clicks to the same
 * OnItemClickListener with the row position. The listener tells these actions apart only by the
 * View it receives.
 */
package com.talnolia.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.talnolia.databinding.AdapterHomeBinding
import com.talnolia.models.responsemodels.CafeDetails
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.util.AndroidUtility
import androidx.recyclerview.widget.RecyclerView

class HomeAdapter(
    val mContext:Context,
    val cafeList:ArrayList<CafeDetails>,
    val onItemClickListener: OnItemClickListener):
    RecyclerView.Adapter<HomeAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(
           binding
        )
    }

    /**
     * Copies the new cafes onto the end of cafeList and signals only the added range, so rows
     * already shown are not rebound. For example, with 10 rows and 5 new cafes, rows 10 to 14 are
     * reported as inserted.
     */
    fun add(mCafeList: ArrayList<CafeDetails>) {
        val startCount = cafeList.size
        cafeList.addAll(mCafeList)
        notifyItemRangeInserted(startCount, mCafeList.size)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // bindData ignores the position argument and uses the holder's adapterPosition.
        holder.bindData()
    }

    override fun getItemCount(): Int {
        return cafeList.size
    }

    inner class ViewHolder(val binding:AdapterHomeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData() {
            // The click listeners are set again on every bind. Each one reads adapterPosition when
            // it is clicked, not when it is bound.
            binding.tvBookNow.setOnClickListener {
                onItemClickListener.onItemClick(it, adapterPosition)
            }
            binding.rlMain.setOnClickListener {
                onItemClickListener.onItemClick(it, adapterPosition)
            }
            binding.ivFavorite.setOnClickListener {
                onItemClickListener.onItemClick(it, adapterPosition)
            }
            binding.cafeImage.setOnClickListener {
                onItemClickListener.onItemClick(it, adapterPosition)
            }
            val cafe =  cafeList[adapterPosition]

            // A cafe name of the form "name-address" is shown on two lines
            if(cafe.cafeName?.contains("-") == true){
                // For example, "Blue Cup-Main St" shows "Blue Cup" as the name and "- Main St" as
                // the address. Only the first two pieces of the split are shown.
                val split = cafe.cafeName?.split("-")
                binding.tvName.text = split?.get(0)
                binding.tvAddress.text = "- "+split?.get(1)
            }else{
                binding.tvName.text = cafe.cafeName
                binding.tvAddress.text = ""
            }
            // A null or empty rating clears the bar and text, as a zero rating does.
            if(cafe.avgRating != null && cafe.avgRating != "")
            {
                // For example, "4.25" fills the bar to 4.25 and shows getOneDecimalFormat(4.25).
                // "0" gives an empty bar and blank text.
                binding.ratingBar.rating = cafe.avgRating?.toFloat() ?: 0F
                if(cafe.avgRating?.toDouble() ?: 0.0 != 0.0)
                    binding.tvRating.text = AndroidUtility.getOneDecimalFormat(cafe.avgRating?.toDouble() ?: 0.0)
                else
                    binding.tvRating.text = ""
            }else
            {
                binding.ratingBar.rating = 0F
                binding.tvRating.text = ""
            }
            // Only the first image of the list is loaded. A null or empty list falls through to
            // clearing the image.
            if(cafe.imageList != null && cafe.imageList?.size ?: 0 > 0) {
                Glide.with(mContext).load(cafe.imageList?.get(0)?.image)
                    .into(binding.cafeImage)
            }else
            {
                // Resource id 0 clears the drawable, so a recycled row does not keep another
                // cafe's picture.
                binding.cafeImage.setImageResource(0)
            }
            // The heart is selected only when isfavorite equals 1. Any other value leaves it
            // unselected.
            binding.ivFavorite.isSelected = cafe.isfavorite == 1
        }
    }
}
