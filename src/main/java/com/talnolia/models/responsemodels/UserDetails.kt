/*
 * Plain holder for a user's profile, contact, login and wallet details. It has no JSON key
 * annotations, so a reflection-based parser has to match the field names exactly as written.
 */
package com.talnolia.models.responsemodels

class UserDetails {

    var walletBalance: String = "0.00"

    /**
     * Gives public read access to fb_id. Since that property is private, Kotlin generates no
     * getter for it, so this method does not clash.
     */
    fun getFb_id(): String? {
        return fb_id
    }

    private var fb_id: String? = null
    var mobile: String = ""


    /**
     * These vals cannot be reassigned from Kotlin code, so their values come either from the
     * initializers or from reflection-based filling.
     */
    val otp_generating_datetime: String=""
    val address: String = ""
    val lng: String = ""
    val added_form: String = ""
    /**
     * otp and created_by are typed Any, so they can hold whatever value type is stored in them.
     */
    val otp: Any = ""
    val created_by: Any = ""
    val isDelete: String = ""
    val login_status: String = ""
    val access_token: String = ""
    val password: String = ""
    val original_password: String = ""
    val recovery_key: String = ""
    val profile_image: String = ""
    val user_id: String = ""
    val role_id: String = ""
    val dob: String = ""
    val name: String = ""
    val last_name: String = ""
    val updated_by: String = ""
    val gender: String = ""
    val created_date: String = ""
    val updated_date: String = ""
    val email: String = ""
    val lat: String = ""
    val status: String = ""
}
