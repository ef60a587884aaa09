/*
 * Holds a user id and an is_default string that starts empty, with device_type preset to
 * DEVICE_TYPE.
 */
package com.talnolia.models.requestmodels

import com.talnolia.util.DEVICE_TYPE

class GetAddressListRequest {
    var user_id: String = ""
    var device_type: String = DEVICE_TYPE
    var is_default: String = ""
}
