/*
 * Holds a reservation id and cancellation reason, both nullable and defaulting empty.
 */
package com.talnolia.models

data class BookingCancelRequest(
    var reservation_id: String? = "",
    var cancellation_reason: String? = ""
)
