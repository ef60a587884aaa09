/*
 * Binds a nullable list of EntertainmentMedia items to RecyclerView rows, each showing one image.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder hands off to the holder's
 * bindData. bindData reads the item at the holder's adapterPosition, loads or clears its image
 * with Glide and copies the item's isSelected flag onto the image view's selected state. Image
 * taps go to the supplied OnItemClickListener along with the row's current position.
 */
package com.talnolia.ui.entertainmentmedia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talnolia.databinding.AdapterEntertainmentMediaBinding
import com.talnolia.models.EntertainmentMedia
import com.talnolia.ui.interfaces.OnItemClickListener

class EntertainmentMediaAdapter(
    val mContext: Context,
    val mediaTypeList: java.util.ArrayList<EntertainmentMedia>?,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<EntertainmentMediaAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: AdapterEntertainmentMediaBinding = AdapterEntertainmentMediaBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Returns recyclerview items size
     */
    override fun getItemCount(): Int {

        // A null list counts as empty, so no rows are created and bindData never runs against a
        // null list.
        return if (mediaTypeList != null) {
            mediaTypeList.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: EntertainmentMediaAdapter.ViewHolder, position: Int) {

        // The position argument is ignored; bindData reads adapterPosition itself.
        holder.bindData()
    }


    /**
     * ViewHolder class - (Click listeners and views initialise here)
     */
    inner class ViewHolder(val binding: AdapterEntertainmentMediaBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData() {


            // The image is loaded only for a non-empty mediaImage; a null or empty value clears
            // the drawable the view had from its previous binding.
            if (mediaTypeList?.get(adapterPosition)?.mediaImage!=null && !mediaTypeList.get(adapterPosition)?.mediaImage.isNullOrEmpty()) {

                Glide.with(mContext)
                    .load(mediaTypeList?.get(adapterPosition)?.mediaImage)
                    .into(binding.mediaImage)

            } else {
                Glide.with(mContext).clear(binding.mediaImage)
            }
            // A null item or a null isSelected leaves the view unselected, so a recycled view does
            // not keep the previous row's selection.
            binding.mediaImage.isSelected = mediaTypeList?.get(adapterPosition)?.isSelected ?: false

            binding.mediaImage.setOnClickListener {
                // adapterPosition is read when the tap happens, not when the row is bound. If the
                // row has since been removed, it can be RecyclerView.NO_POSITION.
                onItemClickListener.onItemClick(it, adapterPosition)

            }

        }
    }
}
