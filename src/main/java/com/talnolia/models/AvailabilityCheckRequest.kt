/*
 * Plain mutable holder for guests, date, time, duration, room and cafe, with no generated equals.
 */
package com.talnolia.models

class AvailabilityCheckRequest {
    var no_of_guests: String? = ""
    var reservation_date: String? = ""
    var reservation_time: String? = ""
    var duration: String? = ""
    var room_id: String? = ""
    var cafe_id: String? = ""
}
