/*
 * Request body naming a page by its slug, empty by default.
 */
package com.talnolia.models

data class PageRequest (
    var page_slug: String? = "",
    )
