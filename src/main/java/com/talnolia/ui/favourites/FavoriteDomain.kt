/*
 * Fetches the stored user's favourites and passes the outcome to the callbacks. With no network it
 * shows a toast and returns without calling either callback. Otherwise it posts the user id, shows
 * the dashboard loader and decodes the reply as a BaseResWrapper. An error_code of 0 sends result
 * to onSuccess; any other code sends the status message to onError. The receiver must be a
 * DashboardActivity for the loader casts.
 */
package com.talnolia.ui.favourites

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.UserIdRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

fun Context.favoriteList(
    onSuccess: (jsonObject: JsonObject) -> Unit,
    onError: (message: String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }

    val userDetails = AndroidUtility.getUserDetails(this)
    val favoriteListRequest = UserIdRequest()

    favoriteListRequest.user_id = userDetails?.user_id

    (this as DashboardActivity).showLoader()

    getRestCaller()
        .favoriteList(favoriteListRequest)
        .compose(applySchedulers())
        .subscribe({
            // A null body is parsed as "{}", which leaves status null, so onError receives an
            // empty message.
            val body = it?.string() ?: "{}"
            val gson = Gson()
            try {
                val baseResWrapper = gson.fromJson(body, BaseResWrapper::class.java)

                if (baseResWrapper.status?.error_code == 0) {
                    onSuccess(baseResWrapper.result ?: JsonObject())
                } else {
                    onError(
                        if (baseResWrapper.status?.message != null)
                            baseResWrapper.status?.message!!
                        else
                            ""
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // This also catches exceptions thrown by the callbacks, and the loader is still
                // hidden afterwards.
                onError(getString(R.string.something_went_wrong))
            }

            (this as DashboardActivity).hideLoader()
        },
            {
                (this as DashboardActivity).hideLoader()
                onError(getString(R.string.something_went_wrong))
            })
}
