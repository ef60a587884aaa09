/*
 * Confirms a new mobile number by letting the user enter a one-time code. newInstance stores the
 * number and code as arguments. The base class inflates the layout through getLayout and then
 * calls afterActivityCreated, which wires the next and resend taps and shows the prompt.
 * Submitting trims the entered code and, if it has at least four characters, asks base_activity to
 * update the number. On success, once the user taps OK, the stored user details take the new
 * number, are saved back as JSON in Prefs, and the home screen opens. Errors from either request
 * appear in an OK dialog.
 */
package com.talnolia.ui.changeMobile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentValidateOtpBinding
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.home.HomeFragment
import com.talnolia.ui.interfaces.OnOkClickListener
import com.talnolia.util.AndroidUtility
import com.talnolia.util.Prefs
import com.google.gson.Gson

class ValidateOtpFragment : BaseFragment("Verification") {

    private lateinit var binding: FragmentValidateOtpBinding
    /**
     * Filled from the "otp" argument in initView; it stays empty before that runs.
     */
    private var otpValue: String = ""

    companion object {
        // mobile number and otp are passed in as fragment arguments
        fun newInstance(mobileNumber: String, otp: String): ValidateOtpFragment {
            val fragment = ValidateOtpFragment()
            val args = Bundle()
            // These key strings must match the ones read in getMobileNumber and getOTP, or both of
            // those return an empty string.
            args.putString("mobile_number", mobileNumber)
            args.putString("otp", otp)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_validate_otp, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }


    fun getMobileNumber(): String {
        // Falls back to "" when there are no arguments or no such key, so the result is never
        // null.
        return arguments?.getString("mobile_number") ?: ""
    }


    private fun getOTP(): String {
        return arguments?.getString("otp") ?: ""
    }

    private fun initView() {
        binding.ivNext.setOnClickListener {
            validateUpdate()
        }
        binding.tvResendOTP.setOnClickListener {
            generateOTP()
        }

        this.otpValue = getOTP()
        setOTP()
    }

    private fun setOTP() {
        binding.tvPhoneNumber.setText("Enter your OTP code sent to your number " + getMobileNumber())
    }


    private fun generateOTP() {
        // The second callback's message is shown in an OK dialog, while the first leaves the
        // screen unchanged.
        base_activity.changeMobileGenerateOtp(getMobileNumber(), {
            //do nothing for now

        }, {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })

    }

    private fun validateUpdate() {
        val otpValue = binding.otpView.getText().toString().trim()
        // Only the length is checked here: "12" brings up the dialog, while "1234" or anything
        // longer is sent to the API unchanged.
        if (otpValue.length >= 4) {
            callValidateOtpApi(otpValue)
        } else {
            AndroidUtility.showOkDialog(base_activity, "Please enter valid OTP", null)
        }
    }

    private fun callValidateOtpApi(otpValue: String) {
        base_activity.updateMobileNoWithOtp(getMobileNumber(), otpValue, {
            AndroidUtility.showOkDialog(base_activity, it, object : OnOkClickListener {
                override fun onOkClicked() {
                    val userDetails = AndroidUtility.getUserDetails(base_activity)
                    userDetails?.apply {
                        mobile = getMobileNumber()
                    }
                    // Saved under "user_details" before navigating, so anything that later reads
                    // the stored details sees the new number.
                    Prefs.with(base_activity).write("user_details", Gson().toJson(userDetails))
                    base_activity.startFragment(BaseActivity.container, HomeFragment.newInstance(), true)
                }
            })
        }, {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    override fun afterFragmentResume() {

    }

}
