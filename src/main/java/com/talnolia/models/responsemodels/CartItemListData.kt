/*
 * Carries the cart payload Gson builds from JSON: totals arrive as strings that callers must
 * parse, while food items and add-ons come as two separate nullable lists.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class CartItemListData(
        @SerializedName("total_amount")
        val total_amount: String? = "",
        @SerializedName("total_count")
        val total_count: String? = "",
        @SerializedName("total_item_count")
        val total_item_count: String? = "",
        @SerializedName("list")
        var list: ArrayList<FoodItemList>? = null,
        @SerializedName("addons")
        var addons: ArrayList<AddOnitemList>? = null


) : Serializable
