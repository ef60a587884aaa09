/*
 * Request body pairing a user id with a package id, both strings.
 */
package com.talnolia.models

data class MembershipListRequest
    (
    var user_id: String? = "",
    var package_id: String?=""
)
