package com.talnolia.ui.interfaces

/**
 * Callback for changing the quantity of an add-on item, keyed by its id.
 */
interface OnAddOnFoodItemClick {

    fun countIncreased(count: Int , addOnId : String)

    fun countDecreased(count: Int , addOnId: String)

    fun errorMessage(msg : String)
}
