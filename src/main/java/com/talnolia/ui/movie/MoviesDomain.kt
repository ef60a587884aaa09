/*
 * Three Context extension functions fetch movie categories, a filtered movie list and one movie's
 * details from the REST client, then hand the parsed result to callbacks. Each one checks
 * connectivity, shows the DashboardActivity loader, subscribes to the call, unwraps the
 * BaseResWrapper envelope and hides the loader again. The receiver must be a DashboardActivity,
 * because every path past the network check casts to it. When offline, neither callback runs and
 * only a toast is shown.
 */
package com.talnolia.ui.movie

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.MovieIdRequest
import com.talnolia.models.MovieListRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

fun Context.getMovieCategory(
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    // Going offline returns early without calling onSuccess or onError, so callers that reset
    // state in a callback get no call here.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }

    (this as DashboardActivity).showLoader()

    val call = getRestCaller().getMovieCategory()

    call.compose(applySchedulers())
        .subscribe({
            // A null body falls back to "{}", which parses to a wrapper with no status.
            // status?.error_code is then null, not 0, so onError receives an empty message.
            val jsonString = it?.string() ?: "{}"
            val gson = Gson()

            try {
                val res = gson.fromJson(jsonString, BaseResWrapper::class.java)
                // Only error_code 0 counts as success. A missing result is passed on as an empty
                // JsonObject rather than null.
                if (res.status?.error_code == 0) {
                    onSuccess(res.result ?: JsonObject())
                } else {
                    onError(res.status?.message ?: "")
                }
            } catch (ex: Exception) {
                // The try block also wraps onSuccess and onError, so an exception thrown inside a
                // callback is caught here and reported through onError as well.
                ex.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }

            (this as DashboardActivity).hideLoader()
        },{
            (this as DashboardActivity).hideLoader()
            // Transport failures end here, and the loader is hidden before onError runs. The
            // success path hides it only after the callbacks return.
            onError(getString(R.string.something_went_wrong))
        })
}

/**
 * Follows the same flow as getMovieCategory, passing the given MovieListRequest to the REST call.
 */
fun Context.getMovieList(
    mMovieListRequest: MovieListRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }

    (this as DashboardActivity).showLoader()

    val call = getRestCaller().getMovieList(mMovieListRequest)

    call.compose(applySchedulers())
        .subscribe({
            val jsonString = it?.string() ?: "{}"
            val gson = Gson()

            try {
                val res = gson.fromJson(jsonString, BaseResWrapper::class.java)
                if (res.status?.error_code == 0) {
                    onSuccess(res.result ?: JsonObject())
                } else {
                    onError(res.status?.message ?: "")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }

            (this as DashboardActivity).hideLoader()
        },{
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}

/**
 * Follows the same flow, wrapping movieId in a MovieIdRequest. The network check runs before the
 * request object is built.
 */
fun Context.getMovieDetails(
    movieId: String,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    val request = MovieIdRequest()
    request.movie_id = movieId

    (this as DashboardActivity).showLoader()

    val call = getRestCaller().getMovieDetails(request)

    call.compose(applySchedulers())
        .subscribe({
            val jsonString = it?.string() ?: "{}"
            val gson = Gson()

            try {
                val res = gson.fromJson(jsonString, BaseResWrapper::class.java)
                if (res.status?.error_code == 0) {
                    onSuccess(res.result ?: JsonObject())
                } else {
                    onError(res.status?.message ?: "")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }

            (this as DashboardActivity).hideLoader()
        },{
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}
