/*
 * Feeds an ExpandableListView with one group per string in mHeaderlist, each group's rows being
 * the list stored in mCartHashMap under that same string and shown as "key:" and value text pairs.
 * Group and child views are reused when convertView is given and inflated otherwise, and every
 * group is forced open as it is drawn.
 */
package com.talnolia.ui.addToCart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import com.talnolia.R
import com.talnolia.models.KeyValue

class AddToCartAdapter(
    val mContext: Context,
    val mHeaderlist: ArrayList<String>,
    val mCartHashMap: HashMap<String, ArrayList<KeyValue>>
) : BaseExpandableListAdapter() {


    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        var headerView = convertView
        if (headerView == null) {
            val inflater = mContext.let { LayoutInflater.from(it) }
            headerView = inflater.inflate(R.layout.group_items, null)

        }
        val tvHeading: TextView = headerView!!.findViewById(R.id.heading)
        val ivCafeName: ImageView = headerView.findViewById(R.id.ivCafeName)
        // The group image is always hidden, so only the heading text shows; the parent must be an
        // ExpandableListView or the cast below throws.
        tvHeading.text = mHeaderlist[groupPosition]
        ivCafeName.visibility = View.GONE
        (parent as ExpandableListView).expandGroup(groupPosition) //to expand all the group
        return headerView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A header with no map entry gets zero children rather than failing; e.g. headers
        // ["A","B"] with only "A" mapped give B a count of 0.
        return mCartHashMap[mHeaderlist[groupPosition]]?.count() ?: 0
    }

    override fun getChild(groupPosition: Int, childPosition: Int): KeyValue {

        // Falls back to an empty KeyValue only when the header has no list in the map; an index
        // past the end of an existing list still throws.
        return mCartHashMap[mHeaderlist[groupPosition]]?.get(childPosition) ?: KeyValue()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val expandedListKey = getChild(groupPosition, childPosition)

        val inflater = mContext.let { LayoutInflater.from(it) }
        var bodyView = convertView
        if (bodyView == null) {
            bodyView = inflater.inflate(R.layout.child_items, null)

        }
        val tvKey: TextView = bodyView!!.findViewById(R.id.tvKey)
        // A null key shows as just ":"; the value is interpolated without any fallback.
        tvKey.text = "${expandedListKey.key ?: ""}:"
        val tvValue: TextView = bodyView.findViewById(R.id.tvValue)
        tvValue.text = "${expandedListKey.value}"
        return bodyView
    }


    override fun getGroupCount(): Int {
        return mHeaderlist.size
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // IDs are plain positions, and hasStableIds returns false, so an ID is not tied to an item
        // across data changes.
        return childPosition.toLong()
    }

    override fun getGroup(groupPosition: Int): String {
        return mHeaderlist[groupPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
