/*
 * Sends profile updates and profile reads for the signed-in user through the REST caller, each
 * from a DashboardActivity whose loader stays visible until the request ends. updateProfile packs
 * the form fields, an optional image and the stored user id into multipart parts, while getProfile
 * sends a UserIdRequest. Both decode the body as a BaseResWrapper and pass its response object to
 * onSuccess on error_code 0, or a message to onError.
 */
package com.talnolia.ui.profile

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.UserIdRequest
import com.talnolia.models.requestmodels.SignUpRequest
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.talnolia.util.Prefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun Context.updateProfile(
    mSignUpRequest: SignUpRequest,
    imageFile: File?,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {

    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }

    (this as DashboardActivity).showLoader()

    // The name field is sent as the first_name part, and every text part uses the multipart form
    // media type.
    val first_name = mSignUpRequest.name.toRequestBody(MultipartBody.FORM)
    val last_name = mSignUpRequest.last_name.toRequestBody(MultipartBody.FORM)
    val email = mSignUpRequest.email.toRequestBody(MultipartBody.FORM)
    val phone_no = mSignUpRequest.mobile.toRequestBody(MultipartBody.FORM)
    val gender = mSignUpRequest.gender.toRequestBody(MultipartBody.FORM)
    val dob = mSignUpRequest.dob.toRequestBody(MultipartBody.FORM)
    val address = mSignUpRequest.address.toRequestBody(MultipartBody.FORM)

    var profile_image: MultipartBody.Part? = null
    // With no image, the part stays null and is passed as null to updateProfile.
    if (imageFile != null) {
        val requestFile =
            imageFile.asRequestBody("image/*".toMediaType())
        // The part's form field is profile_image and its filename is the file's own name, for
        // example avatar.jpg.
        profile_image =
            MultipartBody.Part.createFormData("profile_image", imageFile.name, requestFile)
    }

    // The user id comes from the stored "user_details" JSON. An empty stored string makes Gson
    // return null, so storedUser.user_id would then throw before any request.
    val userJson = Prefs.with(this).read("user_details", "")
    val storedUser = Gson().fromJson(userJson, UserDetails::class.java)

    // A stored user without a user_id yields null here, and the call below substitutes an empty
    // form part, so the request still goes out.
    val user_id = storedUser.user_id?.let {
        it.toRequestBody(MultipartBody.FORM)
    }

    getRestCaller().updateProfile(
        user_id ?: "".toRequestBody(MultipartBody.FORM),
        first_name,
        last_name,
        email,
        phone_no,
        gender,
        dob,
        address,
        profile_image
    ).compose(applySchedulers()).subscribe({
        val responseString = it?.string() ?: "{}"
        val gson = Gson()
        try {
            val response = gson.fromJson(responseString, BaseResWrapper::class.java)
            if (response?.status?.error_code == 0) {
                // Unlike getPDF, the payload is read from the wrapper's response field rather than
                // result, and a missing one becomes an empty JsonObject.
                onSuccess(response.response ?: JsonObject())
            } else {
                onError(response.status?.message ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError(getString(R.string.something_went_wrong))
        }

        (this as DashboardActivity).hideLoader()
    }, {
        (this as DashboardActivity).hideLoader()
        // A transport or HTTP failure hides the loader first, then reports the generic message.
        onError(getString(R.string.something_went_wrong))
    })
}

fun Context.getProfile(
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {

    // When offline, only a toast is shown and no callback runs.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }

    (this as DashboardActivity).showLoader()

    // getUserDetails may give null, in which case the request carries a null user_id.
    val userDetails = AndroidUtility.getUserDetails(this)
    val request = UserIdRequest().apply {
        user_id = userDetails?.user_id
    }

    getRestCaller().getProfile(request).compose(applySchedulers()).subscribe({
        val responseString = it?.string() ?: "{}"
        val gson = Gson()
        try {
            val response = gson.fromJson(responseString, BaseResWrapper::class.java)
            if (response?.status?.error_code == 0) {
                onSuccess(response.response ?: JsonObject())
            } else {
                onError(response.status?.message ?: "")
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
