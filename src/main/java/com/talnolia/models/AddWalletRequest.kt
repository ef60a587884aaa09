/*
 * Holds user, transaction, amount and payment mode, with payment mode non-null.
 */
package com.talnolia.models

data class AddWalletRequest(
    var user_id: String? = "",
    var transaction_id: String? = "",
    var amount: String? = "",
    var payment_mode: String = ""
)
