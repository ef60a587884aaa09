/*
 * Holds sign-up form values as mutable strings, and implements Parcelable so an instance can be
 * put in an Intent or Bundle.
 */
package com.talnolia.models.requestmodels

import android.os.Parcel
import android.os.Parcelable

class SignUpRequest() : Parcelable
{
    var name = ""
    var last_name = ""
    var email = ""
    var mobile = ""
    var password = ""
    var dob = ""
    var gender = ""
    var address = ""
    var fbId = ""
    var deviceToken = ""
    var deviceType = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignUpRequest> {
        override fun createFromParcel(parcel: Parcel): SignUpRequest {
            // Reads the single int that writeToParcel writes, so the read and write stay paired;
            // the returned instance keeps its empty defaults.
            parcel.readInt()
            return SignUpRequest()
        }

        override fun newArray(size: Int): Array<SignUpRequest?> {
            return arrayOfNulls(size)
        }
    }


}
