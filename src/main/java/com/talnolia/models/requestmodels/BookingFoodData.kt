/*
 * Describes one booked food item: its quantity, an optional variant and an optional add-on list,
 * each under the JSON key given by @SerializedName. It also implements Parcelable so it can be
 * placed in a Parcel.
 */
package com.talnolia.models.requestmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BookingFoodData() : Parcelable {

    @SerializedName("food_id")
    var foodId: String? = ""

    @SerializedName("quantity")
    var quantity: String? = ""

    @SerializedName("variant_data")
    var mBookingFoodVariant: BookingFoodVariant? = null

    @SerializedName("add_on_data")
    var mBookingFoodAddOnList: ArrayList<BookingFoodAddOn>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a single int is written here; none of the properties go into the parcel.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingFoodData> {
        override fun createFromParcel(parcel: Parcel): BookingFoodData {
            // Reads back the one int that writeToParcel wrote, which keeps the parcel position in
            // step, then returns an instance holding only default values.
            parcel.readInt()
            return BookingFoodData()
        }

        override fun newArray(size: Int): Array<BookingFoodData?> {
            return arrayOfNulls(size)
        }
    }
}
