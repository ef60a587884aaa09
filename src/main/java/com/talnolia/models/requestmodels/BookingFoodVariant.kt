/*
 * Names the chosen variant of a booked food item by id and price, serialized as food_variant_id
 * and food_variant_price.
 */
package com.talnolia.models.requestmodels

import com.google.gson.annotations.SerializedName

class BookingFoodVariant {

    @SerializedName("food_variant_id")
    var foodVariantId: String? = ""

    @SerializedName("food_variant_price")
    var foodVariantPrice: String? = ""
}
