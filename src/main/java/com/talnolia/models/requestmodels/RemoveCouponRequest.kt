package com.talnolia.models.requestmodels

/**
 * No order_id is sent here, unlike ApplyCouponRequest.
 */
class RemoveCouponRequest {
    var user_id: String = ""
    var device_type: String = "2"
    var cupon_code: String = ""
}
