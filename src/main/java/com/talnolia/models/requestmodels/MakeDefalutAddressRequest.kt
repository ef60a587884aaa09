/*
 * Names the user and the address to mark as default, with device_type preset to DEVICE_TYPE.
 */
package com.talnolia.models.requestmodels

import com.talnolia.util.DEVICE_TYPE

class MakeDefalutAddressRequest {
    var user_id: String = ""
    var device_type: String = DEVICE_TYPE
    var food_member_address_id: String = ""
}
