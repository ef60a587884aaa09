/*
 * Pairs a user id with a total amount, both carried as strings.
 */
package com.talnolia.models

data class CheckSubscriptionDiscountRequest (
    var user_id: String? = "",
    var total_amount: String? = ""

    )
