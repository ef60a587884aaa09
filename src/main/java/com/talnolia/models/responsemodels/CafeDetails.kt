/*
 * Holds one cafe as Gson reads it: name, location, coordinates, contact, pricing, rating,
 * capacity, images and a favourite flag. Every property is a mutable var, and all values stay
 * strings except the integer favourite flag.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class CafeDetails {
    @SerializedName("images")
    var imageList: ArrayList<ImageData>? = null

    @SerializedName("cafe_name")
    var cafeName: String? = ""

    @SerializedName("cafe_id")
    var cafeId: String? = ""

    @SerializedName("cafe_lat")
    var cafeLat: String? = ""

    @SerializedName("cafe_description")
    var cafeDescription: String? = ""

    @SerializedName("review_count")
    var reviewCount: String? = ""

    @SerializedName("created_by")
    var createdBy: String? = ""

    @SerializedName("is_delete")
    var isDelete: String? = ""

    @SerializedName("phone")
    var phone: String? = ""

    @SerializedName("price")
    var price: String? = ""

    @SerializedName("avg_rating")
    var avgRating: String? = ""

    @SerializedName("cafe_lng")
    var cafeLng: String? = ""

    @SerializedName("opening_hours")
    var openingHours: String? = ""

    @SerializedName("cafe_location")
    var cafeLocation: String? = ""

    @SerializedName("status")
    var status: String? = ""

    @SerializedName("seating_capacity")
    var seatingCapacity: String? = ""

    @SerializedName("screen_size")
    var screenSize: String? = ""

    /**
     * Stays 0 when the key is missing, while an explicit JSON null makes it null.
     */
    @SerializedName("isfavorite")
    var isfavorite: Int? = 0

    /**
     * Has no SerializedName, so Gson matches it by field name, and other code can also set it.
     */
    var total_price: String? = "0"
}
