/*
 * Names the coupon code and the order to apply it to, with device_type preset to DEVICE_TYPE.
 */
package com.talnolia.models.requestmodels

import com.talnolia.util.DEVICE_TYPE

class ApplyCouponRequest {
    var user_id: String = ""
    var device_type: String = DEVICE_TYPE
    var cupon_code: String = ""
    var order_id: String = ""
}
