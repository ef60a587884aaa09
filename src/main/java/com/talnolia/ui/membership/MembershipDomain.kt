/*
 * Wraps three membership REST calls as extensions on Context: listing packages, checking the
 * current user's membership and buying one. Each follows the same path: stop with a toast when
 * offline, show the DashboardActivity loader, run the call through applySchedulers, parse the body
 * text into BaseResWrapper with Gson, then call onSuccess when status.error_code is 0 and onError
 * otherwise. The loader is hidden on both the success and the error branch of subscribe, so each
 * call that starts and finishes ends with hideLoader. The receiver must be a DashboardActivity,
 * because the loader calls cast to it.
 */
package com.talnolia.ui.membership

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.api.Status
import com.talnolia.models.BuyMembershipRequest
import com.talnolia.models.MembershipListRequest
import com.talnolia.models.UserIdRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

fun Context.getMembershipList(
    mMembershipListRequest: MembershipListRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    // When offline, neither callback runs and no loader is shown, so the caller only sees the
    // toast.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()

    getRestCaller().getMembershipList(mMembershipListRequest)
        .compose(applySchedulers())
        .subscribe(
            { jsonObject ->
                val mString: String = jsonObject?.string() ?: "{}"
                val mGson = Gson()
                // Both the Gson parsing and the onSuccess and onError calls sit inside this try.
                // An exception thrown from a caller's callback is therefore also caught and
                // reported through onError with the generic message.
                try {
                    val mResponse = mGson.fromJson(
                        mString, BaseResWrapper::class.java
                    )
                    // A missing status makes this compare null to 0, which is false. A body of
                    // "{}", used when the emitted value is null, therefore ends in onError with an
                    // empty message.
                    if (mResponse.status?.error_code == 0) {
                        // An absent response field becomes an empty JsonObject, so onSuccess is
                        // never given null.
                        onSuccess.invoke(mResponse.response ?: JsonObject())
                    } else {
                        onError.invoke(
                            mResponse.status?.message ?: ""
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError.invoke(getString(R.string.something_went_wrong))
                }

                (this as DashboardActivity).hideLoader()
            },
            {
                (this as DashboardActivity).hideLoader()
                // Transport or stream failures arrive here with no server status, so a fixed
                // localized message is passed instead.
                onError.invoke(getString(R.string.something_went_wrong))
            })
}

/**
 * The request carries only the stored user's id. If no user details are saved, user_id stays null
 * and the call is still sent.
 */
fun Context.checkMembership(
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()
    var mUserIdReq = UserIdRequest()
    mUserIdReq.user_id = AndroidUtility.getUserDetails(this)?.user_id
    getRestCaller().checkMembership(mUserIdReq)
        .compose(applySchedulers())
        .subscribe(
            { jsonObject ->
                val mString: String = jsonObject?.string() ?: "{}"
                val mGson = Gson()
                try {
                    val mResponse = mGson.fromJson(
                        mString, BaseResWrapper::class.java
                    )
                    if (mResponse.status?.error_code == 0) {
                        onSuccess.invoke(mResponse.response ?: JsonObject())
                    } else {
                        onError.invoke(
                            mResponse.status?.message ?: ""
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError.invoke(getString(R.string.something_went_wrong))
                }

                (this as DashboardActivity).hideLoader()
            },
            {
                (this as DashboardActivity).hideLoader()
                onError.invoke(getString(R.string.something_went_wrong))
            })
}

fun Context.buyMembership(
    mBuyMembershipRequest: BuyMembershipRequest,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()
    var mUserIdReq = UserIdRequest()
    mUserIdReq.user_id = AndroidUtility.getUserDetails(this)?.user_id
    getRestCaller().buyMembership(mBuyMembershipRequest)
        .compose(applySchedulers())
        .subscribe(
            { jsonObject ->
                val mString: String = jsonObject?.string() ?: "{}"
                val mGson = Gson()
                try {
                    val mResponse = mGson.fromJson(
                        mString, BaseResWrapper::class.java
                    )
                    if (mResponse.status?.error_code == 0) {
                        // Unlike the other two calls, success hands back the status message text
                        // rather than the response object, with an empty string as the fallback.
                        onSuccess.invoke(mResponse.status?.message ?: "")
                    } else {
                        onError.invoke(
                            mResponse.status?.message ?: ""
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError.invoke(getString(R.string.something_went_wrong))
                }

                (this as DashboardActivity).hideLoader()
            },
            {
                (this as DashboardActivity).hideLoader()
                onError.invoke(getString(R.string.something_went_wrong))
            })
}
