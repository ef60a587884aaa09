/*
 * Three Context extensions send a booking, a promo-code or a subscription-discount request through
 * the REST caller and report the outcome through callbacks. Each one stops with a toast when there
 * is no network, shows the DashboardActivity loader, runs the call with applySchedulers, parses
 * the raw body as BaseResWrapper and treats status error_code 0 as success. The receiver must be a
 * DashboardActivity, because each function casts it to show and hide the loader.
 */
package com.talnolia.ui.addToCart

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.ApplyPromoRequest
import com.talnolia.models.CheckSubscriptionDiscountRequest
import com.talnolia.models.requestmodels.BookingRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Do reservation
 */
fun Context.doReservation(
    mBookingRequest: BookingRequest,
    onSuccess: (res: BaseResWrapper) -> Unit,
    onError: (msg: String) -> Unit
) {
    // When offline, no loader is shown and neither callback runs, so the caller only sees the
    // toast.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()
    val restInterface = getRestCaller().doReservation(mBookingRequest)

    restInterface
        .compose(applySchedulers())
        .subscribe({
            val gson = Gson()
            try {
                // A null body is read as "{}", which gives a wrapper with a null status, so the
                // check below fails and onError gets an empty string.
                val jsonObj = gson.fromJson(
                    it?.string() ?: "{}",
                    BaseResWrapper::class.java
                )

                // Only an error_code of exactly 0 counts as success, and a missing status compares
                // null with 0 and goes to onError.
                if (jsonObj.status?.error_code == 0) {
                    // The whole wrapper is passed on here, while the other two functions pass only
                    // its result.
                    onSuccess(jsonObj)
                } else {
                    onError(jsonObj.status?.message ?: "")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // Parse failures, and any exception thrown by a callback inside the try, end here
                // with the generic message, and the loader is hidden after whichever callback ran.
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, {
            (this as DashboardActivity).hideLoader()
            // An error from the stream skips parsing, and here the loader is hidden before
            // onError, not after it as on the success path.
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Apply promocode
 */
fun Context.applyPromoCode(
    mApplyPromoRequest: ApplyPromoRequest,
    onSuccess: (res: JsonObject) -> Unit,
    onError: (msg: String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()
    val restInterface = getRestCaller().applyPromoCode(mApplyPromoRequest)

    restInterface
        .compose(applySchedulers())
        .subscribe({
            val gson = Gson()
            try {
                val jsonObj = gson.fromJson(
                    it?.string() ?: "{}",
                    BaseResWrapper::class.java
                )

                if (jsonObj.status?.error_code == 0) {
                    // A missing result is replaced by an empty JsonObject, so onSuccess never
                    // receives null.
                    onSuccess(jsonObj.result ?: JsonObject())
                } else {
                    onError(jsonObj.status?.message ?: "")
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

/**
 * Check subscription discount
 */
fun Context.checkSubscriptionDiscount(
    mCheckSubscriptionDiscountRequest: CheckSubscriptionDiscountRequest,
    onSuccess: (res: JsonObject) -> Unit,
    onError: (msg: String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()
    val restInterface =
        getRestCaller().checkSubscriptionDiscount(mCheckSubscriptionDiscountRequest)

    restInterface
        .compose(applySchedulers())
        .subscribe({
            val gson = Gson()
            try {
                val jsonObj = gson.fromJson(
                    it?.string() ?: "{}",
                    BaseResWrapper::class.java
                )

                if (jsonObj.status?.error_code == 0) {
                    // As in applyPromoCode, the result is passed on, or an empty JsonObject when
                    // it is absent.
                    onSuccess(jsonObj.result ?: JsonObject())
                } else {
                    onError(jsonObj.status?.message ?: "")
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
