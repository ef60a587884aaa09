/*
 * Holds one FAQ group: a title and the child strings beneath it.
 */
package com.talnolia.ui.information.adapter

import java.util.ArrayList

data class FaqItem(var groupTitle: String, var childList: ArrayList<String>)
