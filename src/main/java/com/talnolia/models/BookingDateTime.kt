/*
 * Mutable holder for date, time, hours and members, all kept as strings.
 */
package com.talnolia.models

class BookingDateTime {
    var bookingDate: String? = ""
    var bookingTime: String? = ""
    var bookingHour: String? = ""
    var bookingMembers: String? = ""
}
