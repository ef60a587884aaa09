/*
 * Feeds a list of strings to a ListView, one text row per string, with each row's id equal to its
 * position.
 */
package com.talnolia.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.talnolia.R

class BottomSheetAdapter(val mContext: Context, val dialogData: ArrayList<String>) : BaseAdapter() {

    class ViewHolder {
        lateinit var adapter_item_tv: TextView
    }

    override fun getItem(position: Int): Any {
        return dialogData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return dialogData.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {


        // A row is inflated against parent without attaching it, since the ListView adds the
        // returned view itself.
        LayoutInflater.from(mContext).inflate(R.layout.adapter_item, parent, false).apply {
            val adapter_item_tv = this.findViewById<TextView>(R.id.adapter_item_tv)
            adapter_item_tv.text = dialogData[position]
            // Because apply is inline, this return exits getView with the inflated row.
            return this
        }
    }
}
