/*
 * Holds wallet_amount as a non-null string with no default, so it must be given.
 */
package com.talnolia.models

data class WalletResponse(
    var wallet_amount: String
)
