/*
 * Immutable data class for one item add-on read from JSON; it is Serializable so it can travel in
 * an Intent or Bundle.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor. Gson uses it, so
 * missing keys keep defaults such as quantity "0" or is_seen "1", while an explicit JSON null
 * yields null.
 */
data class AddOnitemList(
        @SerializedName("food_item_addon_id")
        val food_item_addon_id: String?="",
        @SerializedName("item_id")
        val item_id: String?="",
        @SerializedName("addon_name")
        val addon_name: String?="",
        @SerializedName("is_seen")
        val is_seen: String?="1",
        @SerializedName("quantity")
        val quantity: String?="0",
        @SerializedName("is_available")
        val is_available: String?="0",
        @SerializedName("addon_description")
        val addon_description: String?="",
        @SerializedName("addon_price")
        val addon_price: String?="0"

    ): Serializable
