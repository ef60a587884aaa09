package com.talnolia.models.requestmodels

/**
 * is_default is a string, empty unless the caller sets it.
 */
class GetAddressListRequest {
    var user_id: String = ""
    var device_type: String = "2"
    var is_default: String = ""
}
