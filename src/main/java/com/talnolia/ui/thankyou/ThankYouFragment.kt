/*
 * Shows a closing screen whose continue control ends the hosting activity with RESULT_OK and no
 * exit animation.
 */
package com.talnolia.ui.thankyou

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentThankYouBinding
import com.talnolia.ui.base.LoginBaseFragment

class ThankYouFragment : LoginBaseFragment("") {

    private lateinit var binding: FragmentThankYouBinding

    companion object {
        fun newInstance(): ThankYouFragment = ThankYouFragment()
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        // binding is lateinit, so initView, which reads it, depends on this inflation having run
        // first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_thank_you, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) = initView()

    override fun afterFragmentResume() {

    }

    private fun initView() {
        binding.tvContinue.setOnClickListener {
            moveToDashboard()
        }
    }

    private fun moveToDashboard() {
        // The result is set before finish() so the caller that started this activity receives
        // RESULT_OK; the zero arguments below suppress the closing transition.
        base_activity.setResult(Activity.RESULT_OK)
        base_activity.finish()
        base_activity.overridePendingTransition(0, 0)
    }


}
