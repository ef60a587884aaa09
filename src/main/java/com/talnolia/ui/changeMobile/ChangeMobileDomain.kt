/*
 * Provides two change-mobile API calls as Context extensions: one asks for an OTP for a new
 * number, the other submits the number with that OTP. Each checks connectivity, shows the
 * DashboardActivity loader, builds a request with the stored user id, and parses the raw body with
 * Gson into BaseResWrapper, where an error_code of 0 means success. The loader is hidden on every
 * completion path, and the caller learns the outcome only through onSuccess or onError.
 */
package com.talnolia.ui.changeMobile

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.ChangeMobileOtpRequest
import com.talnolia.models.UpdateMobileRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import okhttp3.ResponseBody

/**
 * The receiver must be a DashboardActivity because of the casts below. Without a network only a
 * toast appears, and neither callback runs.
 */
fun Context.changeMobileGenerateOtp(mobileNo : String,onSuccess : (otp : String)->Unit,onError : (message : String)->Unit){
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
    } else {
        (this as DashboardActivity).showLoader()

        val user = AndroidUtility.getUserDetails(this)
        // With no stored user details the request goes out with a null user_id.
        val userId = user?.user_id

        val request = ChangeMobileOtpRequest()
        request.mobile = mobileNo
        request.user_id = userId

        getRestCaller().changeMobileGenerateOtp(request)
            .compose(applySchedulers())
            .subscribe({ responseBody: ResponseBody? ->
                val responseString = responseBody?.string() ?: "{}"
                val gson = Gson()


                try {
                    val baseResWrapper = gson.fromJson(responseString, BaseResWrapper::class.java)
                    if (baseResWrapper.status?.error_code == 0) {
                        val response = baseResWrapper.response
                        // The OTP is read from the "otp" key of the response object, and a missing
                        // key passes an empty string to onSuccess.
                        onSuccess(response?.get("otp")?.asString ?: "")
                    } else {
                        onError(baseResWrapper.status?.message ?: "")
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
}

/**
 * Follows the same flow as changeMobileGenerateOtp, but also sends the OTP and passes the server's
 * status message to onSuccess.
 */
fun Context.updateMobileNoWithOtp(mobileNo : String, otpValue : String,onSuccess : (message : String)->Unit,onError : (message : String)->Unit){
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
    } else {
        (this as DashboardActivity).showLoader()

        val user = AndroidUtility.getUserDetails(this)
        val userId = user?.user_id

        val request = UpdateMobileRequest()
        request.mobile = mobileNo
        request.otp = otpValue
        request.user_id = userId

        getRestCaller().updateMobileNoWithOtp(request)
            .compose(applySchedulers())
            .subscribe({ responseBody: ResponseBody? ->
                val responseString = responseBody?.string() ?: "{}"
                val gson = Gson()


                try {
                    val baseResWrapper = gson.fromJson(responseString, BaseResWrapper::class.java)
                    if (baseResWrapper.status?.error_code == 0) {
                        // The success message is empty if the server sends none.
                        onSuccess(baseResWrapper.status?.message?:"")
                    } else {
                        onError(baseResWrapper.status?.message ?: "")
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
}
