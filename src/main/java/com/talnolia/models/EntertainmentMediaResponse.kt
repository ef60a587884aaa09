/*
 * Wraps a JSON list of entertainment media items with their total count, which stays a string.
 */
package com.talnolia.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class EntertainmentMediaResponse{
    @SerializedName("total_count")
    var totalCount: String? = ""

    /**
     * Starts as null, so readers must null-check before iterating.
     */
    @SerializedName("list")
    var mediaList: ArrayList<EntertainmentMedia>? = null

}
