/*
 * Carries an order's payable amount and payment mode as strings. Both start empty until Gson fills
 * them.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FoodOrderDetails:Serializable {
    @SerializedName("payable_amount")
    var payable_amount: String? = ""

    @SerializedName("payment_mode")
    var payment_mode: String? = ""
}
