/*
 * Gson fills ratingList from the JSON key list and totalCount from total_count.
 */
package com.talnolia.models

import com.talnolia.models.responsemodels.RatingData
import com.google.gson.annotations.SerializedName

class RatingListResponse {
    @SerializedName("list")
    var ratingList: ArrayList<RatingData>? = null

    /**
     * The count is kept as a string, defaulting to empty.
     */
    @SerializedName("total_count")
    var totalCount: String? = ""
}
