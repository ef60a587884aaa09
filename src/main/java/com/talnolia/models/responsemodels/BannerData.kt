/*
 * Carries the banner image list read from the list key, null if missing.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class BannerData {
    @SerializedName("list")
    val bannerList: ArrayList<BannerImages>? = null
}
