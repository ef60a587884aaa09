/*
 * Maps the membership check reply; amounts are Doubles but the discount percent and package id
 * stay strings.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class CheckIfMemberResponse {

    /**
     * Missing keys keep the initializer value.
     */
    @SerializedName("membership_payable_amount")
    val  membershipPayableAmount: Double? = 0.0

    @SerializedName("membership_discount_percent")
    val  membershipDiscountPercent : String? = ""

    @SerializedName("membership_package_id")
    val  membershipPackageId: String? = ""

    @SerializedName("membership_discount_amount")
    val  membershipDiscountAmount: Double? = 0.0


}
