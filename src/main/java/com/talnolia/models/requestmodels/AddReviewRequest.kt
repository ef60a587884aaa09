/*
 * Holds a cafe review. Each @SerializedName maps a camelCase property to the snake_case JSON key
 * that Gson reads and writes.
 */
package com.talnolia.models.requestmodels

import com.google.gson.annotations.SerializedName

class AddReviewRequest {
    @SerializedName("user_id")
    var userId: String? = ""

    @SerializedName("cafe_id")
    var cafeId: String? = ""

    @SerializedName("review_content")
    var reviewContent: String? = ""

    /**
     * Both ratings are held as nullable strings, not numbers.
     */
    @SerializedName("quality_rating")
    var qualityRating: String? = ""

    @SerializedName("service_rating")
    var serviceRating: String? = ""

}
