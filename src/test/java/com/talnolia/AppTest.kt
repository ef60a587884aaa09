/*
 * Base class for the Robolectric tests. Before each test it starts a Backend, points the app at it
 * through the talnolia.baseUrl system property, grants runtime permissions and resets
 * LOAD_FRAGMENT. After each test it stops the backend and resets the Facebook and PayUmoney test
 * switches. Subclasses call loginAs before building the dashboard when a logged-in user is needed.
 * They drive screens with waitUntil and find the shown screen through fragment, which looks in
 * R.id.container.
 */
package com.talnolia

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager
import com.talnolia.backend.Backend
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.LOAD_FRAGMENT
import com.talnolia.util.Prefs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the app in Robolectric against a fresh backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: Backend
    /**
     * Read each time, so it always refers to the current test's application.
     */
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = Backend.start(0)
        // Must be set before any test builds an activity, so the app's REST calls go to this
        // test's backend.
        System.setProperty("talnolia.baseUrl", backend.baseUrl())
        // Screens that check these permissions find them granted, so no request dialog interrupts
        // the flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA)
        // A top-level var outlives a single test, so it is reset here to stop one test's value
        // leaking into the next.
        LOAD_FRAGMENT = 0
    }

    @After
    fun stopBackend() {
        backend.stop()
        // Cleared so a later test cannot reach a backend that has already stopped.
        System.clearProperty("talnolia.baseUrl")
        // Resets the Facebook test login and the PayUmoney paid flag to their defaults: signed out
        // and not paid.
        LoginManager.signOutForTest()
        PayUmoneyFlowManager.setPaidForTest(false)
    }

    /** Runs the main looper until [done] holds (Rx answers arrive from the io threads). */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        // The deadline is 10 seconds of real time, not Robolectric's clock.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs callbacks queued on the main looper, such as Rx answers posted back from io
            // threads, before checking.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Fails the test with the waited-for name once the deadline has passed.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Gives the io threads real time to finish their work before the next pass.
            Thread.sleep(10)
        }
    }

    /** Logs the demo user in through the backend and keeps the user as the login screens do. */
    fun loginAs(email: String = "asha@example.com", password: String = "secret123") {
        // device_type and device_token are fixed values; only email and password vary.
        val body = """{"email":"$email","password":"$password","device_type":"2","device_token":"t"}"""
        val conn = java.net.URL(backend.baseUrl() + "login").openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "POST"; conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(body.toByteArray()) }
        // The raw JSON is read without the app's wrapper. The user object is taken from
        // response.user[0].
        val json = com.google.gson.JsonParser.parseString(conn.inputStream.reader().readText()).asJsonObject
        val user = json.getAsJsonObject("response").getAsJsonArray("user")[0]
        // Stored under "user_details", the key the app reads the logged-in user from, so a
        // dashboard built later starts logged in.
        Prefs.with(app).write("user_details", user.toString())
    }

    fun dashboard(): ActivityController<DashboardActivity> {
        // setup() takes the activity through create, start and resume.
        val c = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        // The dashboard counts as ready only once a fragment fills R.id.container.
        waitUntil("home") { fragment(c.get()) != null }
        return c
    }

    /**
     * Both the dashboard and LoginActivity use R.id.container as the screen host, so this works
     * for either.
     */
    fun fragment(a: androidx.fragment.app.FragmentActivity): Fragment? = a.supportFragmentManager.findFragmentById(R.id.container)

    inline fun <reified T : Fragment> DashboardActivity.waitFor(): T {
        // Reified, so the wait and the cast use the real fragment class. Its simple name labels
        // the timeout message.
        waitUntil(T::class.java.simpleName) { fragment(this) is T }
        return fragment(this) as T
    }

    /**
     * This takes the intent off the queue, so the same start cannot be read twice.
     */
    fun nextStarted(a: Activity): Intent? = shadowOf(a).nextStartedActivity
}
