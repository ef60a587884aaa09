/*
 * Holds one food order as Gson parses it from JSON. Amounts, status and date are kept as strings,
 * and the address, items and add-ons are nested objects. Because the class implements
 * Serializable, a whole order can be passed as one object, but only if AddressList,
 * MyOrderItemList and AddOnitemList are serializable too.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also gives the class a no-argument constructor. A key
 * missing from the JSON keeps its default, such as "0" for discount_amount and delivery_charge,
 * while an explicit JSON null still gives null.
 */
data class MyOrderResponceData(
    @SerializedName("food_order_id")
    val food_order_id: String? = "",
    @SerializedName("total_amount")
    val total_amount: String? = "",
    @SerializedName("discount_amount")
    val discount_amount: String? = "0",
    @SerializedName("payable_amount")
    val payable_amount: String? = "",
    @SerializedName("coupon_code")
    val coupon_code: String? = "",
    @SerializedName("order_status")
    val order_status: String? = "",
    @SerializedName("order_date")
    val order_date: String? = "",
    @SerializedName("delivery_charge")
    val delivery_charge: String? = "0",
    @SerializedName("address")
    val address: AddressList? = null,
    @SerializedName("food_order_status")
    val food_order_status: String? = "",
    @SerializedName("items")
    var items: ArrayList<MyOrderItemList>? = null,
    @SerializedName("addons")
    var addons: ArrayList<AddOnitemList>? = null
): Serializable {
}
