/*
 * Tests the account screens against the backend. They cover login by email, phone with OTP, or
 * Facebook; two-step sign-up; forgot and change password; change of mobile number; and profile
 * editing. Each test starts from the dashboard and opens LoginActivity from the menu, or logs in
 * first with loginAs. It fills fields, taps buttons and confirms each OK dialog by its message.
 * backOnDashboard passes the login result back and checks that the menu now shows the logged-in
 * state. The stored user, read through AndroidUtility.getUserDetails, shows whether changes were
 * kept.
 */
package com.talnolia.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import com.talnolia.AppTest
import com.talnolia.R
import com.talnolia.ui.changeMobile.ChangeMobileFragment
import com.talnolia.ui.changeMobile.ValidateOtpFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dashboard.MenuClick
import com.talnolia.ui.dialog.CustomOkDialog
import com.talnolia.ui.home.HomeFragment
import com.talnolia.ui.login.LoginActivity
import com.talnolia.ui.login.LoginWithEmailFragment
import com.talnolia.ui.login.LoginWithFragment
import com.talnolia.ui.login.LoginWithPhoneFragment
import com.talnolia.ui.password.CreateNewPasswordFragment
import com.talnolia.ui.password.ForgetPasswordFragment
import com.talnolia.ui.profile.ProfileFragment
import com.talnolia.ui.signup.SignUpFragment
import com.talnolia.ui.thankyou.ThankYouFragment
import com.talnolia.ui.updateProfile.UpdateProfileFragment
import com.talnolia.ui.verificationCode.VerificationCodeFragment
import com.talnolia.util.AndroidUtility
import com.talnolia.util.LOGIN_REQUEST
import com.talnolia.util.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar

class AccountTest : AppTest() {
    /**
     * Saved by openLogin so backOnDashboard can hand the result back against the same intent.
     */
    private lateinit var loginIntent: Intent

    private fun openLogin(d: DashboardActivity): LoginActivity {
        // The login screen must be started for a result with LOGIN_REQUEST, or the dashboard would
        // not react when it closes.
        MenuClick.onMenuClick(d, "Login")
        val started = shadowOf(d).nextStartedActivityForResult
        assertEquals(LOGIN_REQUEST, started.requestCode)
        loginIntent = started.intent
        // Built by hand from the captured intent, because Robolectric only records the start; it
        // does not launch the activity.
        return Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
    }

    /** Hands LoginActivity's result back to the dashboard, as the system does when it finishes. */
    private fun backOnDashboard(d: DashboardActivity, login: LoginActivity) {
        // Login counts as done only once LoginActivity has finished itself.
        waitUntil("login closes") { login.isFinishing }
        shadowOf(d).receiveResult(loginIntent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // A logged-in dashboard has "My profile" as the first menu group.
        assertEquals("My profile", d.menuAdapter.getGroup(0).groupTitle)
    }

    private inline fun <reified T : Fragment> LoginActivity.shows(): T {
        // Same polling as waitFor, but on the login activity's container.
        waitUntil(T::class.java.simpleName) { fragment(this) is T }
        return fragment(this) as T
    }

    /**
     * findViewById on the fragment's own view, so ids are looked up only within that screen.
     */
    private fun v(f: Fragment, id: Int): View = f.requireView().findViewById(id)
    private fun type(f: Fragment, id: Int, text: String) = (v(f, id) as TextView).setText(text)
    private fun tap(f: Fragment, id: Int) = v(f, id).performClick()

    /** Waits for the app's OK dialog, checks its message, taps OK. */
    private fun ok(message: String) {
        // The safe cast and the == true comparison keep polling while no dialog, or a dialog of
        // another type, is the latest.
        waitUntil("dialog '$message'") { (ShadowDialog.getLatestDialog() as? CustomOkDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as CustomOkDialog
        assertEquals(message, dialog.message)
        // Tapping OK dismisses the dialog and runs whatever follows it, such as moving to the next
        // screen.
        dialog.findViewById<View>(R.id.dialog_ok_tv).performClick()
    }

    private fun loginWith(login: LoginActivity) = login.shows<LoginWithFragment>()

    /**
     * Reads the screen's private otpValue field by reflection. It throws if the field is renamed.
     */
    private fun otpOf(f: Fragment) = f.javaClass.getDeclaredField("otpValue").apply { isAccessible = true }.get(f) as String

    /** Picks a photo through the crop stand-in started by [f]'s screen. */
    private fun pickPhoto(f: Fragment, id: Int) {
        tap(f, id)
        // The tap must have started an activity for result; that request is captured here.
        val started = shadowOf(f.requireActivity()).nextStartedActivityForResult
        val photo = File(app.cacheDir, "me.png")
        // Writes a real 8×8 PNG so the screen reads an actual image file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // -1 is Activity.RESULT_OK. The file uri makes the screen treat the photo as picked.
        shadowOf(f.requireActivity()).receiveResult(started.intent, -1, Intent().setData(Uri.fromFile(photo)))
    }

    /**
     * The !! fails the test when no user is stored.
     */
    private fun user() = AndroidUtility.getUserDetails(app)!!

    private fun pickDate(f: Fragment, y: Int, m: Int, d: Int) {
        tap(f, R.id.tvDateOfBirth)
        // The platform DatePickerDialog opened by the tap is the latest dialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month is zero-based here, as in Calendar.
        picker.updateDate(y, m, d)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the date callback update the screen before the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun logInWithEmailAndPassword() {
        val d = dashboard().get()
        // The menu icon is on the dashboard; on the login screen it must be hidden and the back
        // arrow shown.
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.ivMenu).visibility)
        val login = openLogin(d)
        tap(loginWith(login), R.id.rlEmail)
        val email = login.shows<LoginWithEmailFragment>()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.ivBack).visibility)
        assertNotEquals(View.VISIBLE, login.findViewById<View>(R.id.ivMenu).visibility)
        type(email, R.id.edtEmail, "asha@example.com")
        type(email, R.id.edtPassword, "secret123")
        // Login stores a device token, so the token checked below must no longer be empty.
        tap(email, R.id.ivNext)
        backOnDashboard(d, login)
        assertNotEquals("", Prefs.with(app).read("device_token", ""))
        assertEquals("Asha Rao", d.binding.tvUserName.text.toString())
    }

