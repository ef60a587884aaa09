package com.talnolia.models.requestmodels

/**
 * Request body for removing a saved address; device_type defaults to "2".
 */
class RemovedAddressRequest
{
    var user_id: String = ""
    var device_type: String = "2"
    var food_member_address_id: String = ""
}
