/*
 * Holds only a user id and device_type, which is preset to DEVICE_TYPE.
 */
package com.talnolia.models.requestmodels

import com.talnolia.util.DEVICE_TYPE

class GetCartItemRequest {
    var user_id: String = ""
    var device_type: String = DEVICE_TYPE
}
