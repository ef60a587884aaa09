/*
 * Describes one food entry Gson reads from JSON, with its prices, flags and ids as strings and
 * nested add-on and variant lists. Only quantity and the two lists are mutable.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class FoodData {

    /**
     * Unannotated, so Gson reads key "quantity"; starts at 0 otherwise.
     */
    var quantity: Int? = 0


    @SerializedName("image")
    val image: String? = ""

    /**
     * Flags like this arrive as strings, not booleans.
     */
    @SerializedName("is_addon")
    val isAddon: String? = ""

    @SerializedName("category_name")
    val categoryName: String? = ""

    @SerializedName("cafe_id")
    val cafeId: String? = ""

    @SerializedName("description")
    val description: String? = ""

    @SerializedName("food_id")
    val foodId: String? = ""

    @SerializedName("is_delete")
    val isDelete: String? = ""

    @SerializedName("subcategory_id")
    val subcategoryId: String? = ""

    @SerializedName("category_id")
    val categoryId: String? = ""

    @SerializedName("addon_price")
    val addonPrice: String? = ""

    @SerializedName("price")
    val price: String? = ""

    @SerializedName("name")
    val name: String? = ""

    @SerializedName("veg_nonveg")
    val vegNonveg: String? = ""

    @SerializedName("status")
    val status: String? = ""

    /**
     * Either list stays null when its key is missing.
     */
    @SerializedName("add_on_data")
     var mAddOnList : ArrayList<AddOn>? = null

    @SerializedName("variant_data")
    var mVariantList : ArrayList<Variant>? = null
}
