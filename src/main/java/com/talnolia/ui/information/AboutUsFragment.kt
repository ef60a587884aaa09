/*
 * A static screen that inflates fragment_about_us through data binding and passes "about us" to
 * BaseFragment. It does no setup after the activity is created. On every resume it hides the
 * bottom navigation of the host, which it casts to DashboardActivity.
 */
package com.talnolia.ui.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentAboutUsBinding
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity

class AboutUsFragment : BaseFragment("about us") {
    companion object{fun newInstance():AboutUsFragment{return AboutUsFragment()}}

    private lateinit var binding : FragmentAboutUsBinding

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_us, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
    }

    /**
     * Any host other than DashboardActivity makes this cast throw ClassCastException.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

}
