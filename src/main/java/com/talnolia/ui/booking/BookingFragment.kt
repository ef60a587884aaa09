/*
 * Shows a tabbed bookings screen. getLayout inflates a data-bound layout and keeps its binding,
 * which initView then reads, so getLayout must run first. Once the activity is created, initView
 * connects a pager of child pages to the tab strip. On each resume, the fragment asks the hosting
 * dashboard to show its bottom navigation.
 */
package com.talnolia.ui.booking

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentBookingTabBinding
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.booking.adapter.BookingPagerAdapter
import com.talnolia.ui.dashboard.DashboardActivity

class BookingFragment : BaseFragment("BOOKINGS") {

    private lateinit var binding: FragmentBookingTabBinding

    companion object {
        fun newInstance(): BookingFragment {
            return BookingFragment()
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_booking_tab, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * The cast throws if the fragment is hosted by any activity other than DashboardActivity.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showBottomNavigation()
    }

    fun initView() {
        //setting viewpager for setup tabs
        val adapter = BookingPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.tabs.setTypeface(
            Typeface.createFromAsset(base_activity.getAssets(), "robotoslab_regular.ttf"), 0
        )
        // The tab strip is linked only after the adapter is set, so it is given a pager that
        // already has pages.
        binding.tabs.setViewPager(binding.viewPager)
    }
}
