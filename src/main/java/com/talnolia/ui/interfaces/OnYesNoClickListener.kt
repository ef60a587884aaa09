/*
 * Pair of callbacks for the yes and no answers of a choice.
 */
package com.talnolia.ui.interfaces

interface OnYesNoClickListener {

    fun onYesClicked()
    fun onNoClicked()
}
