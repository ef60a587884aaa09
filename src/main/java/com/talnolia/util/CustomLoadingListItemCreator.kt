/*
 * Supplies the Paginate library's loading row. The view is inflated into an empty holder, and the
 * bind step does nothing, so the row never changes.
 */
package com.talnolia.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.R
import com.paginate.recycler.LoadingListItemCreator

class CustomLoadingListItemCreator : LoadingListItemCreator {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The parent must not be null. attachToRoot is false because the RecyclerView adds the row
        // itself.
        val view =
            LayoutInflater.from(parent!!.context).inflate(R.layout.custom_loading_list_item, parent, false);

        return VH(view);
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // Bind custom loading row if needed
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
