/*
 * One image entry of a movie, read by Gson from the keys movie_id, movie_img_id and image.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class MovieImage {

    @SerializedName("movie_id")
    val movieId = ""

    @SerializedName("movie_img_id")
    val movieImgId = ""

    @SerializedName("image")
    val image = ""

}
