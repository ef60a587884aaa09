/*
 * Wraps the FoodResponce under the JSON data key, which carries the is_active status.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

data class FoodStatus(
    @SerializedName("data")
    val data: FoodResponce? = null

)
