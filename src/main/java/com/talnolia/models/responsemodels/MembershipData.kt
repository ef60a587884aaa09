package com.talnolia.models.responsemodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Parcelable wrapper around the Gson-filled package fields. Fields are vals with defaults, so a
 * parcel round trip yields an instance with empty strings and a null benefit list.
 */
class MembershipData() : Parcelable {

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


    /**
     * No file descriptors are held, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is parceled; the fields are not carried over.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MembershipData> =
            object : Parcelable.Creator<MembershipData> {
                override fun createFromParcel(parcel: Parcel): MembershipData {


                    // Consumes the single marker int written by writeToParcel, keeping reads and
                    // writes the same length.
                    parcel.readInt()

                    // The returned instance carries only field defaults, not the sent values.
                    return MembershipData()
                }

                override fun newArray(size: Int): Array<MembershipData?> {
                    // Slots start null and are filled by the Parcel machinery.
                    return arrayOfNulls(size)
                }
            }
    }


}
