/*
 * Gson model for one rating of a cafe, together with the reviewer's name and profile image. Every
 * field is a read-only nullable string that starts empty. An absent key therefore leaves "", while
 * an explicit JSON null gives null.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class RatingData {
    @SerializedName("rating_id")
    val ratingId: String? = ""

    @SerializedName("cafe_id")
    val cafeId: String? = ""

    @SerializedName("user_id")
    val userId: String? = ""

    @SerializedName("quality_rating")
    val qualityRating: String? = ""

    @SerializedName("service_rating")
    val serviceRating: String? = ""

    @SerializedName("rating_start")
    val ratingStart: String? = ""

    @SerializedName("review_content")
    val reviewContent: String? = ""

    @SerializedName("status")
    val status: String? = ""

    @SerializedName("created_on")
    val createdOn: String? = ""

    @SerializedName("name")
    val name: String? = ""

    @SerializedName("profile_image")
    val profileImage: String? = ""
}
