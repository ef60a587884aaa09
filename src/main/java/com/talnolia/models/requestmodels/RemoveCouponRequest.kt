/*
 * Names the coupon code to remove for a user. Unlike ApplyCouponRequest, it has no order_id.
 */
package com.talnolia.models.requestmodels

import com.talnolia.util.DEVICE_TYPE

class RemoveCouponRequest {
    var user_id: String = ""
    var device_type: String = DEVICE_TYPE
    var cupon_code: String = ""
}
