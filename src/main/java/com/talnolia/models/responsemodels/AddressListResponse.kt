/*
 * Wraps the address list Gson reads from the response's data key, null when absent.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

data class AddressListResponse(
    @field:SerializedName("data")
    val data: ArrayList<AddressList>? = null
)
