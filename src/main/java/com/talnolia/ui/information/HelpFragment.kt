/*
 * A static help screen that inflates fragment_help through data binding and gives BaseFragment the
 * title "we are here to help". It does nothing after the activity is created. Each resume hides
 * the bottom navigation of the host, which it assumes is DashboardActivity.
 */
package com.talnolia.ui.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentHelpBinding
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity

class HelpFragment : BaseFragment("we are here to help") {
    companion object{fun newInstance():HelpFragment{return HelpFragment()}}
    private lateinit var binding : FragmentHelpBinding

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
    }

    /**
     * If the host is not a DashboardActivity, this cast throws ClassCastException.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

}
