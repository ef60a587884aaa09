/*
 * Pairs an item id, read from the key id, with the remaining count from remain_book, which
 * defaults to 20.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

data class ItemList(
    @SerializedName("id")
    val itemId: String? = "",

    @SerializedName("remain_book")
    val remain_items: Int? = 20
)
