/*
 * The search reply lists matching FoodItemList entries under data. Kotlin code can read it but
 * cannot assign it.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class FoodSearchItemResponce {
    @SerializedName("data")
    var data: ArrayList<FoodItemList>? = null
        private set
}
