/*
 * Context extensions that call the review REST endpoints, unwrap the BaseResWrapper envelope and
 * report through success or error callbacks. Both check the network first: when offline they show
 * a toast and return without calling either callback. Otherwise they cast the context to
 * DashboardActivity to show the loader and hide it once the response or the failure arrives. An
 * error_code of 0 means success.
 */
package com.talnolia.ui.reviews

import android.content.Context

import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.CafeIdRequest
import com.talnolia.models.requestmodels.AddReviewRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

fun Context.getRatingReviewList(
    mCafeIdRequest: CafeIdRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()
    getRestCaller().getRatingReviewList(mCafeIdRequest)
        .compose(applySchedulers())
        .subscribe({ responseBody ->
            val responseString = responseBody?.string() ?: "{}"
            val gson = Gson()
            try {
                // A null body becomes "{}", which gives no status, so error_code is not 0 and
                // onError gets an empty message.
                val baseResWrapper = gson.fromJson(responseString, BaseResWrapper::class.java)
                if (baseResWrapper.status?.error_code == 0) {
                    // A missing result is passed on as an empty JsonObject, so callers always get
                    // a non-null object.
                    onSuccess(
                        baseResWrapper.result ?: JsonObject()
                    )
                } else {
                    onError(
                        baseResWrapper.status?.message.orEmpty()
                    )
                }

            } catch (e: Exception) {
                // A parse failure becomes the generic error text, and the loader is still hidden
                // after the try block.
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, { throwable ->
            (this as DashboardActivity).hideLoader()
            // Transport failures are reported only with the generic text; the throwable itself is
            // not passed to the caller.
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Follows the same flow as getRatingReviewList, except that success passes on the server's status
 * message instead of a result object.
 */
fun Context.addReview(
    mAddReviewRequest: AddReviewRequest,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()
    getRestCaller().addReview(mAddReviewRequest)
        .compose(applySchedulers())
        .subscribe({ responseBody ->
            val responseString = responseBody?.string() ?: "{}"
            val gson = Gson()
            try {
                val baseResWrapper = gson.fromJson(responseString, BaseResWrapper::class.java)
                if (baseResWrapper.status?.error_code == 0) {
                    onSuccess(
                        baseResWrapper.status?.message.orEmpty()
                    )
                } else {
                    onError(
                        baseResWrapper.status?.message.orEmpty()
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, { throwable ->
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}
