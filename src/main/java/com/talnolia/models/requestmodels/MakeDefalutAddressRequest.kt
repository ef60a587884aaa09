package com.talnolia.models.requestmodels

/**
 * The misspelled class name is unaffected by Gson serialization, because only property names
 * become keys.
 */
class MakeDefalutAddressRequest {
    var user_id: String = ""
    var device_type: String = "2"
    var food_member_address_id: String = ""
}
