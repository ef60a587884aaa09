/*
 * Carries one cart addition (user, item, quantity and add-on id) as strings, with device_type
 * preset to DEVICE_TYPE.
 */
package com.talnolia.models.requestmodels

import com.talnolia.util.DEVICE_TYPE

class AddCartItemRequest {
    var user_id: String = ""
    var device_type: String = DEVICE_TYPE
    var item_id: String = ""
    var quantity: String = ""
    var food_item_addon_id: String = ""
}
