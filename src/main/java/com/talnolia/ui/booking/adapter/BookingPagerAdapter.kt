/*
 * Supplies two booking pages to a view pager, building the upcoming page at position 0 and the
 * completed page at position 1, with matching tab titles. The fragment field first holds each
 * newly built page and is then moved by setPrimaryItem to the page the pager shows.
 */
package com.talnolia.ui.booking.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talnolia.ui.booking.CompletedBookingFragment
import com.talnolia.ui.booking.UpComingBookingFragment

/**
 * Adapter for Booking Pager
 * View Pager to change the fragment according to page selection
 */
class BookingPagerAdapter(val fm: FragmentManager) : FragmentPagerAdapter(fm) {

    var fragment: Fragment? = null

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> fragment = UpComingBookingFragment.newInstance(
                "upcoming"
            )
            1 ->
                fragment = CompletedBookingFragment.newInstance()
        }
        return fragment!!
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Upcoming"
            1 -> "Completed"
            else -> ""
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // Tracks the shown page, so fragment reflects the current tab and not only the last page
        // built.
        if (fragment != `object`) {
            fragment = `object` as Fragment?
        }
        super.setPrimaryItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return 2
    }
}
