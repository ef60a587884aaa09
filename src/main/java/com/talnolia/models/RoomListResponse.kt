/*
 * Gson fills roomList from the JSON key list and totalCount from total_count.
 */
package com.talnolia.models

import com.talnolia.models.responsemodels.RoomDetails
import com.google.gson.annotations.SerializedName

class RoomListResponse {
    /**
     * Stays null when the key is absent.
     */
    @SerializedName("list")
    var roomList: ArrayList<RoomDetails>? = null

    @SerializedName("total_count")
    var totalCount: String? = ""
}
