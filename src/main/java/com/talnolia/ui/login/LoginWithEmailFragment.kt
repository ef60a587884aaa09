/*
 * Runs the email-and-password login screen. It inflates its layout through data binding and wires
 * the sign-up and forgot-password links to swap fragments into the login container. The next
 * button validates the fields, attaches a device token and submits the request through the hosting
 * activity. The device token is read from Prefs, or else generated, stored and only then sent, so
 * later logins reuse it. On success the user record is saved under "user_details" and the activity
 * closes with RESULT_OK; on failure the returned message is shown in a dialog.
 */
package com.talnolia.ui.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentLoginWithEmailBinding
import com.talnolia.models.requestmodels.LoginWithEmailRequest
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.LoginBaseFragment
import com.talnolia.ui.password.ForgetPasswordFragment
import com.talnolia.ui.signup.SignUpFragment
import com.talnolia.util.AndroidUtility
import com.talnolia.util.Prefs
import com.talnolia.util.DEVICE_TYPE
import com.google.gson.Gson

class LoginWithEmailFragment : LoginBaseFragment("Login with Email") {
    /**
     * Assigned in getLayout, so initView needs getLayout to have run first or the lateinit read
     * throws.
     */
    lateinit var binding: FragmentLoginWithEmailBinding


    companion object {
        fun newInstance(): LoginWithEmailFragment {
            return LoginWithEmailFragment()
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login_with_email, container, false
        )
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    override fun afterFragmentResume() {

    }

    private fun initView() {
        binding.tvSignUp.setOnClickListener {
            base_activity.startFragment(LoginActivity.container, SignUpFragment.newInstance(), false)
        }

        binding.tvForgotPassword.setOnClickListener {
            base_activity.startFragment(LoginActivity.container, ForgetPasswordFragment.newInstance(), false)
        }


        binding.ivNext.setOnClickListener {
            validateAndLogin()
        }
    }

    private fun moveToDashboard() {
        // RESULT_OK tells the activity that launched the login that it succeeded, and passing 0
        // and 0 to overridePendingTransition drops the closing animation.
        base_activity.setResult(Activity.RESULT_OK)
        base_activity.finish()
        base_activity.overridePendingTransition(0, 0)

    }

    private fun validateAndLogin() {
        val email = binding.edtEmail.text.toString().trim()
        val password = binding.edtPassword.text.toString().trim()
        val device_token = Prefs.with(base_activity).read("device_token", "")

        // The checks run in order and only the first one that fails shows a dialog; an empty email
        // with an empty password only reports the email.
        if (email == "") {
            AndroidUtility.showOkDialog(
                base_activity,
                "Please enter your email",
                null
            )
        } else if (!AndroidUtility.isValidEmail(email)) {
            AndroidUtility.showOkDialog(
                base_activity,
                "Please enter a valid email",
                null
            )
        } else if (password == "") {
            AndroidUtility.showOkDialog(
                base_activity,
                "Please enter your password",
                null
            )
        } else {
            val mLoginWithEmailRequest = LoginWithEmailRequest()
            // The apply block sets the fields on the same request object it was given.
            mLoginWithEmailRequest.apply {
                mLoginWithEmailRequest.email = email
                mLoginWithEmailRequest.password = password
                mLoginWithEmailRequest.deviceType = DEVICE_TYPE
            }
            // No stored token yet: generate one, store it, then log in
            if (device_token == "") {
                base_activity.generateDeviceToken { token: String ->
                    Prefs.with(base_activity).write("device_token", token)
                    mLoginWithEmailRequest.deviceToken = token
                    callLoginAPI(mLoginWithEmailRequest)
                }
            } else {
                mLoginWithEmailRequest.deviceToken = device_token
                callLoginAPI(mLoginWithEmailRequest)
            }

        }

    }

    private fun callLoginAPI(mLoginWithEmailRequest: LoginWithEmailRequest) {
        // The first lambda handles a successful JSON object and the second receives a failure
        // message.
        base_activity.loginWithEmail(mLoginWithEmailRequest, { it->
            val userArray = it.getAsJsonArray("user")
            val gson = Gson()
            // Only the first element of "user" is read, and round-tripping it through UserDetails
            // keeps just the fields that class maps.
            val userDetails = gson.fromJson(
                userArray[0],
                UserDetails::class.java
            )
            val userJson = gson.toJson(userDetails)
            Prefs.with(base_activity).write(
                "user_details", userJson
            )

            moveToDashboard()
        }, {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }
}
