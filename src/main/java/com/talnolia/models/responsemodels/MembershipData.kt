/*
 * Holds one membership package parsed by Gson from a JSON object, with its benefits as a nested
 * list. To pass it between Android components, it is parceled as a single JSON string.
 * writeToParcel serializes the whole object with Gson, and CREATOR parses that string back, so the
 * Gson keys are the only format both sides share. Keys missing from the JSON leave fields at their
 * starting empty-string or null values.
 */
package com.talnolia.models.responsemodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Parcelable wrapper around the Gson-filled package fields.
 */
class MembershipData() : Parcelable {

    /**
     * Nested benefit objects are parsed and parceled along with the package, and the field stays
     * null when the JSON has no benefits_list key.
     */
    @SerializedName("benefits_list")
    val benefitList: ArrayList<BenefitsData>? = null

    @SerializedName("update_on")
    val updateOn = ""

    @SerializedName("package_type_name")
    val packageTypeName = ""

    @SerializedName("package_id")
    val packageId = ""

    @SerializedName("package_title")
    val packageTitle = ""

    @SerializedName("package_price")
    val packagePrice = ""

    @SerializedName("package_description")
    val packageDescription = ""

    @SerializedName("is_delete")
    val isDelete = ""

    @SerializedName("created_on")
    val createdOn = ""

    @SerializedName("no_of_days")
    val noOfDays = ""

    @SerializedName("package_name")
    val packageName = ""

    @SerializedName("package_type_id")
    val packageTypeId = ""

    @SerializedName("discount_percent")
    val discountPercent = ""

    @SerializedName("status")
    val status = ""

    @SerializedName("package_terms")
    val packageTerms = ""


    override fun describeContents(): Int {
        return 0
    }

    // The fields are parceled as their JSON, read back with the same Gson keys.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MembershipData> =
            object : Parcelable.Creator<MembershipData> {
                override fun createFromParcel(parcel: Parcel): MembershipData {


                    // Reads the one string that writeToParcel wrote, so reading and writing stay
                    // in step.
                    return Gson().fromJson(parcel.readString(), MembershipData::class.java)
                }

                override fun newArray(size: Int): Array<MembershipData?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
