/*
 * Adds a filterBy string to the category, user and device fields. Here device_type starts empty
 * instead of as DEVICE_TYPE.
 */
package com.talnolia.models.requestmodels

class GetFilterItemListRequest {
    var category_id: String = ""
    var device_type: String = ""
    var user_id: String = ""
    var filterBy: String = ""
}
