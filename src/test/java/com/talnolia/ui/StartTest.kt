/*
 * Robolectric tests of app start-up through SplashActivity: the version check, permission answers,
 * the forced-update dialog and the offline case. Each test builds the splash with setup and then
 * moves the main looper forward until the splash starts an activity or finishes. The later tests
 * then idle six more seconds, so that a late or second launch would show. Dashboard launches are
 * counted by calling nextStarted until it gives null.
 */
package com.talnolia.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.AppTest
import com.talnolia.R
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.home.HomeFragment
import com.talnolia.ui.splash.SplashActivity
import com.util.MarshmallowPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class StartTest : AppTest() {

    @Test
    fun splashChecksVersionThenOpensDashboardWithHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Each poll moves the main looper 500 ms ahead, so the splash's delayed step runs without
        // real waiting.
        waitUntil("splash delay") {
            shadowOf(splash.mainLooper).idleFor(Duration.ofMillis(500))
            shadowOf(splash).peekNextStartedActivity() != null
        }
        val next = nextStarted(splash)!!
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // The dashboard is built from the intent the splash started.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        val home = dashboard.waitFor<HomeFragment>()
        val cafes = home.requireView().findViewById<RecyclerView>(R.id.rvRecomendedCinecafes)
        waitUntil("cafés") { (cafes.adapter?.itemCount ?: 0) > 0 }
        assertEquals(R.id.navigation_home, dashboard.binding.bottomNavigation.selectedItemId)
    }

    @Test
    fun permissionsGrantedOnFirstLaunchOpenTheDashboardOnce() {
        // Camera is denied when the splash starts, so the splash asks for it. It is then granted
        // before the answer is delivered.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // intArrayOf(0) is PERMISSION_GRANTED for the one permission, passed straight to the
        // callback.
        splash.onRequestPermissionsResult(MarshmallowPermissions.REQUEST_CODE, arrayOf(Manifest.permission.CAMERA), intArrayOf(0))
        waitUntil("splash delay") {
            shadowOf(splash.mainLooper).idleFor(Duration.ofMillis(500))
            splash.isFinishing
        }
        shadowOf(splash.mainLooper).idleFor(Duration.ofSeconds(6))
        // generateSequence stops at the first null, and exactly one of the started activities may
        // be the dashboard.
        assertEquals(1, generateSequence { nextStarted(splash) }.count { it.component?.className == DashboardActivity::class.java.name })
    }

    @Test
    fun cameraDeclinedStillOpensTheDashboardOnce() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Answered as the system answers: through the request's result, which ends the pending request.
        val ask = shadowOf(splash).nextStartedActivityForResult.intent
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CAMERA))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        // A new request with the same action follows the denial and is left unanswered. The
        // dashboard must still open, and only once.
        assertEquals(ask.action, shadowOf(splash).nextStartedActivityForResult.intent.action)
        waitUntil("splash delay") {
            shadowOf(splash.mainLooper).idleFor(Duration.ofMillis(500))
            splash.isFinishing
        }
        shadowOf(splash.mainLooper).idleFor(Duration.ofSeconds(6))
        assertEquals(1, generateSequence { nextStarted(splash) }.count { it.component?.className == DashboardActivity::class.java.name })
    }

    @Test
    fun olderVersionMustUpdate() {
        // Makes the installed version 0.9. The backend compares versions part by part with its
        // minimum; against 1.0, for example, the first parts give 0 minus 1, which is below zero,
        // so an update is required.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil("update dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The update dialog cannot be dismissed, and no activity starts even after six more
        // seconds.
        assertFalse(shadowOf(dialog).isCancelable)
        shadowOf(splash.mainLooper).idleFor(Duration.ofSeconds(6))
        assertNull(nextStarted(splash))
    }

    @Test
    fun noNetworkShowsToast() {
        (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).allNetworkInfo
            .forEach { shadowOf(it).setConnectionStatus(NetworkInfo.State.DISCONNECTED) }
        // With every network marked disconnected, the splash shows its custom toast and starts
        // nothing.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(splash.mainLooper).idleFor(Duration.ofSeconds(6))
        // The toast has a custom view, so its text is read from custom_toast_tv.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.custom_toast_tv)
        assertEquals(app.getString(R.string.please_check_internet), toast.text.toString())
        assertNull(nextStarted(splash))
    }
}
