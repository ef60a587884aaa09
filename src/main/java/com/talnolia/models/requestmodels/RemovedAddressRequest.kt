/*
 * Carries the user id, device type and address id sent to remove a saved address.
 */
package com.talnolia.models.requestmodels

import com.talnolia.util.DEVICE_TYPE

class RemovedAddressRequest
{
    var user_id: String = ""
    var device_type: String = DEVICE_TYPE
    var food_member_address_id: String = ""
}
