/*
 * Shows a privacy policy screen: getLayout inflates its data-bound layout and stores the binding,
 * and each resume hides the dashboard's bottom navigation. No data is loaded after creation.
 */
package com.talnolia.ui.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentPrivacyPolicyBinding
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity

class PrivacyPolicyFragment : BaseFragment("privacy policy") {

    private lateinit var binding: FragmentPrivacyPolicyBinding

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_privacy_policy,
            container, false
        )

        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {

    }

    /**
     * Requires a DashboardActivity host, since the cast throws for any other activity.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    companion object {
        /**
         * Takes no arguments; the title comes from the BaseFragment constructor.
         */
        fun newInstance() = PrivacyPolicyFragment()
    }


}
