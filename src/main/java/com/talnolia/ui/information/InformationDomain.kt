/*
 * Fetches a content page for the dashboard by checking connectivity, showing the activity's
 * loader, calling the page-content endpoint and parsing the raw body into a BaseResWrapper. The
 * loader is hidden again on both the success and the error path.
 */
package com.talnolia.ui.information

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.PageRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

fun Context.getPageContent(
    mPageRequest: PageRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    // With no network it only shows a toast and returns, so neither callback runs and the loader
    // is never shown.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        val errMsg = this.getString(R.string.please_check_internet)
        AndroidUtility.showToast(this, errMsg)
        return
    }

    (this as DashboardActivity).showLoader()

    getRestCaller().getPageContent(mPageRequest)
        .compose(applySchedulers())
        .subscribe({ responseBody ->
            val txt = responseBody?.string() ?: "{}"
            val gson = Gson()
            try {
                val baseResWrapper = gson.fromJson(txt, BaseResWrapper::class.java)
                // Success needs a status whose error_code is exactly 0; a missing status counts as
                // failure and sends an empty string to onError.
                if (baseResWrapper.status != null && baseResWrapper.status?.error_code == 0) {
                    val result = baseResWrapper.result
                    // A missing result still counts as success and arrives as an empty JsonObject.
                    onSuccess.invoke(result ?: JsonObject())
                } else {
                    onError.invoke(baseResWrapper.status?.message ?: "")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                onError.invoke(this.getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, { throwable ->
            (this as DashboardActivity).hideLoader()
            onError.invoke(this.getString(R.string.something_went_wrong))
        })

}
