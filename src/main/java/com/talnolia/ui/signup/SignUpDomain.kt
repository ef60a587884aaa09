/*
 * Holds two Context extension functions that call the REST backend through getRestCaller: signUp
 * sends a multipart registration, and chkEmailPhone checks a mobile number and email. Both first
 * check connectivity, then cast the receiver to LoginActivity to show its loader. Each parses the
 * raw response body with Gson into BaseResWrapper and treats an error_code of 0 as success. The
 * loader is hidden on every path that reaches a subscriber callback. Any receiver that is not a
 * LoginActivity throws ClassCastException at the cast.
 */
package com.talnolia.ui.signup

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.CheckMobEmailRequest
import com.talnolia.models.requestmodels.SignUpRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.login.LoginActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun Context.signUp(
    mSignUpRequest: SignUpRequest,
    imageFile: File?,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    // When offline, a toast shows and the function returns without calling onSuccess or onError,
    // so the caller gets no callback.
    if (AndroidUtility.isNetworkAvailable(this).not()) {
        AndroidUtility.showToast(this, this.resources.getString(R.string.please_check_internet))
        return
    }
    (this as LoginActivity).showLoader()
    // Each text field becomes a form-data body with the MultipartBody.FORM media type.
    val nameValue = mSignUpRequest.name.toRequestBody(MultipartBody.FORM)
    val lastNameValue = mSignUpRequest.last_name.toRequestBody(MultipartBody.FORM)
    val emailValue = mSignUpRequest.email.toRequestBody(MultipartBody.FORM)
    val mobileValue = mSignUpRequest.mobile.toRequestBody(MultipartBody.FORM)
    val passwordValue = mSignUpRequest.password.toRequestBody(MultipartBody.FORM)
    val genderValue = mSignUpRequest.gender.toRequestBody(MultipartBody.FORM)
    val dobValue = mSignUpRequest.dob.toRequestBody(MultipartBody.FORM)
    val addressValue = mSignUpRequest.address.toRequestBody(MultipartBody.FORM)
    val fbIdValue = mSignUpRequest.fbId.toRequestBody(MultipartBody.FORM)
    val deviceTokenValue = mSignUpRequest.deviceToken.toRequestBody(MultipartBody.FORM)
    val deviceType = mSignUpRequest.deviceType.toRequestBody(MultipartBody.FORM)
    val imagePart = imageFile?.let {
        val file: File = imageFile
        val reqFile = file.asRequestBody("image/*".toMediaType())
        MultipartBody.Part.createFormData("profile_image", file.name, reqFile)
    }
    // Arguments are positional, and deviceType is passed before deviceTokenValue, so this order
    // must match the signUp declaration on the rest caller.
    getRestCaller()
        .signUp(
            nameValue,
            lastNameValue,
            emailValue,
            mobileValue,
            passwordValue,
            genderValue,
            dobValue,
            addressValue,
            fbIdValue,
            deviceType,
            deviceTokenValue,
            imagePart
        )
        .compose(applySchedulers())
        .subscribe(
            {
                // A null body becomes "{}", which parses to a wrapper with a null status, so it
                // reaches onError with an empty message.
                var result = it?.string() ?: "{}"
                val gson = Gson()
                try {
                    var responseModel =
                        gson.fromJson(
                            result,
                            BaseResWrapper::class.java
                        )
                    // Only an error_code of exactly 0 counts as success. A missing response object
                    // is replaced with an empty JsonObject.
                    if (responseModel.status?.error_code == 0) {
                        onSuccess.invoke(responseModel.response ?: JsonObject())
                    } else {
                        onError.invoke(responseModel?.status?.message ?: "")
                    }
                } catch (e: java.lang.Exception) {
                    // Malformed JSON lands here and reports the generic message. The loader is
                    // still hidden after the try.
                    e.printStackTrace()
                    onError.invoke(this.resources.getString(R.string.something_went_wrong))
                }
                (this as LoginActivity).hideLoader()
            },
            {
                (this as LoginActivity).hideLoader()
                // This is the transport-failure path, which hides the loader before reporting the
                // generic message.
                onError.invoke(this.resources.getString(R.string.something_went_wrong))
            }
        )
}
/**
 * Follows the same flow as signUp but sends a CheckMobEmailRequest body.
 */
fun Context.chkEmailPhone(
    mobileNo:String ,
    emailValue: String,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    if (AndroidUtility.isNetworkAvailable(this).not()) {
        AndroidUtility.showToast(this, this.resources.getString(R.string.please_check_internet))
        return
    }
    (this as LoginActivity).showLoader()
    val mRequest = CheckMobEmailRequest()
    mRequest.mobile = mobileNo
    mRequest.email = emailValue
    getRestCaller()
        .chkEmailPhone(mRequest)
        .compose(applySchedulers())
        .subscribe(
            {
                var result = it?.string() ?: "{}"
                val gson = Gson()
                try {
                    var responseModel =
                        gson.fromJson(
                            result,
                            BaseResWrapper::class.java
                        )
                    if (responseModel.status?.error_code == 0) {
                        // On success the status message is passed on instead of the response
                        // object, or an empty string if the message is absent.
                        onSuccess.invoke(responseModel.status?.message ?: "")
                    } else {
                        onError.invoke(responseModel?.status?.message ?: "")
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    onError.invoke(this.resources.getString(R.string.something_went_wrong))
                }
                (this as LoginActivity).hideLoader()
            },
            {
                (this as LoginActivity).hideLoader()
                onError.invoke(this.resources.getString(R.string.something_went_wrong))
            }
        )
}
