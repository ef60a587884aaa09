/*
 * Request body holding one category id, which defaults to an empty string.
 */
package com.talnolia.models

data class CategoryRequest (
    var category_id: String? = "",
    )
