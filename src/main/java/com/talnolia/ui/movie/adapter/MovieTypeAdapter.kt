/*
 * Lists movie categories as radio buttons in a RecyclerView, labelling each with category_name,
 * checking it from isSelected and reporting taps to onItemClickListener. movieTypeList is a var,
 * so the whole list can be replaced, after which the adapter must be notified.
 */
package com.talnolia.ui.movie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.databinding.AdapterMovieTypeBinding
import com.talnolia.models.Category
import com.talnolia.ui.interfaces.OnItemClickListener

class MovieTypeAdapter(
    val mContext: Context,
    var movieTypeList: ArrayList<Category>,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<MovieTypeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterBinding: AdapterMovieTypeBinding =
            AdapterMovieTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(adapterBinding)
    }

    override fun getItemCount(): Int {
        return movieTypeList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData()
    }

    inner class ViewHolder(val binding: AdapterMovieTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
            val data = movieTypeList[adapterPosition]
            binding.radMovieType.text = data.category_name
            // The checked state is set only at bind time. A tap checks the button on screen, so
            // isSelected in the list must be updated and the row rebound for the two to agree.
            binding.radMovieType.isChecked = data.isSelected
            binding.radMovieType.setOnClickListener(View.OnClickListener {
                onItemClickListener.onItemClick(it, adapterPosition)
            })
        }
    }
}