    @Test
    fun logInWithPhoneAndResentOtp() {
        val d = dashboard().get()
        val login = openLogin(d)
        tap(loginWith(login), R.id.rlPhoneNumber)
        val phone = login.shows<LoginWithPhoneFragment>()
        type(phone, R.id.edtPhoneNumber, "9876543210")
        // The tick appears once ten digits have been typed.
        assertEquals(View.VISIBLE, v(phone, R.id.ivTick).visibility)
        tap(phone, R.id.ivNext)
        val code = login.shows<VerificationCodeFragment>()
        tap(code, R.id.tvResendOTP)
        // Resending replaces the OTP, so the test waits for the loader to close before reading
        // otpValue.
        waitUntil("resent") { !login.mCustomLoaderDialog.isShowing }
        // The OTP is read from the screen after the resend, so an OTP from before the resend would
        // not pass.
        type(code, R.id.otpView, otpOf(code))
        tap(code, R.id.ivNext)
        backOnDashboard(d, login)
        assertEquals("9876543210", user().mobile)
    }

    @Test
    fun logInWithFacebook() {
        val d = dashboard().get()
        var login = openLogin(d)
        tap(loginWith(login), R.id.rlFacebook)
        // With no Facebook user signed in, the tap should change nothing, so login must stay open.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the stand-in cancels by default", login.isFinishing)

        // A Facebook id the backend does not know leads to sign-up. The names are filled from
        // Facebook and the password fields are hidden.
        LoginManager.signInForTest("777", "Ravi", "Kumar", "ravi@example.com")
        tap(loginWith(login), R.id.rlFacebook)
        val signUp = login.shows<SignUpFragment>()
        assertEquals("Ravi", (v(signUp, R.id.edtPersonName) as TextView).text.toString())
        assertEquals("Kumar", (v(signUp, R.id.edtLastName) as TextView).text.toString())
        assertEquals(View.GONE, v(signUp, R.id.llPassword).visibility)
        // Closes this login without a result, so a fresh one is opened for the next case.
        login.finish()

        // This Facebook id logs the demo user straight in, and afterwards the stored user carries
        // it as fb_id.
        LoginManager.signInForTest("1029384756", "Asha", "Rao", "asha@example.com")
        login = openLogin(d)
        tap(loginWith(login), R.id.rlFacebook)
        backOnDashboard(d, login)
        assertEquals("1029384756", user().getFb_id())
    }

