/*
 * Food order response holding an order id and its details. Either stays null when its key is
 * absent from the JSON.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

data class FoodOrderResponce(
    @SerializedName("order_id")
    val order_id: String? = null,

    @SerializedName("order_details")
    val order_details: FoodOrderDetails? = null
)
