/*
 * Mobile-and-OTP login body. Gson sends deviceType and deviceToken as device_type and
 * device_token, and every field defaults to empty.
 */
package com.talnolia.models.requestmodels

import com.google.gson.annotations.SerializedName

class LoginWithMobileRequest {
    @SerializedName("mobile")
    var mobile: String? = ""

    @SerializedName("otp")
    var otp: String? = ""

    @SerializedName("device_type")
    var deviceType: String? = ""

    @SerializedName("device_token")
    var deviceToken: String? = ""
}
