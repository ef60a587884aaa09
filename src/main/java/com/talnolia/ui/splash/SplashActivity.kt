/*
 * Shows the splash screen, asks for the runtime permissions and asks the server whether this build
 * must be updated. The version check lives in chkVersion, which casts this activity back to
 * SplashActivity to call showLoader and hideLoader, so the loader must exist before that call. If
 * no update is needed, the splash waits five seconds and opens the dashboard. If an update is
 * required, a dialog that cannot be dismissed sends the user to the store listing instead.
 */
package com.talnolia.ui.splash

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.talnolia.R
import com.talnolia.models.UpdateResponse
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dialog.CustomLoaderDialog
import com.talnolia.ui.login.LoginActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.util.MarshmallowPermissions

class SplashActivity : AppCompatActivity() {

    /**
     * All four permissions are passed together to checkAllPermission, both on start and again
     * after a declined request.
     */
    private val myPermissions: Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.CAMERA)
    private lateinit var mCustomLoaderDialog: CustomLoaderDialog
    /**
     * Lazy, so the helper is built on first use inside onCreate, once the activity exists.
     */
    val marshmallowPermissions: MarshmallowPermissions by lazy {
        MarshmallowPermissions(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The version check starts right away and does not wait for the permission result, so the
        // splash goes on whether the user grants or declines.
        marshmallowPermissions.checkAllPermission(myPermissions)
        // Must come before callVersionCheckerAPI, because chkVersion calls showLoader right away
        // and an uninitialised lateinit field would throw there.
        mCustomLoaderDialog = CustomLoaderDialog(this)
        callVersionCheckerAPI()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The version check already runs from onCreate. A declined permission is asked for again,
        // while the splash still moves on.
        if (!marshmallowPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            marshmallowPermissions.checkAllPermission(myPermissions)
        }
    }


    /**
     * Function to move on to the dashboard after the splash delay
     */
    private fun doSplashWork() {
        // The no-argument Handler posts to the looper of the calling thread. The dashboard opens
        // 5000 ms after the call.
        Handler().postDelayed({
            moveToDashboardActivity()
        }, 5000)
    }

    /**
     * Function to move from splash to login activity
     */
    private fun moveToLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing keeps the splash off the back stack, and the zero transition removes the
        // switch animation.
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Function to move from splash to dashboard activity
     */
    private fun moveToDashboardActivity() {
        startActivity(Intent(this, DashboardActivity::class.java))
        finish()
        overridePendingTransition(0, 0)

    }

    /**
     * Function to show the loader
     */
    fun showLoader() {
        mCustomLoaderDialog.show()
    }

    /**
     * Function to hide the loader
     */
    fun hideLoader() {
        // The guard makes hideLoader a no-op when the loader is not showing, so calling it twice
        // is harmless.
        if (mCustomLoaderDialog.isShowing) {
            mCustomLoaderDialog.cancel()
        }
    }


    private fun callVersionCheckerAPI(){
        chkVersion(onSuccess = {
            val updateResponse = Gson().fromJson(it, UpdateResponse::class.java)

            if (updateResponse.mUpdateData?.updateRequired.equals("no", ignoreCase = true)) {
                doSplashWork()
            } else if (updateResponse.mUpdateData?.updateRequired.equals("yes", ignoreCase = true)) {
                // A missing message becomes "", which makes showAlertDialog use its built-in
                // default text.
                showAlertDialog(updateResponse.mUpdateData?.dialog_message?:"")
            }

        }, onError = {
            AndroidUtility.showOkDialog(this@SplashActivity, it, null)
        })
    }


    private fun showAlertDialog(message:String) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Update Available")
        // Back presses and outside taps cannot close the dialog, so the only way out is the update
        // button.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setMessage(
            if(message == "") "You must update to latest version of " +
                "Filmlounge App to continue using it" else message
        )
        alertDialogBuilder.setIcon(R.drawable.ic_launcher)
        alertDialogBuilder.setPositiveButton("Update Now") { dialog, which ->
            dialog.dismiss()
            // The activity does not navigate on from here, so the app stays blocked behind the
            // update.
            openPlayStore()
        }
        alertDialogBuilder.show()
    }

    private fun openPlayStore() {
        try {
            // The market: scheme is tried first. If no app handles it, ActivityNotFoundException
            // falls through to the web listing URL.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageName}")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")))
        }
    }

}
