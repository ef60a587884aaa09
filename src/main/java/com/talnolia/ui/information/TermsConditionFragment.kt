/*
 * Shows a terms screen: getLayout inflates its data-bound layout and keeps the binding, and the
 * dashboard's bottom navigation is hidden on every resume. Nothing is fetched or bound after
 * creation.
 */
package com.talnolia.ui.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentTermsConditionBinding
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity

class TermsConditionFragment : BaseFragment("terms of service") {

    private lateinit var binding: FragmentTermsConditionBinding

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_terms_condition,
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
         * Takes no arguments; the title is fixed by the BaseFragment constructor.
         */
        fun newInstance() = TermsConditionFragment()
    }


}
