/*
 * Wraps notifications read from the notification_list JSON key, and the list starts as null.
 */
package com.talnolia.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class NotificationResponse {
    @SerializedName("notification_list")
    var notificationList: ArrayList<NotificationData>? = null
}
