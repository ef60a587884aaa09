/*
 * Context extensions that call the booking endpoints. Each one first checks the network; when
 * offline it shows a toast and returns without calling either callback. Otherwise it shows the
 * DashboardActivity loader and runs the call through applySchedulers. It then parses the body into
 * BaseResWrapper: error_code 0 goes to onSuccess and anything else goes to onError with the server
 * message. The loader is hidden on both the success and failure paths, so the receiver must be a
 * DashboardActivity.
 */
package com.talnolia.ui.booking

import android.content.Context

import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.BookingCancelRequest
import com.talnolia.models.BookingListRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

import okhttp3.ResponseBody

/**
 * Fetches the current user's bookings filtered by status, passing the result object to onSuccess.
 */
fun Context.getBookingList(status: String, onSuccess: (JsonObject) -> Unit, onError: (String) -> Unit) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, this.getString(R.string.please_check_internet))
        return
    }
    val bookingListRequest = BookingListRequest()
    // user_id stays null when no user details are stored.
    bookingListRequest.user_id = AndroidUtility.getUserDetails(this)?.user_id
    bookingListRequest.status = status
    (this as DashboardActivity).showLoader()
    getRestCaller().getBookingList(bookingListRequest)
        .compose(applySchedulers())
        .subscribe({ t: ResponseBody? ->
            val jsonString = t?.string() ?: "{}"
            val gson = Gson()
            try {
                var baseResWrapper =
                    gson.fromJson<BaseResWrapper>(jsonString, BaseResWrapper::class.java)
                if (baseResWrapper.status?.error_code == 0) {
                    val result=baseResWrapper.result
                    // A missing result still reaches onSuccess, as an empty JsonObject.
                    onSuccess(result?:JsonObject())
                } else {
                    onError(baseResWrapper.status?.message?:"")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(this.getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, { t: Throwable? ->
            (this as DashboardActivity).hideLoader()
            // The throwable is ignored; the caller only ever sees the generic message.
            onError(this.getString(R.string.something_went_wrong))
        })
}

/**
 * Sends the cancel request as given. On success the server's status message, not a result object,
 * goes to onSuccess.
 */
fun Context.getBookingCancel(mBookingCancelRequest: BookingCancelRequest,onSuccess: (String) -> Unit, onError: (String) -> Unit) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, this.getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()
    getRestCaller().cancelBooking(mBookingCancelRequest)
        .compose(applySchedulers())
        .subscribe({ t: ResponseBody? ->
            val jsonString = t?.string() ?: "{}"
            val gson = Gson()
            try {
                var baseResWrapper =
                    gson.fromJson<BaseResWrapper>(jsonString, BaseResWrapper::class.java)
                if (baseResWrapper.status?.error_code == 0) {
                    onSuccess(baseResWrapper.status?.message?:"")
                } else {
                    onError(baseResWrapper.status?.message?:"")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(this.getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, { t: Throwable? ->
            (this as DashboardActivity).hideLoader()
            onError(this.getString(R.string.something_went_wrong))
        })
}

/**
 * Reuses the booking-list endpoint with reservation_id set instead of status, leaving status
 * unset.
 */
fun Context.getBookingDetails(reservationId: String,onSuccess: (JsonObject) -> Unit, onError: (String) -> Unit) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, this.getString(R.string.please_check_internet))
        return
    }
    val bookingListRequest = BookingListRequest()
    bookingListRequest.user_id = AndroidUtility.getUserDetails(this)?.user_id
    bookingListRequest.reservation_id = reservationId
    (this as DashboardActivity).showLoader()
    getRestCaller().getBookingList(bookingListRequest)
        .compose(applySchedulers())
        .subscribe({ t: ResponseBody? ->
            val jsonString = t?.string() ?: "{}"
            val gson = Gson()
            try {
                var baseResWrapper =
                    gson.fromJson<BaseResWrapper>(jsonString, BaseResWrapper::class.java)
                if (baseResWrapper.status?.error_code == 0) {
                    val result=baseResWrapper.result
                    onSuccess(result?:JsonObject())
                } else {
                    onError(baseResWrapper.status?.message?:"")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(this.getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, { t: Throwable? ->
            (this as DashboardActivity).hideLoader()
            onError(this.getString(R.string.something_went_wrong))
        })
}
