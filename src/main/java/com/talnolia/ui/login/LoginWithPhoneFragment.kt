/*
 * Lets the user type a mobile number and asks for a one-time code for it. The ivNext and
 * tvContinue controls both run the same validation, and a tick icon follows the text length as the
 * user types. A number that passes validation goes into a MobileRequest, which is passed to the
 * host activity's generateOTP. On success, the string it returns is handed to
 * VerificationCodeFragment together with the number. On failure, the error text is shown in a
 * dialog. getLayout must run before initView, because initView reads binding.
 */
package com.talnolia.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentLoginWithPhoneBinding
import com.talnolia.models.requestmodels.MobileRequest
import com.talnolia.ui.base.LoginBaseFragment
import com.talnolia.ui.verificationCode.VerificationCodeFragment
import com.talnolia.util.AndroidUtility

class LoginWithPhoneFragment : LoginBaseFragment("Login with Phone") {
    /**
     * Set in getLayout; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLoginWithPhoneBinding
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_with_phone, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // Both controls share one entry point, so any change to validation applies to each of
        // them.
        binding.ivNext.setOnClickListener {
            validateAndLogin()
        }
        binding.tvContinue.setOnClickListener {
            validateAndLogin()
        }
        binding.edtPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The tick is shown only for a ten-character number
                when {
                    // This counts the raw characters, spaces included, while validateAndLogin
                    // trims first. So "12345 6789" shows the tick, but the trimmed check still
                    // sees ten characters.
                    editable.toString().length==10 ->{
                        binding.ivTick.visibility=View.VISIBLE
                    }
                    else ->{
                       binding.ivTick.visibility=View.GONE
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    override fun afterFragmentResume() {
    }

    /**
     * Only a trimmed length of at least 10 is required, so an eleven-character entry still reaches
     * generateOTP even though the tick is hidden for it.
     */
    private fun validateAndLogin() {
        val number = binding.edtPhoneNumber.text.toString().trim()
        when {
            // This also catches input made only of spaces, since the text was trimmed above.
            number == "" -> {
                AndroidUtility.showOkDialog(base_activity, "Please enter your mobile number", null
                )
            }
            number.length < 10 -> {
                AndroidUtility.showOkDialog(base_activity, "Please enter a valid mobile number", null
                )
            }
            else -> {
                val mobileRequest = MobileRequest()
                mobileRequest.mobile = number
                generateOTP(mobileRequest)
            }
        }
    }

    /**
     * The success lambda receives a String, which is passed with the number to
     * VerificationCodeFragment. The failure lambda's string becomes the dialog message.
     */
    private fun generateOTP(mobileRequest: MobileRequest) {
        base_activity.generateOTP(mobileRequest, { result: String ->
            base_activity.startFragment(LoginActivity.container,
                VerificationCodeFragment.newInstance(mobileRequest.mobile, result), false)
        }, {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })

    }

    companion object {

        /**
         * No arguments bundle is attached, since the screen needs no input.
         */
        fun newInstance(): LoginWithPhoneFragment {
            return LoginWithPhoneFragment()
        }
    }

}
