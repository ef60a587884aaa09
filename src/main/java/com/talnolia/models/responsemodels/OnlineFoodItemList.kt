/*
 * Gson model for one orderable food item. Price and quantity stay strings, and quantity defaults
 * to "0" when its key is missing.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

data class OnlineFoodItemList(
    @SerializedName("food_item_id")
    val food_item_id: String? = "",
    @SerializedName("item_name")
    val item_name: String? = "",
    @SerializedName("price")
    val price: String? = "",
    @SerializedName("quantity")
    val quantity: String? = "0"
) {
}
