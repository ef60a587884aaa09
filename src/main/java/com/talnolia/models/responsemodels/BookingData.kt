/*
 * Models one reservation as Gson reads it: identifiers, dates and times, contact details, cafe
 * details, prices and the ordered food and add-on lists. Amounts, counts and dates all arrive as
 * strings; most default to empty, while duration, guest count and membership discount default to
 * "0". The Parcelable part writes a single marker int, and CREATOR reads it back and returns a
 * fresh instance, so a booking passed through a Parcel keeps none of the parsed values.
 */
package com.talnolia.models.responsemodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BookingData() : Parcelable {
    /**
     * Null, not empty, when the response has no items key, so check for null before iterating.
     */
    @SerializedName("items")
    val foodList: ArrayList<MyOrderItemList>? = null

    /**
     * Add-ons follow the same rule and stay null when the addons key is absent.
     */
    @SerializedName("addons")
    val addOnfoodList: ArrayList<AddOnitemList>? = null

    @SerializedName("room_id")
    val roomId = ""

    @SerializedName("reservation_date")
    val reservationDate = ""

    @SerializedName("discount_amount")
    val discountAmount = ""

    @SerializedName("reservation_type")
    val reservationType = ""

    @SerializedName("check_in_out_status")
    val checkInOutStatus = ""

    @SerializedName("movie_id")
    val movieId = ""

    @SerializedName("hourly_price")
    val hourlyPrice = ""

    /**
     * A missing duration stays "0", which still parses as a number, unlike the empty default of
     * most fields.
     */
    @SerializedName("duration")
    val duration = "0"

    @SerializedName("cafe_price")
    val cafe_price = ""

    @SerializedName("payment_mode")
    val payment_mode = ""

    @SerializedName("media_type")
    val mediaType = ""

    @SerializedName("add_from")
    val addFrom = ""

    @SerializedName("room_no")
    val roomNo = ""

    @SerializedName("email")
    val email = ""

    @SerializedName("coupon_code")
    val couponCode = ""

    @SerializedName("total_price")
    val totalPrice = ""

    @SerializedName("cafe_id")
    val cafeId = ""

    @SerializedName("mobile")
    val mobile = ""

    @SerializedName("reservation_time")
    val reservationTime = ""

    @SerializedName("message")
    val message = ""

    @SerializedName("cancellation_reason")
    val cancellationReason = ""

    @SerializedName("reservation_end_time")
    val reservationEndTime = ""

    @SerializedName("checkin_datetime")
    val checkinDatetime = ""

    @SerializedName("reservation_id")
    val reservationId = ""

    @SerializedName("country_code")
    val countryCode = ""

    /**
     * Like duration, the guest count starts at "0" rather than empty.
     */
    @SerializedName("no_of_guests")
    val noOfGuests = "0"

    @SerializedName("reservation_for")
    val reservationFor = ""

    @SerializedName("user_id")
    val userId = ""

    @SerializedName("name")
    val name = ""

    @SerializedName("checkout_datetime")
    val checkoutDatetime = ""

    @SerializedName("payable_amount")
    val payableAmount = ""

    @SerializedName("membership_discount_amount")
    val membership_discount_amount = "0"

    @SerializedName("status")
    val status = ""

    @SerializedName("total_items")
    val total_items = ""

    @SerializedName("total_amount")
    val total_amount = ""

    @SerializedName("cafe_name")
    val cafeName = ""

    @SerializedName("cafe_location")
    val cafeLocation = ""

    @SerializedName("cafe_image")
    val cafeImage = ""

    /**
     * Write and read must stay paired, since createFromParcel consumes exactly this one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a marker value is written; the fields themselves are not parcelled
        parcel.writeInt (
            1
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingData> {
            // Reads the marker and discards it, so the returned instance has only initial values.
            override fun createFromParcel(parcel: Parcel): BookingData {
                parcel.readInt()
                return BookingData()
            }

            override fun newArray(size: Int): Array<BookingData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
