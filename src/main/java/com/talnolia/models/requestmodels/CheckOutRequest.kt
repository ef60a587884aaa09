/*
 * Identifies the user and the delivery address for checkout, with device_type preset to
 * DEVICE_TYPE.
 */
package com.talnolia.models.requestmodels

import com.talnolia.util.DEVICE_TYPE

class CheckOutRequest {
    var user_id: String = ""
    var device_type: String = DEVICE_TYPE
    var food_member_address_id: String = ""
}
