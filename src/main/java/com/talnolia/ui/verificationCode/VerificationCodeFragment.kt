/*
 * Runs the OTP verification step of mobile login, with the mobile number and OTP passed in through
 * arguments by newInstance. Tapping resend asks base_activity for a new OTP and refreshes the
 * label. Tapping next checks the typed code's length and builds a LoginWithMobileRequest. It adds
 * a device token, either the one stored in Prefs or a freshly generated one, and then calls the
 * login API. On success the first returned user is stored in Prefs as JSON, and the host activity
 * finishes with RESULT_OK.
 */
package com.talnolia.ui.verificationCode

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentVerificationCodeBinding
import com.talnolia.models.requestmodels.LoginWithMobileRequest
import com.talnolia.models.requestmodels.MobileRequest
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.LoginBaseFragment
import com.talnolia.ui.login.generateDeviceToken
import com.talnolia.ui.login.generateOTP
import com.talnolia.ui.login.loginWithMobileNumber
import com.talnolia.util.AndroidUtility
import com.talnolia.util.Prefs
import com.talnolia.util.DEVICE_TYPE
import com.google.gson.Gson

class VerificationCodeFragment : LoginBaseFragment("Verification") {
    private lateinit var binding: FragmentVerificationCodeBinding
    /**
     * Starts as the "otp" argument and is replaced when a resend succeeds; validateAndLogin sends
     * the typed code, not this value.
     */
    private var otpValue = ""

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_verification_code,
            container,
            false
        )
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    override fun afterFragmentResume() {

    }

    private fun getMobileNumber(): String {
        // The key must match the one written in newInstance; missing arguments give an empty
        // string, which then appears in the label and in both requests.
        return arguments?.getString("mobile_number") ?: ""
    }

    private fun getOTP(): String {
        return arguments?.getString("otp") ?: ""
    }

    private fun initView() {

        binding.ivNext.setOnClickListener {
            validateAndLogin()
        }
        binding.tvResendOTP.setOnClickListener {
            generateOTP()
        }
        otpValue = getOTP()
        setOTP()
    }

    private fun setOTP() {
        val str = "Enter your OTP code sent to your number ${getMobileNumber()}"
        binding.tvPhoneNumber.text = str
    }

    private fun moveToDashboard() {
        // RESULT_OK tells the launching screen that login completed; overridePendingTransition(0,
        // 0) after finish suppresses the exit animation.
        base_activity.setResult(Activity.RESULT_OK)
        base_activity.finish()
        base_activity.overridePendingTransition(0, 0)
    }

    private fun generateOTP() {
        val mMobileRequest = MobileRequest()
        mMobileRequest.mobile = getMobileNumber()

        // The success callback receives the new OTP and re-renders the label; the failure
        // callback's message is shown in an OK dialog.
        base_activity.generateOTP(
            mMobileRequest,
            { otp ->
                otpValue = otp
                setOTP()
            },
            {
                AndroidUtility.showOkDialog(base_activity, it, null)
            })
    }

    private fun validateAndLogin() {
        // Whitespace is trimmed before the length check, so "12 " counts as two characters.
        val userEnterOtp = binding.otpView.text.toString().trim()
        // Only length is checked: "123" is rejected, while "1234" or anything longer passes,
        // whatever its characters.
        if (userEnterOtp.length < 4) {
            AndroidUtility.showOkDialog(base_activity, "Please enter valid otp", null)
            return
        }
        val mLoginWithMobileRequest = LoginWithMobileRequest()

        mLoginWithMobileRequest.deviceType = DEVICE_TYPE
        mLoginWithMobileRequest.mobile = getMobileNumber()
        mLoginWithMobileRequest.otp = userEnterOtp

        // An empty default marks "no token stored yet", which is what the comparison below tests.
        val deviceToken = Prefs.with(base_activity).read("device_token", "")

        if (deviceToken == "") {
            // The token arrives asynchronously, so the login call waits inside the callback;
            // writing it to Prefs first lets later logins take the else branch.
            base_activity.generateDeviceToken({
                Prefs.with(base_activity).write("device_token", it)
                mLoginWithMobileRequest.deviceToken = it
                callLoginApi(mLoginWithMobileRequest)
            })
        } else {
            mLoginWithMobileRequest.deviceToken = deviceToken
            callLoginApi(mLoginWithMobileRequest)

        }
    }

    private fun callLoginApi(mLoginWithMobileRequest: LoginWithMobileRequest) {
        base_activity.loginWithMobileNumber(
            mLoginWithMobileRequest,
            {
                // The response must hold a "user" array; only its first element is read, and
                // user[0] needs at least one element.
                val user = it.getAsJsonArray("user")
                val gson = Gson()
                val details: UserDetails =
                    gson.fromJson(user[0], UserDetails::class.java)
                // Re-serializing the parsed object means the stored string contains only the
                // fields UserDetails maps.
                val userDetailsString = gson.toJson(details)
                Prefs.with(base_activity).write("user_details", userDetailsString)
                moveToDashboard()
            },
            {
                AndroidUtility.showOkDialog(base_activity, it, null)
            })
    }

    companion object {
        fun newInstance(mobileNumber: String, otp: String): VerificationCodeFragment {
            val fragment = VerificationCodeFragment()
            val b = Bundle()
            b.putString("mobile_number", mobileNumber)
            b.putString("otp", otp)
            fragment.arguments = b
            return fragment
        }
    }


}
