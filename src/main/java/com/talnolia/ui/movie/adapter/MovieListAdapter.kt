/*
 * Shows movie posters in a RecyclerView, binding each row's image and selected state from
 * movieList and forwarding taps to onItemClickListener along with the row position. ViewHolder is
 * an inner class, so it reads the adapter's list and listener directly.
 */
package com.talnolia.ui.movie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talnolia.databinding.AdapterMovieListBinding
import com.talnolia.models.responsemodels.Movies
import com.talnolia.ui.interfaces.OnItemClickListener

class MovieListAdapter(
    val mContext: Context,
    val movieList: ArrayList<Movies>,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<MovieListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterBinding: AdapterMovieListBinding =
            AdapterMovieListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(adapterBinding)
    }

    override fun getItemCount(): Int {
        return movieList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData()
    }

    inner class ViewHolder(val binding: AdapterMovieListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
            // Reads adapterPosition instead of the bound position argument. A null isSelected is
            // shown as not selected.
            val imageUrl = movieList[adapterPosition].image
            binding.movieImage.isSelected = movieList[adapterPosition].isSelected ?: false
            Glide.with(mContext)
                .load(imageUrl)
                .into(binding.movieImage)

            // adapterPosition is read when the tap happens, not at bind time, so the listener gets
            // the row's current position even after items move.
            binding.movieImage.setOnClickListener(View.OnClickListener {
                onItemClickListener.onItemClick(
                    it,
                    adapterPosition
                )
            })
        }
    }
}
