/*
 * Backs an expandable list with menuItemList, showing each MenuItem's groupTitle as a header row
 * and its childList strings as rows beneath it. Every group and child lookup indexes straight into
 * menuItemList, so a position outside its range throws. Each view method reuses the recycled
 * convertView when one is passed and inflates its layout only otherwise, then rebinds the text.
 * Group and child ids are their positions, and hasStableIds reports false.
 */
package com.talnolia.ui.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.talnolia.R

class MenuAdapter(val mContext: Context, var menuItemList: ArrayList<MenuItem>) : BaseExpandableListAdapter() {


    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View? {

        val item = getGroup(groupPosition)
        var tempView = convertView

        // Inflation only happens for a new row, so a recycled header keeps its layout and only the
        // title and arrow state are rebound.
        if (tempView == null) {
            val layoutInflater = LayoutInflater.from(mContext)
            tempView = layoutInflater.inflate(R.layout.adapter_group, null)

        }
        val groupTitle = tempView?.findViewById<AppCompatTextView>(R.id.groupTitle)
        val iv = tempView?.findViewById(R.id.ivArrow) as AppCompatImageView

        // The arrow only shows the expanded state for groups that have children
        iv.isSelected = item.childList.size > 0 && isExpanded

        groupTitle?.text = item.groupTitle

        return tempView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return menuItemList.get(groupPosition).childList.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): String {
        return menuItemList.get(groupPosition).childList.get(childPosition)
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View? {
        val item = getChild(groupPosition, childPosition)
        var tempView = convertView

        if (tempView == null) {
            val layoutInflater = LayoutInflater.from(this.mContext)
            tempView = layoutInflater.inflate(R.layout.adapter_child, null)
        }
        // The cast fails with an exception if the reused or inflated view has no childTitle text
        // view.
        val textView = tempView?.findViewById(R.id.childTitle) as AppCompatTextView
        textView.text = item
        return tempView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getGroup(groupPosition: Int): MenuItem {
        return menuItemList.get(groupPosition)
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids repeat across groups (child 0 of every group is 0), which matches hasStableIds
        // returning false.
        return childPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return menuItemList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }
}
