/*
 * Holds a mobile number and an email, both empty by default.
 */
package com.talnolia.models

class CheckMobEmailRequest {
    var mobile: String? = ""
    var email: String? = ""
}
