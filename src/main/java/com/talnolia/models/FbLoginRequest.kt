package com.talnolia.models

/**
 * A device_type of "2" is sent unless the caller sets another value.
 */
data class FbLoginRequest
    (var fb_id: String? = "",
     var device_type: String? = "2",
     var device_token: String? = ""
     )
