/*
 * Gathers the parts of one booking in a single mutable holder: cafe, media, movie, date and time,
 * room, and food orders with their add-ons and totals. Each field can be set on its own, so any
 * subset may be filled.
 */
package com.talnolia.models

import com.talnolia.models.responsemodels.AddOnitemList
import com.talnolia.models.responsemodels.CafeDetails
import com.talnolia.models.responsemodels.FoodData
import com.talnolia.models.responsemodels.FoodItemList
import com.talnolia.models.responsemodels.Movies
import com.talnolia.models.responsemodels.RoomDetails

/**
 * Every reference field starts null, and the food totals start as empty strings or 0.0, so callers
 * must null-check any part not yet chosen.
 */
data class BookingDetails(
    var mCafeDetails: CafeDetails? = null,
    var mEntertainmentMedia: EntertainmentMedia? = null,
    var mMovies: Movies? = null,
    var mBookingDateTime: BookingDateTime? = null,
    var mRoomDetails: RoomDetails? = null,
    var foodList: ArrayList<FoodData>? = null,
    var onlineFoodOrderList: ArrayList<FoodItemList>? = null,
    var onlineFoodAddOnOrderList: ArrayList<AddOnitemList>? = null,
    var foodTotalItem: String = "",
    var foodOrderId: String = "",
    var foodTotalPrice: Double = 0.0
)
