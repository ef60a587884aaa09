/*
 * Describes one food line of a reservation: item, variant, quantity, price, category and its
 * add-ons, all as strings except the add-on list. Parcelling writes only a marker int, and CREATOR
 * reads it and returns a new instance, so parcelled copies carry empty strings and a null add-on
 * list.
 */
package com.talnolia.models.responsemodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BookingFoodData() : Parcelable {
    /**
     * Null when the key is missing, so iterate only after a null check.
     */
    @SerializedName("add_on_data")
    val mAddOnList: ArrayList<AddOnData>? = null

    @SerializedName("reservation_food_mapping_id")
    val reservationFoodMappingId = ""

    @SerializedName("reservation_id")
    val reservationId = ""

    @SerializedName("food_id")
    val foodId = ""

    @SerializedName("quantity")
    val quantity = ""

    @SerializedName("food_variant_id")
    val foodVariantId = ""

    @SerializedName("food_variant_price")
    val foodVariantPrice = ""

    @SerializedName("name")
    val name = ""

    @SerializedName("veg_nonveg")
    val vegNonveg = ""

    @SerializedName("image")
    val image = ""

    @SerializedName("category_name")
    val categoryName = ""

    @SerializedName("food_variant_name")
    val foodVariantName = ""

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
        val CREATOR = object : Parcelable.Creator<BookingFoodData> {
            // Reading the int keeps the parcel position matched to what writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): BookingFoodData {
                parcel.readInt()
                return BookingFoodData()
            }

            override fun newArray(size: Int): Array<BookingFoodData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
