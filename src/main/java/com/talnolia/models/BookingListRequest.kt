/*
 * Holds user, status and reservation identifiers as strings; reservation_id cannot be null, while
 * the other two can.
 */
package com.talnolia.models

data class BookingListRequest(
    var user_id: String? = "",
    var status: String? = "",
    var reservation_id: String = ""
)
