/*
 * Sends the login screens' requests to the REST backend and hands results to caller lambdas, and
 * also fetches a Firebase instance token. The four request functions share one shape: check
 * connectivity, show the activity's loader, call the backend, parse the raw body into
 * BaseResWrapper, call onSuccess when the status error_code is 0 or onError otherwise, then hide
 * the loader. Their receiver must be a LoginActivity, since the loader is reached through a cast
 * that otherwise throws.
 */
package com.talnolia.ui.login

import android.content.Context
import android.util.Log
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.FbLoginRequest
import com.talnolia.models.requestmodels.LoginWithEmailRequest
import com.talnolia.models.requestmodels.LoginWithMobileRequest
import com.talnolia.models.requestmodels.MobileRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.util.AndroidUtility
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.JsonObject

fun Context.loginWithEmail(mLoginWithEmailRequest: LoginWithEmailRequest, onSuccess: (JsonObject) -> Unit, onError: (String) -> Unit) {
    // Offline, only a toast is shown; neither onSuccess nor onError is called and no loader
    // appears.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }

    (this as LoginActivity).showLoader()
    getRestCaller().loginWithEmail(mLoginWithEmailRequest)
            .compose(applySchedulers())
            .subscribe({
                // A null body becomes "{}", which parses to a wrapper with no status; error_code
                // is then null, not 0, so onError gets an empty message.
                val bodyStr = it?.string() ?: "{}"
                val gson = Gson()
                try {
                    val baseResWrapper = gson.fromJson(bodyStr, BaseResWrapper::class.java)
                    // Only an explicit error_code of 0 counts as success; a missing status or code
                    // falls to the else branch.
                    if (baseResWrapper.status?.error_code == 0) {
                        onSuccess(baseResWrapper.response ?: JsonObject())
                    } else {
                        onError(baseResWrapper.status?.message ?: "")
                    }
                } catch (e: Exception) {
                    // Malformed JSON lands here, and the generic message replaces the parser's
                    // detail.
                    e.printStackTrace()
                    onError(getString(R.string.something_went_wrong))
                }

                (this as LoginActivity).hideLoader()
            }, {
                (this as LoginActivity).hideLoader()
                // On a stream error the loader is hidden before the callback, whereas on a
                // response it is hidden after.
                onError(getString(R.string.something_went_wrong))
            })
}

fun Context.generateOTP(mMobileRequest: MobileRequest, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }

    (this as LoginActivity).showLoader()
    getRestCaller().generateOTP(mMobileRequest)
            .compose(applySchedulers())
            .subscribe({
                val bodyStr = it?.string() ?: "{}"
                val gson = Gson()
                try {
                    val baseResWrapper = gson.fromJson(bodyStr, BaseResWrapper::class.java)
                    if (baseResWrapper.status?.error_code == 0) {
                        // A missing otp field yields ""; an otp of JSON null makes asString throw,
                        // which the catch turns into the generic error.
                        onSuccess(baseResWrapper.response?.get("otp")?.asString ?: "")
                    } else {
                        onError(baseResWrapper.status?.message ?: "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError(getString(R.string.something_went_wrong))
                }

                (this as LoginActivity).hideLoader()
            }, {
                (this as LoginActivity).hideLoader()
                onError(getString(R.string.something_went_wrong))
            })
}


fun Context.loginWithMobileNumber(mLoginWithMobileRequest: LoginWithMobileRequest, onSuccess: (JsonObject) -> Unit, onError: (String) -> Unit) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }

    (this as LoginActivity).showLoader()
    getRestCaller().loginWithMobileNumber(mLoginWithMobileRequest)
            .compose(applySchedulers())
            .subscribe({
                val bodyStr = it?.string() ?: "{}"
                val gson = Gson()
                try {
                    val baseResWrapper = gson.fromJson(bodyStr, BaseResWrapper::class.java)
                    if (baseResWrapper.status?.error_code == 0) {
                        // Success with no response object still calls onSuccess, with an empty
                        // JsonObject.
                        onSuccess(baseResWrapper.response ?: JsonObject())
                    } else {
                        onError(baseResWrapper.status?.message ?: "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError(getString(R.string.something_went_wrong))
                }

                (this as LoginActivity).hideLoader()
            }, {
                (this as LoginActivity).hideLoader()
                onError(getString(R.string.something_went_wrong))
            })
}

fun Context.fbLogin(mFbLoginRequest: FbLoginRequest, onSuccess: (BaseResWrapper) -> Unit, onError: (String) -> Unit) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }

    (this as LoginActivity).showLoader()
    getRestCaller().fbLogin(mFbLoginRequest)
            .compose(applySchedulers())
            .subscribe({
                val bodyStr = it?.string() ?: "{}"
                val gson = Gson()
                try {
                    val baseResWrapper = gson.fromJson(bodyStr, BaseResWrapper::class.java)
                    if (baseResWrapper.status?.error_code == 0) {
                        // Unlike the other logins, the whole wrapper is passed on, so the caller
                        // reads status and response itself.
                        onSuccess(baseResWrapper)
                    } else {
                        onError(baseResWrapper.status?.message ?: "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError(getString(R.string.something_went_wrong))
                }

                (this as LoginActivity).hideLoader()
            }, {
                (this as LoginActivity).hideLoader()
                onError(getString(R.string.something_went_wrong))
            })
}

/**
 * Unlike the request functions, this needs no LoginActivity and shows no loader, and a failed task
 * is reported through onSuccess.
 */
fun Context.generateDeviceToken(onSuccess: (String) -> Unit) {
    // Offline, onSuccess is never called, so a caller waiting on the token gets no result.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }

    FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("tag", "getInstanceId failed", task.exception)
                    // Goes on without a token, as when the result carries none.
                    onSuccess("")
                    return@OnCompleteListener
                }

                // Get new Instance ID token
                val token = task.result?.token
                // A successful task with no result or token also yields an empty string.
                onSuccess(token ?: "")
            })
}
