package com.talnolia.util

import android.app.Activity
import android.content.ContentValues.TAG
import android.content.Context
import android.content.IntentSender
import android.util.Log
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.filter.FilterActivity
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes

/**
 * Asks Play services whether high-accuracy location is on. If it is, the given screen fetches the
 * device location. If not and the user can fix it, a settings dialog is shown.
 */
fun Context.displayLocationSettingsRequest(activity: Activity) {
    val googleApiClient = GoogleApiClient.Builder(this)
        .addApi(LocationServices.API).build()
    googleApiClient.connect()

    val locationRequest = LocationRequest.create()
    locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    // Updates are wanted every 60 seconds and never more often than every 30 seconds.
    locationRequest.interval = 60000
    locationRequest.fastestInterval = (30 * 1000).toLong()

    val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    // Always shows the dialog, so the user is not offered a "never ask again" choice.
    builder.setAlwaysShow(true)

    val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient,builder.build())

    result.setResultCallback(object : ResultCallback<LocationSettingsResult> {
        override fun onResult(locationSettingsResult: LocationSettingsResult) {
            // The client is made for this one request, so it is let go once the answer is in.
            googleApiClient.disconnect()
            val status = locationSettingsResult.status

            when (status.statusCode) {
                // Only DashboardActivity and FilterActivity get the location. Any other activity
                // gets no reply when the settings are already satisfied.
                LocationSettingsStatusCodes.SUCCESS -> {

                    if(activity is DashboardActivity){
                        activity.getDeviceLocation()
                    }
                    if(activity is FilterActivity){
                        activity.getDeviceLocation()
                    }
                }

                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {

                    // Location settings are not satisfied. But could be fixed by showing the user
                    // a dialog.
                    Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ")
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        status.startResolutionForResult(
                            activity,
                            REQUEST_CHECK_SETTINGS)
                    } catch (e: IntentSender.SendIntentException) {
                        // Ignore the error.
                        Log.i(TAG, "PendingIntent unable to execute request.")
                    }
                }

                // Nothing is done here, so the caller receives no location and no callback.
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->

                    // Location settings are not satisfied. However, we have no way to fix the
                    // settings so we won't show the dialog.

                    Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.")
            }
        }
    })

}
