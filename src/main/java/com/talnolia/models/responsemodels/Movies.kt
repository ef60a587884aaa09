/*
 * Holds one movie record parsed by Gson, including its nested list of images. It is parceled the
 * same way as MembershipData: the whole object becomes one JSON string, and CREATOR parses it back
 * with the same keys.
 */
package com.talnolia.models.responsemodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Movies() : Parcelable {

    @SerializedName("images")
    val images: ArrayList<MovieImage>? = null

    @SerializedName("duration")
    val duration = ""

    @SerializedName("image")
    val image = ""

    @SerializedName("category_name")
    val categoryName = ""

    @SerializedName("category_id")
    val categoryId = ""

    @SerializedName("cafe_id")
    val cafeId = ""

    @SerializedName("price")
    val price = ""

    @SerializedName("name")
    val name = ""

    @SerializedName("description")
    val description = ""

    @SerializedName("movie_id")
    val movieId = ""

    @SerializedName("status")
    val status = ""

    @SerializedName("is_delete")
    val isDelete = ""

    /**
     * This field has no annotation, but Gson still writes and reads it under its field name
     * isSelected, so a selection set in the app survives a round trip through the parcel.
     */
    var isSelected: Boolean? = false

    override fun describeContents(): Int {
        return 0
    }

    // The fields are parceled as their JSON, read back with the same Gson keys.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Movies> =
            object : Parcelable.Creator<Movies> {
                override fun createFromParcel(parcel: Parcel): Movies {


                    // Gson builds the object with the no-argument constructor, so keys missing
                    // from the string keep their starting values; for example, JSON without
                    // isSelected gives false.
                    return Gson().fromJson(parcel.readString(), Movies::class.java)
                }

                override fun newArray(size: Int): Array<Movies?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
