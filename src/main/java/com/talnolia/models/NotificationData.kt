/*
 * Holds one notification's title and description, with snake_case property names used as they
 * stand.
 */
package com.talnolia.models

data class NotificationData(
    var notification_title: String? = "",
    var notification_description: String? = ""
)
