/*
 * Screen where the user enters a new mobile number. A tick appears once exactly ten characters are
 * typed, and the next button validates the input and requests an OTP through
 * changeMobileGenerateOtp. On success the screen starts ValidateOtpFragment with both the number
 * and the returned OTP; on failure the server message is shown in a dialog.
 */
package com.talnolia.ui.changeMobile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentChangePhoneBinding
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility

class ChangeMobileFragment : BaseFragment(title = "Change Mobile Number"){

    private lateinit var binding: FragmentChangePhoneBinding

    companion object {
        fun newInstance(): ChangeMobileFragment {
            val fragment = ChangeMobileFragment()
            return fragment
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        // This assigns the lateinit binding, so getLayout must run before afterActivityCreated
        // calls initView.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_change_phone, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Runs on every resume and requires the host to be a DashboardActivity.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showUnselectBottomNavigation()
    }

    private fun initView(){

        binding.ivNext.setOnClickListener {
            validateAndUpdate()
        }

        binding.edtPhoneNumber.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                // Counts raw characters, spaces included, so "98765 4321" (ten characters) also
                // shows the tick.
                val numberLength = editable.toString().length
                if (numberLength == 10)
                    binding.ivTick.setVisibility(View.VISIBLE)
                else
                    binding.ivTick.setVisibility(View.GONE)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    private fun validateAndUpdate(){
        // The trimmed text is what gets checked and sent. Anything of ten or more characters
        // passes, so "12345" is rejected but a twelve-character entry is accepted.
        val mobileNo = binding.edtPhoneNumber.text.toString().trim()
        when {
            mobileNo.trim() == "" -> {
                AndroidUtility.showOkDialog(base_activity, "Please enter your mobile number", null)
            }
            mobileNo.trim().length < 10 -> {
                AndroidUtility.showOkDialog(base_activity, "Please enter a valid mobile number", null)
            }
            else -> {
                // The OTP returned by the server is handed to the next screen together with the
                // number it was requested for.
                base_activity.changeMobileGenerateOtp(mobileNo,onSuccess = {otp->
                    base_activity.startFragment(BaseActivity.container,ValidateOtpFragment.newInstance(mobileNo,otp),false)

                }, onError = {message->
                    AndroidUtility.showOkDialog(base_activity,message,null)
                })
            }
        }
    }
}
