package com.talnolia.models.requestmodels

/**
 * Only the user and device identify which cart is read.
 */
class GetCartItemRequest {
    var user_id: String = ""
    var device_type: String = "2"
}
