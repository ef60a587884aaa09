/*
 * Wraps the FoodOrderResponce found under the JSON data key, and stays null when nothing is set.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

data class FoodOrderResponceData(
    @SerializedName("data")
    val data: FoodOrderResponce? = null
)
