/*
 * Immutable, Serializable data class for one saved member address as Gson parses it, with phone,
 * pincode and the default flag all kept as strings.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class, its equality covers all eleven fields: two entries with the same
 * food_member_address_id but different phones are unequal. Missing keys fall back to the empty
 * defaults.
 */
data class AddressList(
        @SerializedName("food_member_address_id")
        val food_member_address_id: String?="",
        @SerializedName("member_id")
        val member_id: String?="",
        @SerializedName("name")
        val name: String?="",
        @SerializedName("country_code")
        val country_code: String?="",
        @SerializedName("phone")
        val phone: String?="",
        @SerializedName("pincode")
        val pincode: String?="",
        @SerializedName("state")
        val state: String?="",
        @SerializedName("address")
        val address: String?="",
        @SerializedName("locality")
        val locality: String?="",
        @SerializedName("district")
        val district: String?="",
        @SerializedName("is_default")
        val is_default: String?=""
    ): Serializable
