/*
 * Request body holding a mobile number and user id, both empty by default.
 */
package com.talnolia.models

class ChangeMobileOtpRequest {
    var mobile: String? = ""
    var user_id: String? = ""
}
