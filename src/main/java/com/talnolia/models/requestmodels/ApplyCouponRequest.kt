package com.talnolia.models.requestmodels

/**
 * The key is spelled "cupon_code", and Gson sends it exactly as the property is named.
 */
class ApplyCouponRequest {
    var user_id: String = ""
    var device_type: String = "2"
    var cupon_code: String = ""
    var order_id: String = ""
}
