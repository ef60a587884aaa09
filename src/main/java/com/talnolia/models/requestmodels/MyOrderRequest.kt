package com.talnolia.models.requestmodels

/**
 * Only user and device identify whose orders are requested.
 */
class MyOrderRequest {
    var user_id: String = ""
    var device_type: String = "2"
}
