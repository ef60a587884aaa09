/*
 * Holds one add-on's id, text and price as Gson reads them from JSON.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class AddOn
{
    @SerializedName("addon_id")
    val addonId = ""

    @SerializedName("addon_text")
    val addonText = ""

    @SerializedName("addon_price")
    val addonPrice = ""

    // Has no SerializedName, so Gson matches it by its field name; unlike the JSON fields it is
    // mutable.
    var isSelected = false
}
