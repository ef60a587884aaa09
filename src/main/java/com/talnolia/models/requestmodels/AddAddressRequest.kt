/*
 * Holds the fields of an add-address request as mutable strings. Every field starts empty except
 * device_type, which starts as the shared DEVICE_TYPE constant.
 */
package com.talnolia.models.requestmodels

import com.talnolia.util.DEVICE_TYPE

class AddAddressRequest {
    var user_id: String = ""
    var device_type: String = DEVICE_TYPE
    var name: String = ""
    var food_member_address_id: String = ""
    var country_code: String = ""
    var phone: String = ""
    var pincode: String = ""
    var state: String = ""
    var address: String = ""
    var locality: String = ""
    var district: String = ""
    var is_default: String = ""
}
