/*
 * Holds one food item as Gson reads it from JSON, with each property bound to the key in its
 * SerializedName. Nested add-ons arrive as a list of AddOnitemList, and the class implements
 * Serializable.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FoodItemList(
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
    val price: String? = "",

    @SerializedName("slug")
    val slug: String? = "",

    @SerializedName("quantity")
    val quantity: String? = "0",

    @SerializedName("remain_book")
    val remain_items: Int? = 20,

    @SerializedName("is_seen")
    val is_seen: String? = "1",

    @SerializedName("is_disabled")
    val is_disabled: String? = "1",

    @SerializedName("item_id")
    val item_id: String? = "",

    @SerializedName("addons")
    var addons: ArrayList<AddOnitemList>? = null,
) : Serializable
