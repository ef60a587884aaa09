/*
 * Carries one reservation id, which may be null but starts as an empty string.
 */
package com.talnolia.models

class BookingResponse {
    var reservation_id : String? = ""
}
