/*
 * Bundles cafe lookup and listing parameters (user, cafe, origin coordinates, search text, paging
 * and sort order), each mapped to a JSON key by @SerializedName.
 */
package com.talnolia.models.requestmodels

import com.google.gson.annotations.SerializedName

class CafeRequest {
    @SerializedName("user_id")
    var userId: Int? = 0

    @SerializedName("cafe_id")
    var cafeId: String? = ""
    @SerializedName("fromlat")
    var fromlat:String? =""
    @SerializedName("fromlng")
    var fromlng:String? =""

    @SerializedName("searchText")
    var searchText:String?=""
    /**
     * The paging values are Ints starting at 0, while the coordinates are strings.
     */
    @SerializedName("page_number")
    var pageNumber: Int? = 0

    @SerializedName("number_of_data")
    var numberOfData: Int? = 0

    @SerializedName("sort_by")
    var sortBy:String? = ""
}
