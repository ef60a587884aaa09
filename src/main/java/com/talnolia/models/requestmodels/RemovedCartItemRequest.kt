/*
 * Carries the user id, device type, item id, quantity and add-on id sent to remove a cart item.
 */
package com.talnolia.models.requestmodels

import com.talnolia.util.DEVICE_TYPE

class RemovedCartItemRequest
{
    var user_id: String = ""
    var device_type: String = DEVICE_TYPE
    var item_id: String = ""
    var quantity: String = ""
    var food_item_addon_id = ""
}
