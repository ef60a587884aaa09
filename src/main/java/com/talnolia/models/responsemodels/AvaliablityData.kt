/*
 * Holds guest count, duration and amount as strings, each staying "0" when Gson finds no matching
 * key.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

data class AvaliablityData(
    @field:SerializedName("no_of_guests")
    val no_of_guests: String? = "0",
    @field:SerializedName("duration")
    val duration: String? = "0",
    @field:SerializedName("amount")
    val amount: String? = "0"
)
