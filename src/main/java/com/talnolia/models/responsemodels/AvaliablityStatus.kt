/*
 * Wraps one availability record read from the data key, null when missing.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

data class AvaliablityStatus(
    @field:SerializedName("data")
    val data: AvaliablityData? = null
)
