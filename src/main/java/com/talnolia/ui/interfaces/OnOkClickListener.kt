/*
 * Single callback invoked when an OK action is confirmed.
 */
package com.talnolia.ui.interfaces

interface OnOkClickListener {

    fun onOkClicked()
}
