/*
 * Holds the cafe list from the list key plus total_count, kept as a string.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class CafeListResponse {
    @SerializedName("list")
    var cafeList: ArrayList<CafeDetails>? = null

    @SerializedName("total_count")
    var totalCount: String? = ""
}
