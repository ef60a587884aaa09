/*
 * Wraps a single cafe identifier that may be null and defaults to an empty string.
 */
package com.talnolia.models

data class CafeIdRequest(
    var cafe_id: String? = ""
)
