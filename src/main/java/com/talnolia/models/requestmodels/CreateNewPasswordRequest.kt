/*
 * Carries a user's old and new passwords as nullable strings that start empty.
 */
package com.talnolia.models.requestmodels

class CreateNewPasswordRequest {
    var user_id: String? = ""
    var old_password: String? = ""
    var new_password: String? = ""
}
