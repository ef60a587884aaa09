/*
 * Three Context extensions send the forgot, reset and create-new password requests and report the
 * server's status message through callbacks. If there is no network, each one shows a toast and
 * returns without calling either callback. Otherwise it casts the receiver to an activity so it
 * can show a loader, then subscribes to the call through applySchedulers. The raw body is parsed
 * as BaseResWrapper, and error_code 0 routes to onSuccess while anything else routes to onError.
 * The loader is hidden on every path that runs after the subscribe.
 */
package com.talnolia.ui.password

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.requestmodels.ChangePasswordRequest
import com.talnolia.models.requestmodels.CreateNewPasswordRequest
import com.talnolia.models.requestmodels.EmailRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.login.LoginActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

/**
 * The receiver must be a LoginActivity, or the cast before the request throws ClassCastException.
 * Callers get no callback when offline, only the toast.
 */
fun Context.forgotPassword(
    mEmailRequest: EmailRequest,
    onSuccess: (msg: String) -> Unit,
    onError: (msg: String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, this.getString(R.string.please_check_internet))
        return
    }

    (this as LoginActivity).showLoader()
    getRestCaller().forgotPassword(mEmailRequest)
        .compose(applySchedulers())
        .subscribe(
            { response ->
                val responseStr = response?.string() ?: "{}"
                // A null response body becomes "{}", which parses to a wrapper whose status is
                // null.
                val gson = Gson()
                try {
                    val res = gson.fromJson(responseStr, BaseResWrapper::class.java)
                    // A null status gives null == 0, which is false, so the "{}" case calls
                    // onError with an empty message rather than onSuccess.
                    if (res.status?.error_code == 0) {
                        onSuccess.invoke(res.status?.message ?: "")
                    } else {
                        onError.invoke(res.status?.message ?: "")
                    }
                } catch (e: Exception) {
                    // Body text that is not valid JSON lands here and is reported with the generic
                    // string, not the server's message.
                    e.printStackTrace()
                    onError.invoke(this.getString(R.string.something_went_wrong))
                }
                // This resolves only because the earlier cast smart-casts this to the activity
                // type. It runs after the callback, so the loader is still showing while the
                // callback executes.
                this.hideLoader()
            },
            {
                // Transport or HTTP failures skip parsing entirely, so the user sees the generic
                // message.
                this.hideLoader()
                onError.invoke(this.getString(R.string.something_went_wrong))
            }
        )

}

/**
 * Same flow as forgotPassword, but the receiver must be a DashboardActivity for the loader cast to
 * succeed.
 */
fun Context.resetPassword(
    mChangePasswordRequest: ChangePasswordRequest,
    onSuccess: (msg: String) -> Unit,
    onError: (msg: String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, this.getString(R.string.please_check_internet))
        return
    }

    (this as DashboardActivity).showLoader()
    getRestCaller().resetPassword(mChangePasswordRequest)
        .compose(applySchedulers())
        .subscribe(
            { response ->
                val responseStr = response?.string() ?: "{}"
                val gson = Gson()
                try {
                    val res = gson.fromJson(responseStr, BaseResWrapper::class.java)
                    if (res.status?.error_code == 0) {
                        onSuccess.invoke(res.status?.message ?: "")
                    } else {
                        onError.invoke(res.status?.message ?: "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError.invoke(this.getString(R.string.something_went_wrong))
                }
                this.hideLoader()
            },
            {
                this.hideLoader()
                onError.invoke(this.getString(R.string.something_went_wrong))
            }
        )

}

/**
 * Same flow again with a DashboardActivity receiver. Only the endpoint and the request type
 * differ.
 */
fun Context.createNewPassword(
    mCreateNewPasswordRequest: CreateNewPasswordRequest,
    onSuccess: (msg: String) -> Unit,
    onError: (msg: String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, this.getString(R.string.please_check_internet))
        return
    }

    (this as DashboardActivity).showLoader()
    getRestCaller().createNewPassword(mCreateNewPasswordRequest)
        .compose(applySchedulers())
        .subscribe(
            { response ->
                val responseStr = response?.string() ?: "{}"
                val gson = Gson()
                try {
                    val res = gson.fromJson(responseStr, BaseResWrapper::class.java)
                    if (res.status?.error_code == 0) {
                        onSuccess.invoke(res.status?.message ?: "")
                    } else {
                        onError.invoke(res.status?.message ?: "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError.invoke(this.getString(R.string.something_went_wrong))
                }
                this.hideLoader()
            },
            {
                this.hideLoader()
                onError.invoke(this.getString(R.string.something_went_wrong))
            }
        )

}
