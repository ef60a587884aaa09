/*
 * Groups food items under one category: the category's id and name, its parent category's id and
 * name, and its items as FoodItemList entries read by Gson.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FoodItemListData(
    @SerializedName("food_category_id")
    val food_category_id: String? = "",

    @SerializedName("category_name")
    val category_name: String? = "",

    @SerializedName("parent_category")
    val parent_category: String? = "",

    @SerializedName("parent_category_name")
    val parent_category_name: String? = "",

    @SerializedName("items")
    var items: ArrayList<FoodItemList>? = null,
) : Serializable
