/*
 * Holds the five string fields of a membership purchase; each may be null but defaults to empty.
 */
package com.talnolia.models

data class BuyMembershipRequest(
    var user_id: String? = "",
    var package_id: String? = "",
    var package_price: String? = "",
    var membership_transaction_id: String? = "",
    var payment_mode: String? = ""
)
