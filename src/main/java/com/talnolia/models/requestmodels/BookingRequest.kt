/*
 * Reservation request body that Gson writes under the snake_case keys in its @SerializedName
 * annotations. Parcelable goes through the same Gson mapping: writeToParcel stores one JSON string
 * and CREATOR parses it back. New properties therefore need no parcel code. Strings default to
 * empty and the food list to null.
 */
package com.talnolia.models.requestmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Body of doReservation. It is parceled as its own JSON, so every field survives a round trip.
 */
class BookingRequest() : Parcelable {

    /**
     * The annotated keys are the wire names, so Kotlin property names such as cafe_price or
     * order_id never change the JSON.
     */
    @SerializedName("cafe_id")
    var cafeId: String? = ""

    @SerializedName("room_id")
    var roomId: String? = ""

    @SerializedName("user_id")
    var userId: String? = ""

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("email")
    var email: String? = ""

    @SerializedName("country_code")
    var countryCode: String? = ""

    @SerializedName("mobile")
    var mobile: String? = ""

    @SerializedName("reservation_date")
    var reservationDate: String? = ""

    @SerializedName("reservation_time")
    var reservationTime: String? = ""

    @SerializedName("duration")
    var duration: String? = ""

    @SerializedName("no_of_guests")
    var noOfGuests: String? = ""

    @SerializedName("media_type")
    var mediaType: String? = ""

    @SerializedName("movie_id")
    var movieId: String? = ""

    @SerializedName("cafe_price")
    var cafe_price: String? = ""

    @SerializedName("coupon_code")
    var couponCode: String? = ""

    @SerializedName("discount_amount")
    var discountAmount: String? = ""

    @SerializedName("membership_package_id")
    var membershipPackageId: String? = ""

    @SerializedName("membership_discount_amount")
    var membershipDiscountAmount: String? = ""

    @SerializedName("membership_discount_percent")
    var membershipDiscountPercent: String? = ""

    @SerializedName("total_amount")
    var totalAmount: String? = ""

    @SerializedName("payable_amount")
    var payableAmount: String? = ""

    @SerializedName("payment_mode")
    var paymentMode: String? = ""

    @SerializedName("transaction_id")
    var transactionId: String? = ""

    @SerializedName("order_id")
    var order_id: String? = ""

    /**
     * Gson takes the element type from the declared ArrayList<BookingFoodData>. By default it
     * leaves out the key when the list is null, and reading it back restores null.
     */
    @SerializedName("food_data")
    var mBookingFoodDataList: ArrayList<BookingFoodData>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // flags are ignored because a single JSON string is the only thing written.
        parcel.writeString(Gson().toJson(this))
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BookingRequest> {
        override fun createFromParcel(parcel: Parcel): BookingRequest {
            // Reads the single string written above. Keys missing from it keep the constructor
            // defaults.
            return Gson().fromJson(parcel.readString(), BookingRequest::class.java)
        }

        override fun newArray(size: Int): Array<BookingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
