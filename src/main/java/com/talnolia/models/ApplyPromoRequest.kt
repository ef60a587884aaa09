/*
 * Holds a coupon code and total amount as text, both defaulting empty.
 */
package com.talnolia.models

data class ApplyPromoRequest(
    var coupon_code: String? = "",
    var total_amount: String? = ""
)
