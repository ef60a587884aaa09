/*
 * Describes one entertainment media item read from JSON, plus a selection flag.
 */
package com.talnolia.models

import com.google.gson.annotations.SerializedName

data class EntertainmentMedia(
@SerializedName("media_image")
var mediaImage: String? = "",

@SerializedName("media_name")
var type: String? = "",

@SerializedName("media_id")
var mediaId: String? = "",

var isSelected: Boolean? = false)