    @Test
    fun signUpInTwoStepsThenLoggedIn() {
        val d = dashboard().get()
        val login = openLogin(d)
        tap(loginWith(login), R.id.tvCreateAccount)
        val step1 = login.shows<SignUpFragment>()
        type(step1, R.id.edtPersonName, "Meera")
        type(step1, R.id.edtLastName, "Iyer")
        type(step1, R.id.edtEmail, "meera@example.com")
        type(step1, R.id.edtMobileNumber, "9000000001")
        type(step1, R.id.edtPassword, "pass123")
        type(step1, R.id.edtconPassword, "pass123")
        // Step 1 checks the fields, then moves on to the profile step.
        tap(step1, R.id.ivNext)

        val step2 = login.shows<UpdateProfileFragment>()
        tap(step2, R.id.tvGender)
        // Item position 1 in the gender list is the one stored as "F", as checked at the end.
        ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.dialog_btm_sheet).let { it.performItemClick(it, 1, 1) }
        // Today minus 18 years plus one day: the user is one day short of 18, so submitting is
        // refused.
        val young = Calendar.getInstance().apply { add(Calendar.YEAR, -18); add(Calendar.DATE, 1) }
        pickDate(step2, young[Calendar.YEAR], young[Calendar.MONTH], young[Calendar.DATE])
        type(step2, R.id.edtLocation, "Koramangala")
        tap(step2, R.id.tvSubmit)
        ok("User must be 18 years or greater")
        // Month 2 is March because months are zero-based, so the field shows "05/03/2000" in
        // dd/MM/yyyy.
        pickDate(step2, 2000, 2, 5)
        assertEquals("05/03/2000", (v(step2, R.id.tvDateOfBirth) as TextView).text.toString())
        pickPhoto(step2, R.id.rlProfileImage)
        tap(step2, R.id.tvSubmit)
        // The photo must be picked before this submit, so the saved profile image ends in .png.
        ok("Registration Successful")

