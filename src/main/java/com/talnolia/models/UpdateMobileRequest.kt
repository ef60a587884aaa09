/*
 * Groups mobile, otp and user_id as nullable strings that default to empty.
 */
package com.talnolia.models

class UpdateMobileRequest {
    var mobile: String? = ""
    var otp: String? = ""
    var user_id: String? = ""


}
