/*
 * Describes one add-on of a booked food item by id and price, both strings that Gson maps to
 * addon_id and addon_price.
 */
package com.talnolia.models.requestmodels

import com.google.gson.annotations.SerializedName

class BookingFoodAddOn {

    @SerializedName("addon_id")
    var addonId: String? = ""

    @SerializedName("addon_price")
    var addonPrice: String? = ""
}
