/*
 * Paged food list reply: the entries are under list, and total_count is kept as a string.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class FoodListResponse {
    @SerializedName("list")
    var mFoodList: ArrayList<FoodData>? = null

    @SerializedName("total_count")
    var totalCount: String? = ""
}
