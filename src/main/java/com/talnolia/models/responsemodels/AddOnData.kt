/*
 * Holds an add-on linked to a reservation and a food item. Gson fills it from snake_case JSON
 * keys, and it implements Android Parcelable.
 */
package com.talnolia.models.responsemodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AddOnData() : Parcelable
{
    @SerializedName("reservation_addon_mapping_id")
    val reservationAddonMappingId = ""

    @SerializedName("reservation_id")
    val reservationId = ""

    @SerializedName("addon_id")
    val addonId = ""

    @SerializedName("food_id")
    val foodId = ""

    @SerializedName("addon_price")
    val addonPrice = ""

    @SerializedName("addon")
    val addon = ""

    // Writes only one int marker; createFromParcel must read exactly that much to keep the parcel
    // position aligned.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddOnData> {
        override fun createFromParcel(parcel: Parcel): AddOnData {
            parcel.readInt()
            return AddOnData()
        }

        override fun newArray(size: Int): Array<AddOnData?> {
            return arrayOfNulls(size)
        }
    }


}
