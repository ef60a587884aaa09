/*
 * Wraps three wallet backend calls as extension functions on a Context that must be a
 * DashboardActivity, because each casts the receiver with as to show and hide its loader. Each
 * function returns early with a toast when offline, shows the loader, and subscribes to the REST
 * call. It then parses the raw body with Gson into BaseResWrapper and treats error_code 0 as
 * success. The loader is hidden on success, on parse failure and on transport error.
 */
package com.talnolia.ui.wallet

import android.content.Context

import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.AddWalletRequest
import com.talnolia.models.UserIdRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

fun Context.getWalletBalance(onSuccess:(JsonObject)->Unit, onError:(String)->Unit){
    // When offline it returns without calling onSuccess or onError, so callers get only the toast
    // and no callback.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()

    var mUserIdRequest = UserIdRequest()
    // user_id is null when no stored user details exist, and the request is still sent.
    mUserIdRequest.user_id = AndroidUtility.getUserDetails(this)?.user_id



    getRestCaller().getWalletBalance(mUserIdRequest)
        .compose(applySchedulers())
        .subscribe({ result ->
            val jsonString = result?.string() ?: "{}"


            try {
                val res = Gson().fromJson(jsonString, BaseResWrapper::class.java)
                // A missing status or error_code fails this check, since null == 0 is false in
                // Kotlin.
                if (res.status?.error_code == 0) {
                    // A success with null result is passed on as an empty JsonObject rather than
                    // null.
                    onSuccess(
                        res.result ?: JsonObject()
                    )
                } else {
                    onError(res.status?.message?:"")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Malformed JSON ends here with the generic message, and the loader is still
                // hidden just after.
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, { err ->
            (this as DashboardActivity).hideLoader()
            // Network or HTTP failures bypass parsing entirely and always report the generic
            // message.
            onError(getString(R.string.something_went_wrong))
        })
}
/**
 * Follows the same flow as getWalletBalance but calls the transaction history endpoint.
 */
fun Context.getTransactionHistory(onSuccess:(JsonObject)->Unit, onError:(String)->Unit){
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()

    var mUserIdRequest = UserIdRequest()
    mUserIdRequest.user_id = AndroidUtility.getUserDetails(this)?.user_id



    getRestCaller().getTransactionHistory(mUserIdRequest)
        .compose(applySchedulers())
        .subscribe({ result ->
            val jsonString = result?.string() ?: "{}"


            try {
                val res = Gson().fromJson(jsonString, BaseResWrapper::class.java)
                if (res.status?.error_code == 0) {
                    onSuccess(
                        res.result ?: JsonObject()
                    )
                } else {
                    onError(res.status?.message?:"")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, { err ->
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}
/**
 * Sends the caller's AddWalletRequest as given, and reports success through onSuccess with the
 * status message, not a result object.
 */
fun Context.addWallet(mAddWalletRequest:AddWalletRequest,onSuccess:(String)->Unit, onError:(String)->Unit){
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()

    var mUserIdRequest = UserIdRequest()
    mUserIdRequest.user_id = AndroidUtility.getUserDetails(this)?.user_id



    getRestCaller().addWallet(mAddWalletRequest)
        .compose(applySchedulers())
        .subscribe({ result ->
            val jsonString = result?.string() ?: "{}"


            try {
                val res = Gson().fromJson(jsonString, BaseResWrapper::class.java)
                if (res.status?.error_code == 0) {
                    // An empty string is passed when the success status carries no message.
                    onSuccess(
                        res.status?.message ?: ""
                    )
                } else {
                    onError(res.status?.message?:"")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, { err ->
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}
