/*
 * One cafe image entry holds its cafe_img_id and its image value, both as strings.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class ImageData {
    @SerializedName("cafe_img_id")
    var cafeImgId: String? = ""

    @SerializedName("image")
    var image: String? = ""
}
