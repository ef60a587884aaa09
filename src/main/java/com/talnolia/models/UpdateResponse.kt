/*
 * Gson reads the JSON key updateResponse into mUpdateData, which stays null when the key is
 * absent.
 */
package com.talnolia.models

import com.google.gson.annotations.SerializedName

class UpdateResponse {
    @SerializedName("updateResponse")
    var mUpdateData: UpdateData? = null
}
