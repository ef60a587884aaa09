/*
 * Turns a list of strings into rows for an adapter-backed list, one adapter_pop_list_item per
 * entry with its text set. When the list offers a recycled row, that row is reused.
 */
package com.talnolia.ui.bookcafe.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatTextView

import com.talnolia.R

import java.util.ArrayList

class PopUpItemAdapter(
    val mContext: Context,
    val mItemList: ArrayList<String>
) : ArrayAdapter<ArrayList<String>>(mContext, 0) {

    /**
     * The super constructor gets no items, so the count must come from mItemList, or the list
     * would show nothing.
     */
    override fun getCount(): Int {
        return mItemList.size
    }

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var listItem: View? = convertView
        // A view is inflated only when no recycled row is offered. Otherwise the row is reused and
        // only its text changes.
        if (listItem == null)
            listItem = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_pop_list_item, parent, false)
        val tvItem: AppCompatTextView = listItem!!.findViewById(R.id.tvItem)
        tvItem.text = mItemList[position]
        return listItem
    }
}
