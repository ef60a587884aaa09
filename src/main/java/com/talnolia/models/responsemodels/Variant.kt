/*
 * Gson model for one priced variant of a food item. Whether it is the default variant is kept as
 * the string is_default, not a boolean.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class Variant {
    @SerializedName("food_variant_id")
    val foodVariantId: String? = ""

    @SerializedName("food_id")
    val foodId: String? = ""

    @SerializedName("food_variant_name")
    val foodVariantName: String? = ""

    @SerializedName("food_variant_price")
    val foodVariantPrice: String? = ""

    @SerializedName("is_default")
    val isDefault: String? = ""

    /**
     * This field has no JSON key mapping and is mutable. It starts false and can be changed after
     * parsing.
     */
    var isSelected: Boolean = false
}
