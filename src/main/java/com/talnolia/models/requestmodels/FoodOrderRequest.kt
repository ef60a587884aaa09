/*
 * Describes paying for an order through its payment mode, amount, transaction id and source, with
 * device_type preset to DEVICE_TYPE.
 */
package com.talnolia.models.requestmodels

import com.talnolia.util.DEVICE_TYPE

class FoodOrderRequest {
    var user_id: String = ""
    var device_type: String = DEVICE_TYPE
    var order_id: String = ""
    var payment_mode: String = ""
    /**
     * This starts as the string "0" rather than empty, so an unset amount is "0", not blank.
     */
    var payable_amount: String = "0"
    var transaction_id: String = ""
    var source: String = ""
}
