/*
 * Sends the installed versionName to the version-check endpoint and unwraps the BaseResWrapper
 * reply. An error_code of 0 goes to onSuccess with the inner response, and any other code goes to
 * onError with the server message. Without a network it only shows a toast, and neither callback
 * runs.
 */
package com.talnolia.ui.splash

import android.content.Context
import android.content.pm.PackageInfo

import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.VersionRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Function for the app update api details
 */


fun Context.chkVersion(
    onSuccess: (JsonObject) -> Unit,
    onError: (errorMsg: String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(
            this, getString(
                R.string.please_check_internet
            )
        )
    } else {
        (this as SplashActivity).showLoader()
        val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        val version: String = pInfo.versionName
        val reqBody = VersionRequest().apply {
            this.version = version
        }
        getRestCaller().chkVersion(reqBody)
            .compose(applySchedulers())
            .subscribe({ successRes ->
                val responseObj =
                    successRes?.string() ?: "{}"
                val gson = Gson()

                try {
                    val responseWrapper =
                        gson.fromJson(responseObj, BaseResWrapper::class.java)

                    // A null error_code also falls into the else branch.
                    when (responseWrapper.status?.error_code) {

                        0 -> {
                            onSuccess(responseWrapper.response ?: JsonObject())
                        }

                        else -> {
                            onError(responseWrapper.status?.message ?: "")
                        }
                    }
                } catch (ex: Exception) {
                    // This also catches exceptions thrown by onSuccess or onError themselves, so a
                    // failing success handler still leads to onError.
                    ex.printStackTrace()
                    onError(getString(R.string.something_went_wrong))
                }
                (this as SplashActivity).hideLoader()
            }, {
                (this as SplashActivity).hideLoader()
                // On a transport failure the loader is hidden before the error is reported.
                onError(getString(R.string.something_went_wrong))
            })
    }
}
