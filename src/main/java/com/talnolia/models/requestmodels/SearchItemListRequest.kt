/*
 * Carries the search key, user id and device type for an item search.
 */
package com.talnolia.models.requestmodels

class SearchItemListRequest
{

    var search_key: String = ""
    var user_id: String = ""
    var device_type: String = ""
}
