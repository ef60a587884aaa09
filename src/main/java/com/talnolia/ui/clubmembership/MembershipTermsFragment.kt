/*
 * Shows a terms text that newInstance stores under "terms_value". initView reads it back after the
 * activity is created and puts it into the terms view.
 */
package com.talnolia.ui.clubmembership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentMembershipTermsBinding
import com.talnolia.ui.base.BaseFragment

class MembershipTermsFragment : BaseFragment("") {

    private lateinit var binding: FragmentMembershipTermsBinding

    companion object {
        fun newInstance(terms: String): MembershipTermsFragment {
            val fragment = MembershipTermsFragment()
            val bundle = Bundle()
            bundle.putString("terms_value", terms)
            fragment.arguments = bundle
            return fragment

        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_membership_terms, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        val termsStr = arguments?.getString("terms_value")
        // termsStr is null when the argument is missing, and it is passed on to setText unchanged.
        binding.tvTermsAndCondition.setText(termsStr)
    }

    override fun afterFragmentResume() {
    }
}
