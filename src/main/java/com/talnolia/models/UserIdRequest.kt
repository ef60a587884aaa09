/*
 * Wraps a single nullable user_id string, defaulting to empty.
 */
package com.talnolia.models

data class UserIdRequest(
    var user_id:String? = ""
)
