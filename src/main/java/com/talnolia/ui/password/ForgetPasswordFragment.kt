/*
 * Starts a password reset from an email address. The address is trimmed, checked for emptiness and
 * then for format, and the first failure shows an OK dialog and stops. A valid address is wrapped
 * in an EmailRequest and passed to the host activity's forgotPassword. As in the other fragments,
 * the binding set in getLayout must exist before initView attaches the click listener.
 */
package com.talnolia.ui.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentForgetPasswordBinding
import com.talnolia.models.requestmodels.EmailRequest
import com.talnolia.ui.base.LoginBaseFragment
import com.talnolia.ui.interfaces.OnOkClickListener
import com.talnolia.util.AndroidUtility

class ForgetPasswordFragment : LoginBaseFragment("Forget Password") {

    /**
     * Set in getLayout; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentForgetPasswordBinding

    companion object {
        fun newInstance(): ForgetPasswordFragment {
            return ForgetPasswordFragment()
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_forget_password,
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

    private fun initView() {
        binding.ivNext.setOnClickListener {
            validateForgetPassword()
        }
    }

    private fun validateForgetPassword() {
        val email = binding.edtEmail.text.toString().trim()
        // Input is trimmed first, so whitespace-only input gets the "enter your email" message
        // rather than the invalid-format one.
        if (email == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter your email", null)
            return
        } else if (!AndroidUtility.isValidEmail(email)) {
            AndroidUtility.showOkDialog(base_activity, "Please enter a valid email", null)
            return
        }
        var mEmailRequest = EmailRequest()
        mEmailRequest.email = email
        callForgetPasswordApi(mEmailRequest)
    }

    private fun callForgetPasswordApi(mEmailRequest: EmailRequest) {
        // Pressing OK after the first callback's message calls doBack to leave this screen. The
        // second callback only shows its message, so the user can correct the email and try again.
        base_activity.forgotPassword(mEmailRequest, {
            AndroidUtility.showOkDialog(base_activity, it, object : OnOkClickListener {
                override fun onOkClicked() {
                    base_activity.doBack()
                }
            })
        }, {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }


}
