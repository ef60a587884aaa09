/*
 * The listing reply's data array holds FoodItemListData category groups. Outside code can read it
 * but cannot assign it.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class FoodItemListingResponse {
    @SerializedName("data")
    var data: ArrayList<FoodItemListData>? = null
        private set
}
