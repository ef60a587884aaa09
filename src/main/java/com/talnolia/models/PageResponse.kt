/*
 * Holds one nullable description string, which defaults to empty.
 */
package com.talnolia.models

data class PageResponse(
    var description:String? = ""
)
