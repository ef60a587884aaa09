/*
 * Holds one banner entry with id, image and status, all strings that default to empty.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class BannerImages {
    @SerializedName("id")
    val id = ""

    @SerializedName("banner_image")
    val bannerImage = ""

    @SerializedName("status")
    val status = ""
}
