/*
 * Callback reporting which view was clicked and at what position.
 */
package com.talnolia.ui.interfaces

import android.view.View

interface OnItemClickListener {

    fun onItemClick(view : View , position : Int)
}
