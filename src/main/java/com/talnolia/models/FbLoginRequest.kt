/*
 * Login request carrying fb_id and a device token, with device type defaulting to DEVICE_TYPE.
 */
package com.talnolia.models

import com.talnolia.util.DEVICE_TYPE

data class FbLoginRequest
    (var fb_id: String? = "",
     var device_type: String? = DEVICE_TYPE,
     var device_token: String? = ""
     )
