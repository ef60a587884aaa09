package com.talnolia.ui.interfaces

import com.talnolia.models.responsemodels.FoodItemList

/**
 * Increase passes the whole item, decrease only its id.
 */
interface OnFoodItemClick {

    fun countIncreased(count: Int , foodItemList: FoodItemList)

    fun countDecreased(count: Int , itemId: String)

    fun errorMessage(msg : String)
}
