/*
 * One ordered food item as parsed by Gson, kept Serializable so it can be passed whole. Every
 * constructor parameter has a default, so Kotlin also emits a no-argument constructor. Keys absent
 * from the JSON therefore keep their defaults, such as a price of "0".
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MyOrderItemList(
    @SerializedName("food_item_id")
    val food_item_id: String? = "",
    @SerializedName("category_id")
    val category_id: String? = "",
    @SerializedName("food_isub_category_idtem_id")
    val sub_category_id: String? = "",
    @SerializedName("item_name")
    val item_name: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("price")
    val price: String? = "0",
    @SerializedName("slug")
    val slug: String? = "",
    @SerializedName("quantity")
    val quantity: String? = "0",
    @SerializedName("remain_book")
    val remain_items: Int? = 20,
    @SerializedName("item_id")
    val item_id: String? = ""
) : Serializable
