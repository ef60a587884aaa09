/*
 * Gson fills transactionList from the JSON key list; unlike the other list responses, there is no
 * count field.
 */
package com.talnolia.models

import com.talnolia.models.responsemodels.TransactionData
import com.google.gson.annotations.SerializedName

class TransactionListResponse {
    @SerializedName("list")
    var transactionList: ArrayList<TransactionData>? = null
}
