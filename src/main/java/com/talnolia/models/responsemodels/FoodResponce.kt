/*
 * Reads the is_active flag as a string, which is "0" when it is built without an argument.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

data class FoodResponce(
    @SerializedName("is_active")
    val is_active: String? = "0"
)
