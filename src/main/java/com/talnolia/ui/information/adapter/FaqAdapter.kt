/*
 * Feeds a list of FaqItem entries to an expandable list: each FaqItem is one group whose title row
 * shows groupTitle, and each string in its childList becomes one child row under it. Counts,
 * lookups and ids all index straight into faqItemList by position, so that list is the only data
 * source and its order is the display order.
 */
package com.talnolia.ui.information.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import androidx.appcompat.widget.AppCompatTextView

import com.talnolia.R

import java.util.ArrayList

class FaqAdapter(
    val mContext: Context,
    val faqItemList: ArrayList<FaqItem>
) :
    BaseExpandableListAdapter() {

    override fun getGroup(groupPosition: Int): FaqItem {
        return faqItemList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return faqItemList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val group = getGroup(groupPosition)
        var rowView = convertView
        // The list hands back an earlier row as convertView when it can, so a new row is inflated
        // only when there is none to reuse.
        if (rowView == null) {
            rowView = LayoutInflater.from(mContext).inflate(R.layout.adapter_faq_group, null)
        }
        val groupTitle = rowView?.findViewById<AppCompatTextView>(R.id.groupTitle)
        groupTitle?.text = group.groupTitle
        return rowView!!
    }

    override fun getChild(groupPosition: Int, childPosition: Int): String {
        return faqItemList[groupPosition].childList[childPosition]
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return faqItemList[groupPosition].childList.size
    }

    /**
     * Child ids restart at zero in every group, so the first answers of groups 0 and 2 both get id
     * 0.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        val child = getChild(groupPosition, childPosition)
        var rowView = convertView
        if (rowView == null) {
            rowView = LayoutInflater.from(mContext).inflate(R.layout.adapter_faq_child, null)
        }
        val childTitle = rowView?.findViewById<AppCompatTextView>(R.id.childTitle)
        childTitle!!.text = child
        return rowView
    }

    /**
     * Ids are bare positions, and false here tells the list they do not follow an item when
     * faqItemList changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

}
