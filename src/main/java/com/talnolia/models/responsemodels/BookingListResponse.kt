/*
 * Holds the booking list read from the list key, null if absent and reassignable.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class BookingListResponse {
    @SerializedName("list")
    var bookingList: ArrayList<BookingData>? = null
}
