package com.talnolia.ui.interfaces

/**
 * Callback for changing the quantity of an add-on item, keyed by name.
 */
interface OnAddOnFoodItemClick {

    fun countIncreased(count: Int , itemName : String)

    fun countDecreased(count: Int , itemName: String)

    fun errorMessage(msg : String)
}
