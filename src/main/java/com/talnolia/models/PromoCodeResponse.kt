/*
 * Carries discount_amount and payable_amount as nullable doubles, both defaulting to zero.
 */
package com.talnolia.models

data class PromoCodeResponse(
    var discount_amount:Double? = 0.0,
    var payable_amount:Double? = 0.0
)
