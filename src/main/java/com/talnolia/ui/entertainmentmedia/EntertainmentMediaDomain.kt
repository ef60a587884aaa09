/*
 * Fetches the media list through the REST caller and passes either the unwrapped result object or
 * an error message to the given callbacks. The receiver must be a DashboardActivity, because the
 * loader is shown before the request and hidden after either outcome.
 */
package com.talnolia.ui.entertainmentmedia

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

fun Context.getMediaList(onSuccess: (JsonObject) -> Unit, onError: (String) -> Unit) {
    // With no network only a toast is shown and neither callback runs, so the caller never hears
    // of the failure.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    } else {
        (this as DashboardActivity).showLoader()
        getRestCaller().getMediaList()
            .compose(applySchedulers())
            .subscribe({
                val bodyString: String = it?.string() ?: "{}"
                val gson = Gson()
                try {
                    val model: BaseResWrapper = gson.fromJson(bodyString, BaseResWrapper::class.java)
                    // An error_code of 0 means success; a missing status or any other code goes to
                    // onError, with an empty message if none was sent.
                    if (model.status?.error_code == 0) {
                        onSuccess(model.result ?: JsonObject())
                    } else {
                        onError(model.status?.message ?: "")
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    onError(getString(R.string.something_went_wrong))
                }
                (this as DashboardActivity).hideLoader()
            }, {
                (this as DashboardActivity).hideLoader()
                onError(getString(R.string.something_went_wrong))
            })
    }
}
