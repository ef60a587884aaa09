/*
 * Same shape as the food category response: a total count plus a Category list under the list key.
 */
package com.talnolia.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MovieCategoryResponse{
    @SerializedName("total_count")
    var totalCount: String? = ""
    @SerializedName("list")
    var movieCategoryList: ArrayList<Category>? = null
}