        // The thank-you screen's Continue button closes login with a result that counts as logged
        // in.
        tap(login.shows<ThankYouFragment>(), R.id.tvContinue)
        backOnDashboard(d, login)
        assertEquals("Meera Iyer", d.binding.tvUserName.text.toString())
        assertEquals("F", user().gender)
        assertTrue(user().profile_image.endsWith(".png"))
    }

    @Test
    fun forgotPassword() {
        val login = openLogin(dashboard().get())
        tap(loginWith(login), R.id.rlEmail)
        tap(login.shows<LoginWithEmailFragment>(), R.id.tvForgotPassword)
        val forgot = login.shows<ForgetPasswordFragment>()
        type(forgot, R.id.edtEmail, "asha@example.com")
        tap(forgot, R.id.ivNext)
        ok("Password reset instructions have been sent to asha@example.com")
        // After the OK dialog the app goes back to the email login screen.
        login.shows<LoginWithEmailFragment>()
    }

    @Test
    fun changePasswordChecksTheOldOne() {
        loginAs()
        val d = dashboard().get()
        MenuClick.onMenuClick(d, "Change Password")
        val f = d.waitFor<CreateNewPasswordFragment>()
        type(f, R.id.edtOldPassword, "wrong123")
        type(f, R.id.edtNewPassword, "newpass1")
        type(f, R.id.edtReEnterPassword, "newpass1")
        tap(f, R.id.ivNext)
        // A wrong old password is refused, and the same screen stays open for the retry.
        ok("Old password is incorrect")
        type(f, R.id.edtOldPassword, "secret123")
        tap(f, R.id.ivNext)
        ok("Password changed successfully")
        d.waitFor<HomeFragment>()
        // Logging in through the backend with the new password shows the change was saved there.
        loginAs(password = "newpass1")
    }

    @Test
    fun changeMobileNumberWithOtp() {
        loginAs()
        val d = dashboard().get()
        MenuClick.onMenuClick(d, "Change Mobile Number")
        val f = d.waitFor<ChangeMobileFragment>()
        type(f, R.id.edtPhoneNumber, "9123456780")
        tap(f, R.id.ivNext)
        val otp = d.waitFor<ValidateOtpFragment>()
        // "0000" is the wrong code in this test.
        type(otp, R.id.otpView, "0000")
        tap(otp, R.id.ivNext)
        ok("Invalid OTP, please try again")
        // The screen receives the real OTP in its "otp" argument, so the test reads it from there.
        type(otp, R.id.otpView, otp.requireArguments().getString("otp")!!)
        tap(otp, R.id.ivNext)
        ok("Mobile number updated successfully")
        d.waitFor<HomeFragment>()
        // The stored user must carry the new number after the screen returns to Home.
        assertEquals("9123456780", user().mobile)
    }

    @Test
    fun viewAndEditProfileWithPhoto() {
        loginAs()
        val d = dashboard().get()
        // Selecting the bottom tab opens the profile, as tapping it would.
        d.binding.bottomNavigation.selectedItemId = R.id.navigation_profile
        val f = d.waitFor<ProfileFragment>()
        // Fields fill in after the profile request returns, so the test waits for the first name.
        waitUntil("profile") { (v(f, R.id.edtFirstName) as TextView).text.toString() == "Asha" }
        assertEquals("9876543210", (v(f, R.id.tvPhoneNumber) as TextView).text.toString())
        assertEquals("Female", (v(f, R.id.tvGender) as TextView).text.toString())
        type(f, R.id.edtFirstName, "Ashwini")
        pickPhoto(f, R.id.ivProfileImage)
        tap(f, R.id.ivNext)
        ok("Profile updated successfully")
        // The drawer header name updates from the saved profile without a new login.
        assertEquals("Ashwini Rao", d.binding.tvUserName.text.toString())
        assertTrue(user().profile_image.endsWith(".png"))

        MenuClick.onMenuClick(d, "My profile")
        val again = d.waitFor<ProfileFragment>()
        // Reopening from the menu must load the saved first name, not the one shown before.
        waitUntil("profile again") { (v(again, R.id.edtFirstName) as TextView).text.toString() == "Ashwini" }
    }

    @Test
    fun screensRefuseEmptyOrMalformedFields() {
        val login = openLogin(dashboard().get())
        tap(loginWith(login), R.id.rlEmail)
        val email = login.shows<LoginWithEmailFragment>()
        type(email, R.id.edtEmail, "asha@")
        tap(email, R.id.ivNext)
        // A partial address like "asha@" fails the email check before any request is made.
        ok("Please enter a valid email")
        // doBack goes back to the login choices, so the next option can be tried in the same
        // activity.
        login.doBack()
        tap(loginWith(login), R.id.rlPhoneNumber)
        val phone = login.shows<LoginWithPhoneFragment>()
        type(phone, R.id.edtPhoneNumber, "98765")
        tap(phone, R.id.ivNext)
        // Five digits fail the mobile number check.
        ok("Please enter a valid mobile number")
        login.doBack()
        tap(loginWith(login), R.id.tvCreateAccount)
        val signUp = login.shows<SignUpFragment>()
        type(signUp, R.id.edtPersonName, "Meera")
        type(signUp, R.id.edtLastName, "Iyer")
        type(signUp, R.id.edtEmail, "asha@example.com")
        type(signUp, R.id.edtMobileNumber, "9000000001")
        type(signUp, R.id.edtPassword, "pass123")
        type(signUp, R.id.edtconPassword, "pass124")
        tap(signUp, R.id.ivNext)
        // Different confirm passwords are caught on the screen.
        ok("Password and confirm password does not match")
        type(signUp, R.id.edtconPassword, "pass123")
        tap(signUp, R.id.ivNext)
        // With the passwords matching, the backend refuses an email that already belongs to the
        // demo user.
        ok("This email is already registered")
    }

    @Test
    fun wrongPasswordOrOtpIsRefused() {
        val login = openLogin(dashboard().get())
        tap(loginWith(login), R.id.rlEmail)
        val email = login.shows<LoginWithEmailFragment>()
        type(email, R.id.edtEmail, "asha@example.com")
        type(email, R.id.edtPassword, "secret124")
        tap(email, R.id.ivNext)
        // One wrong character in the password is refused with this message.
        ok("Incorrect password")
        login.doBack()
        tap(loginWith(login), R.id.rlPhoneNumber)
        val phone = login.shows<LoginWithPhoneFragment>()
        type(phone, R.id.edtPhoneNumber, "9876543210")
        tap(phone, R.id.ivNext)
        val code = login.shows<VerificationCodeFragment>()
        type(code, R.id.otpView, "0000")
        tap(code, R.id.ivNext)
        ok("Invalid OTP, please try again")
        // A refused OTP leaves login open; nothing is passed back to the dashboard.
        assertFalse(login.isFinishing)
    }
}
