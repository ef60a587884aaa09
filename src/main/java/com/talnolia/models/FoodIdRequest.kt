/*
 * Request body naming a single food by its id, empty by default.
 */
package com.talnolia.models

data class FoodIdRequest (
    var food_id: String? = "",
    )
