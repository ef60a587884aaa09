/*
 * Fetches the PDF payload through the REST caller from a DashboardActivity, keeping its loader
 * visible until the request ends. The decoded result JsonObject goes to onSuccess when
 * status.error_code is 0, and an error message goes to onError otherwise.
 */
package com.talnolia.ui.pdf_view

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

fun Context.getPDF(
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    // With no network, only a toast is shown: neither callback runs and the loader is never shown.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }

    (this as DashboardActivity).showLoader()

    getRestCaller().getPdf().compose(applySchedulers()).subscribe({
        // A null body becomes "{}", which parses to a wrapper with no status, so it reaches
        // onError with an empty message.
        val responseString = it?.string() ?: "{}"
        val gson = Gson()
        try {
            val response = gson.fromJson(responseString, BaseResWrapper::class.java)
            if (response?.status?.error_code == 0) {
                onSuccess(response.result ?: JsonObject())
            } else {
                onError(response.status?.message ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError(getString(R.string.something_went_wrong))
        }

        (this as DashboardActivity).hideLoader()
    }, {
        (this as DashboardActivity).hideLoader()
        onError(getString(R.string.something_went_wrong))
    })
}
