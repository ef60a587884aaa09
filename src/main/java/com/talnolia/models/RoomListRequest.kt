/*
 * Bundles cafe_id, reservation date and time, duration and no_of_people, all as nullable strings.
 */
package com.talnolia.models

data class RoomListRequest(
    var cafe_id:String? = "",
    var reservation_date:String? = "",
    var reservation_time:String? = "",
    var duration:String? = "",
    var no_of_people:String? = ""
)
