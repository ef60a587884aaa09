/*
 * Holds the single string read from the JSON data key.
 */
package com.talnolia.models

import com.google.gson.annotations.SerializedName

class PDFResponse{
    @SerializedName("data")
    var data: String? = ""
}
