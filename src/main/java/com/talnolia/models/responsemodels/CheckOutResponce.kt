/*
 * Wraps the checkout payload read from the JSON key "data".
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

data class CheckOutResponce(

        @SerializedName("data")
        val data: CheckOutResponceData? = null

)
