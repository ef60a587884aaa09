/*
 * Callbacks for changing an item's count; a decrease also passes a deleteID.
 */
package com.talnolia.ui.interfaces

interface OnAddOnFoodItemViewCartClick {

    fun countIncreased(count: Int , itemName : String, foodItemId : String)

    fun countDecreased(count: Int , itemName: String, foodItemId: String, deleteID : Int)

    fun errorMessage(msg : String)
}
