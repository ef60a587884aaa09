/*
 * Holds the category id, device type and user id as strings. Here device_type starts empty rather
 * than as DEVICE_TYPE.
 */
package com.talnolia.models.requestmodels

class GetItemListRequest {
    var category_id: String = ""
    var device_type: String = ""
    var user_id: String = ""
}
