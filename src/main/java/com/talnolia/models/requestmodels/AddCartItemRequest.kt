package com.talnolia.models.requestmodels

/**
 * Quantity and ids are strings, so the caller must format numbers as text.
 */
class AddCartItemRequest {
    var user_id: String = ""
    var device_type: String = "2"
    var item_id: String = ""
    var quantity: String = ""
    var food_item_addon_id: String = ""
}
