/*
 * Count callbacks: an increase passes the whole FoodItemList, a decrease its name and position.
 */
package com.talnolia.ui.interfaces

import com.talnolia.models.responsemodels.FoodItemList

interface OnFoodViewItemClick {

    fun countIncreased(count: Int, foodItemList: FoodItemList)

    fun countDecreased(count: Int, itemName: String,pos : Int)

    fun errorMessage(msg: String)
}
