/*
 * Wraps the cart payload found under the JSON key "data".
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

data class CartItemListResponse(
        @SerializedName("data")
        val data: CartItemListData? = null
)
