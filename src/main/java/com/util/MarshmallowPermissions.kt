package com.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks at run time for the permissions not yet granted; the answer comes to the activity's
 * onRequestPermissionsResult, which passes it to [onRequestPermissionsResult].
 */
class MarshmallowPermissions(val activity: Activity) {

    /** True when every permission is already granted, so nothing is asked. */
    fun checkAllPermission(permissions: Array<String>): Boolean {
        // Only permissions not yet granted are requested. Granted ones are left out of the dialog.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isNotEmpty()) {
            // The request is asynchronous. A false return means the answer is pending, not
            // refused.
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
        }
        return missing.isEmpty()
    }

    /**
     * True when the answer is to this request and every permission in it was granted.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean =
        requestCode == REQUEST_CODE && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    companion object {
        /**
         * Answers with any other request code are rejected. An empty result, as when the request
         * is cancelled, counts as not granted.
         */
        const val REQUEST_CODE = 1001
    }
}
