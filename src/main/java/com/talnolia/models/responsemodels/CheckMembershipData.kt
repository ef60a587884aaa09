/*
 * Gson fills this from the membership details object; every value, including dates, prices and
 * percentages, is a nullable String, so callers parse them themselves.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class CheckMembershipData {
    /**
     * The property name differs from its JSON key: it receives "membership_no", not a key named
     * membership id.
     */
    @SerializedName("membership_no")
    val  membershipId : String? = ""
    @SerializedName("added_from")
    val addedFrom: String? = ""

    @SerializedName("expiry_date")
    val expiryDate: String? = ""

    @SerializedName("package_type_name")
    val packageTypeName: String? = ""

    @SerializedName("package_mapping_status")
    val packageMappingStatus: String? = ""

    @SerializedName("package_name")
    val packageName: String? = ""

    @SerializedName("package_type_id")
    val packageTypeId: String? = ""

    @SerializedName("package_id")
    val packageId: String? = ""

    @SerializedName("buy_on")
    val buyOn: String? = ""

    /**
     * Kept as text, unlike the Double amounts elsewhere.
     */
    @SerializedName("discount_percent")
    val discountPercent: String? = ""

    @SerializedName("package_title")
    val packageTitle: String? = ""

    @SerializedName("package_price")
    val packagePrice: String? = ""

    @SerializedName("package_description")
    val packageDescription: String? = ""
}
