/*
 * Three Context extensions fetch food categories, a food list for a CategoryRequest, and details
 * for a FoodIdRequest, all with the same flow. Each one needs a network connection and a
 * DashboardActivity receiver, which shows a loader during the call and hides it once the response
 * or error is handled. The body is parsed as BaseResWrapper, and onSuccess gets its result only
 * when status is present with error_code 0. Every other outcome reaches onError.
 */
package com.talnolia.ui.menu

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.Status
import com.talnolia.api.getRestCaller
import com.talnolia.models.CategoryRequest
import com.talnolia.models.FoodIdRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

// The receiver is expected to be a DashboardActivity, which owns the loader.
fun Context.getFoodCategory(onSuccess: (JsonObject) -> Unit, onError: (String) -> Unit) {
    // When offline only a toast appears, the loader is never shown and neither callback runs.
    if (AndroidUtility.isNetworkAvailable(this)) {
        (this as DashboardActivity).showLoader()
        getRestCaller().getFoodCategory().compose(applySchedulers()).subscribe({
            // A null body becomes an empty JSON object, which parses without a status and so goes
            // to onError.
            val json = it?.string() ?: "{}"
            val gson = Gson()
            try {
                val result = gson.fromJson(json, BaseResWrapper::class.java)
                // For example, error_code 1 sends the server message to onError, while error_code
                // 0 with no result still calls onSuccess with an empty JsonObject.
                if (result.status != null && result.status?.error_code == 0) onSuccess(
                    result.result ?: JsonObject()
                )
                else onError(result.status?.message ?: "")
            } catch (e: Exception) {
                // The callbacks run inside this try, so an exception thrown by onSuccess also
                // lands here and then calls onError with the generic message.
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            // hideLoader resolves on DashboardActivity through the smart cast made before the
            // call, and on this path it runs after the callback.
            hideLoader()
        }, {
            // On a stream error the loader is hidden before onError runs, the reverse of the
            // success path.
            hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
    } else AndroidUtility.showToast(this, getString(R.string.please_check_internet))
}

fun Context.getFoodList(mCategoryRequest: CategoryRequest,onSuccess: (JsonObject) -> Unit, onError: (String) -> Unit) {
    if (AndroidUtility.isNetworkAvailable(this)) {
        (this as DashboardActivity).showLoader()
        // This is the same flow as getFoodCategory, with the category request passed as the call's
        // argument.
        getRestCaller().getFoodList(mCategoryRequest).compose(applySchedulers()).subscribe({
            val json = it?.string() ?: "{}"
            val gson = Gson()
            try {
                val result = gson.fromJson(json, BaseResWrapper::class.java)
                if (result.status != null && result.status?.error_code == 0) onSuccess(
                    result.result ?: JsonObject()
                )
                else onError(result.status?.message ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            hideLoader()
        }, {
            hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
    } else AndroidUtility.showToast(this, getString(R.string.please_check_internet))
}


fun Context.getFoodDetails(mFoodIdRequest: FoodIdRequest,onSuccess: (JsonObject) -> Unit, onError: (String) -> Unit) {
    if (AndroidUtility.isNetworkAvailable(this)) {
        (this as DashboardActivity).showLoader()
        getRestCaller().getFoodDetails(mFoodIdRequest).compose(applySchedulers()).subscribe({
            val json = it?.string() ?: "{}"
            val gson = Gson()
            try {
                val result = gson.fromJson(json, BaseResWrapper::class.java)
                if (result.status != null && result.status?.error_code == 0) onSuccess(
                    result.result ?: JsonObject()
                )
                else onError(result.status?.message ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            hideLoader()
        }, {
            hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
    } else AndroidUtility.showToast(this, getString(R.string.please_check_internet))
}
