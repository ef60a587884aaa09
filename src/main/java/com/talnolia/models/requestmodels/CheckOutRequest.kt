package com.talnolia.models.requestmodels

/**
 * Sends the chosen address id under the same key the address requests use.
 */
class CheckOutRequest {
    var user_id: String = ""
    var device_type: String = "2"
    var food_member_address_id: String = ""
}
