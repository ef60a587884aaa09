/*
 * Describes one package benefit read by Gson, with name, description and id strings that default
 * to empty. As a Parcelable it writes only a marker, so a copy read back through CREATOR holds
 * empty strings instead of the parsed values.
 */
package com.talnolia.models.responsemodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BenefitsData() : Parcelable {
    @SerializedName("benefit_name")
    val benefitName = ""

    @SerializedName("benefit_description")
    val benefitDescription = ""

    @SerializedName("package_benefit_id")
    val packageBenefitId = ""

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
        val CREATOR = object : Parcelable.Creator<BenefitsData> {
            override fun createFromParcel(parcel: Parcel): BenefitsData {
                // Consumes the marker so later reads from the same parcel stay aligned.
                parcel.readInt()
                return BenefitsData()
            }

            override fun newArray(size: Int): Array<BenefitsData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
