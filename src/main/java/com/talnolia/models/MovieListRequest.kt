/*
 * Request body carrying a category id and a cafe id, both defaulting empty.
 */
package com.talnolia.models

data class MovieListRequest (
    var category_id: String? = "",
    var cafe_id: String? = "",
    )
