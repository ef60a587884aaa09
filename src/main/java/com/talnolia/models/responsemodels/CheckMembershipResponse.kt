/*
 * Wraps the membership details object, null when the key is absent.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class CheckMembershipResponse {


    @SerializedName("membership_details")
    val mCheckMembershipData: CheckMembershipData? = null
}
