package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

/**
 * One wallet transaction; addWallet is "1" for a credit and "0" for a debit.
 */
class TransactionData {
    /**
     * This is a string, not a boolean: compare it with "1" or "0".
     */
    @SerializedName("add_wallet")
    var addWallet: String? = ""

    @SerializedName("transaction_type")
    var transactionType: String? = ""

    @SerializedName("payment_mode")
    var paymentMode: String? = ""

    @SerializedName("amount")
    var amount: String? = ""

    @SerializedName("transaction_date")
    var transactionDate: String? = ""
}
