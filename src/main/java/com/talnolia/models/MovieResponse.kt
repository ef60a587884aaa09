/*
 * Wraps a JSON page of Movies entries with a total count, and the list starts null until
 * populated.
 */
package com.talnolia.models

import com.talnolia.models.responsemodels.Movies
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MovieResponse {
    @SerializedName("total_count")
    var totalCount: String? = ""

    @SerializedName("list")
    var movieList: ArrayList<Movies>? = null

}
