/*
 * Wraps a JSON list of Category entries and its total count, kept as a string.
 */
package com.talnolia.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class FoodCategoryResponse{
    @SerializedName("total_count")
    var totalCount: String? = ""

    @SerializedName("list")
    var categoryList: ArrayList<Category>? = null

}
