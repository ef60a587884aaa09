/*
 * Supplies a RecyclerView with rows inflated from the AdapterSearchBinding layout; the row count
 * is fixed rather than taken from data, and each bind calls the holder's bindData.
 */
package com.talnolia.ui.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.databinding.AdapterSearchBinding
import com.talnolia.ui.interfaces.OnItemClickListener

class SearchAdapter(
    val mContext: Context,
    onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    /**
     * The count is constant, so ten rows always show.
     */
    override fun getItemCount(): Int {
       return 10
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
     // attachToRoot is false because RecyclerView attaches each row view itself.
     return ViewHolder(AdapterSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
     holder.bindData()
    }

    inner class ViewHolder(val binding: AdapterSearchBinding) : RecyclerView.ViewHolder(binding.root) {

     fun bindData() {
     }
    }
}
