/*
 * Calls the home screen APIs (banners, recommended cafés, wishlist add and remove). Each public
 * extension takes an Observable from getRestCaller and passes it to callHomeApi. callHomeApi
 * checks the network, shows the dashboard loader and parses the body into BaseResWrapper. It then
 * calls either the success callback with the result object or the error callback with a message.
 * The loader is hidden on every path that shows it.
 */
package com.talnolia.ui.home

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.requestmodels.CafeRequest
import com.talnolia.models.requestmodels.WishListRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import rx.Observable

fun Context.bannerList(onSuccess: (JsonObject) -> Unit, onError: (String) -> Unit) =
    callHomeApi(getRestCaller().bannerList(), onSuccess, onError)

fun Context.recommendedCafeList(request: CafeRequest, response: (JsonObject) -> Unit, onFailure: (String) -> Unit) =
    callHomeApi(getRestCaller().recommendedCafeList(request), response, onFailure)

fun Context.addToWishlist(request: WishListRequest, response: (JsonObject) -> Unit, onFailure: (String) -> Unit) =
    callHomeApi(getRestCaller().addToWishlist(request), response, onFailure)

fun Context.removeWishlist(request: WishListRequest, response: (JsonObject) -> Unit, onFailure: (String) -> Unit) =
    callHomeApi(getRestCaller().removeWishlist(request), response, onFailure)

/**
 * The flow of the other domains: the receiver must be a DashboardActivity (loader); success is
 * error_code 0 and hands on "result".
 */
private fun Context.callHomeApi(
    call: Observable<ResponseBody>,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    // With no network only a toast appears; neither callback runs and the loader is never shown.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as DashboardActivity).showLoader()
    call.compose(applySchedulers()).subscribe({
        try {
            // A null body is parsed as "{}". That gives a null status, so error_code is not 0 and
            // onError gets "" because there is no message.
            val res = Gson().fromJson(it?.string() ?: "{}", BaseResWrapper::class.java)
            // A success without "result" still calls onSuccess, with an empty JsonObject.
            if (res.status?.error_code == 0) onSuccess(res.result ?: JsonObject())
            else onError(res.status?.message ?: "")
        } catch (e: Exception) {
            // Malformed JSON lands here. The generic message is reported and the loader is still
            // hidden on the next line.
            e.printStackTrace()
            onError(getString(R.string.something_went_wrong))
        }
        (this as DashboardActivity).hideLoader()
    }, {
        (this as DashboardActivity).hideLoader()
        // On a stream error the loader is hidden before onError runs, so the error UI never sits
        // under a loader.
        onError(getString(R.string.something_went_wrong))
    })
}
