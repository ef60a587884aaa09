/*
 * Café and user ids for a wish-list call, both non-null and empty by default.
 */
package com.talnolia.models.requestmodels

class WishListRequest {
    var cafe_id: String = ""
    var user_id: String = ""
}
