/*
 * Fetches the signed-in user's notification list from the REST service and passes the decoded
 * response object back through callbacks. It first checks connectivity, then builds a request with
 * the stored user id, shows the dashboard loader and runs the call with applySchedulers. The body
 * is parsed as BaseResWrapper: an error_code of 0 sends response to onSuccess, and anything else
 * sends the status message to onError. The receiver must be a DashboardActivity, and the loader is
 * hidden on every path.
 */
package com.talnolia.ui.notification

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

fun Context.getNotificationList(onSuccess: (result: JsonObject) -> Unit,
                                 onError: (message: String) -> Unit)  {

    // With no network the function returns after the toast, and neither callback runs.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }

    val userIdRequest = UserIdRequest()
    val userDetails = AndroidUtility.getUserDetails(this)
    userIdRequest.user_id = userDetails?.user_id

    (this as DashboardActivity).showLoader()
    getRestCaller().getNotificationList(userIdRequest)
        .compose(applySchedulers())
        .subscribe({ responseBody ->

            val responseString = responseBody?.string() ?: "{}"
            val gson = Gson()
            try {
                val res = gson.fromJson(responseString, BaseResWrapper::class.java)
                if (res.status?.error_code == 0) {
                    onSuccess(res.response ?: JsonObject())
                } else {
                    onError(res.status?.message ?: "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(this.getString(R.string.something_went_wrong))
            }

            (this as DashboardActivity).hideLoader()

        }, {
            (this as DashboardActivity).hideLoader()
            onError(this.getString(R.string.something_went_wrong))
        })

}
