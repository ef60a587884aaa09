/*
 * Shows categories as checkable buttons, each labelled with the category name in lower case and
 * checked from the model's isSelected flag. Each row is bound by reading categoryList at the
 * holder's current position. A tap only forwards the view and position to the listener, and the
 * adapter never changes isSelected. Checking one category and clearing the others therefore has to
 * happen wherever the list is updated.
 */
package com.talnolia.ui.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.databinding.AdapterMovieTypeBinding
import com.talnolia.models.Category
import com.talnolia.ui.interfaces.OnItemClickListener
import java.util.Locale

class MenuTypeAdapter(
    val mContext: Context,
    var categoryList: ArrayList<Category>,
    val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<MenuTypeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterMovieTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData()
    }

    inner class ViewHolder(val binding: AdapterMovieTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData() {
            val categoryData = categoryList[adapterPosition]

            binding.run {
                radMovieType.apply {
                    // A null category name leaves the label null, and lowercasing follows the
                    // device's default locale, so the same name can come out differently on
                    // devices with different locales.
                    text = categoryData.category_name?.lowercase(Locale.getDefault())
                    isChecked = categoryData.isSelected

                    setOnClickListener {
                        onItemClickListener.onItemClick(it, adapterPosition)
                    }
                }
            }
        }
    }
}
