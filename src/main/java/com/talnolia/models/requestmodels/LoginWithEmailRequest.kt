/*
 * Email-and-password login body. Gson writes deviceType and deviceToken under the keys device_type
 * and device_token.
 */
package com.talnolia.models.requestmodels

import com.google.gson.annotations.SerializedName

class LoginWithEmailRequest {
    @SerializedName("email")
    var email: String? = ""

    @SerializedName("password")
    var password: String? = ""

    @SerializedName("device_type")
    var deviceType: String? = ""

    @SerializedName("device_token")
    var deviceToken: String? = ""
}
