/*
 * Three Context extensions send a REST request and turn the reply into success or error callbacks.
 * Each one first checks connectivity; if there is none, it shows a toast and returns without
 * calling either callback. Otherwise it casts the receiver to DashboardActivity to show the
 * loader, so the receiver must be that activity or the cast throws. The response body is parsed
 * with Gson into BaseResWrapper. An error_code of exactly 0 sends result to onSuccess; any other
 * code sends the server message to onError. A parse exception or stream error sends the generic
 * something-went-wrong string.
 */
package com.talnolia.ui.room

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.AvailabilityCheckRequest
import com.talnolia.models.RoomListRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * When offline, only the toast appears and neither onSuccess nor onError runs.
 */
fun Context.getRoomList(
    mRoomListRequest: RoomListRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()
    getRestCaller().getRoomList(
        mRoomListRequest
    ).compose(applySchedulers())
        .subscribe({

            // A null body becomes "{}", which parses with a null status. The comparison null == 0
            // is false, so onError receives the empty string.
            val jsonString = it?.string() ?: "{}"
            val gson = Gson()
            try {
                // The anonymous TypeToken subclass captures BaseResWrapper as a reflective Type
                // for Gson.
                val genericType = object : TypeToken<BaseResWrapper>() {

                }.type
                val res = gson.fromJson<BaseResWrapper>(jsonString, genericType)
                // A missing result is replaced by an empty JsonObject, so onSuccess never receives
                // null.
                if (res.status?.error_code == 0) {
                    onSuccess(res.result ?: JsonObject())
                } else {
                    onError(res.status?.message ?: "")
                }
            } catch (ex: Exception) {
                // onSuccess and onError run inside this try, so an exception they throw also lands
                // here and triggers onError with the generic message.
                ex.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, {
            (this as DashboardActivity).hideLoader()
            // On the error path the loader is hidden before onError runs; on the success path here
            // it is hidden only after the callbacks and the catch.
            onError(getString(R.string.something_went_wrong))
        })
}

fun Context.getAvailabilityCheck(
    mAvailabilityCheckRequest: AvailabilityCheckRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()
    // Unlike the other two calls, this success handler hides the loader first, before parsing or
    // running either callback.
    getRestCaller().getAvailabilityCheck(
        mAvailabilityCheckRequest
    ).compose(applySchedulers())
        .subscribe({
            (this as DashboardActivity).hideLoader()

            val jsonString = it?.string() ?: "{}"
            val gson = Gson()
            try {
                val genericType = object : TypeToken<BaseResWrapper>() {

                }.type
                val res = gson.fromJson<BaseResWrapper>(jsonString, genericType)
                if (res.status?.error_code == 0) {
                    onSuccess(res.result ?: JsonObject())
                } else {
                    onError(res.status?.message ?: "")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}

/**
 * This call takes no request body; the connectivity check, loader handling and response handling
 * match getRoomList.
 */
fun Context.getFoodApplicationStatus(
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()
    getRestCaller().getFoodApplicationStatus().compose(applySchedulers())
        .subscribe({
            val jsonString = it?.string() ?: "{}"
            val gson = Gson()
            try {
                val genericType = object : TypeToken<BaseResWrapper>() {

                }.type
                val res = gson.fromJson<BaseResWrapper>(jsonString, genericType)
                if (res.status?.error_code == 0) {
                    onSuccess(res.result ?: JsonObject())
                } else {
                    onError(res.status?.message ?: "")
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
