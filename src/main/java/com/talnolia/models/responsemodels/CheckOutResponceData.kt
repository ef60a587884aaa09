/*
 * Holds checkout totals, the applied coupon and the order id as mutable nullable strings, so
 * amounts need parsing before any arithmetic.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CheckOutResponceData : Serializable {

    @SerializedName("discount_amount")
    var discount_amount: String? = ""


    @SerializedName("cart_amount")
    var cart_amount: String? = ""


    @SerializedName("payable_amount")
    var payable_amount: String? = ""


    @SerializedName("coupon_code")
    var coupon_code: String? = ""


    @SerializedName("order_id")
    var order_id: String? = ""


    /**
     * Item count also arrives as text.
     */
    @SerializedName("total_item_count")
    var total_item_count: String? = ""




}
