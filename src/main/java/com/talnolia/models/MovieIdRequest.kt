/*
 * Plain class, not a data class, holding one mutable movie id.
 */
package com.talnolia.models

class MovieIdRequest {
    var movie_id: String? = ""
}
