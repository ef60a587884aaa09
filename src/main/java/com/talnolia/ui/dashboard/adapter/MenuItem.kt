/*
 * One expandable menu group, holding its header title and its child row labels.
 */
package com.talnolia.ui.dashboard.adapter

data class MenuItem(
    var groupTitle: String,
    var childList: ArrayList<String>
)
