/*
 * Shows booking history from a data-bound layout, and afterActivityCreated adds no setup beyond
 * inflating it. On each resume, the fragment casts its host to DashboardActivity and asks it to
 * show its bottom navigation with no item selected, so it must always be hosted by that activity.
 */
package com.talnolia.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentBookingHistoryBinding
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity

class BookingHistoryFragment : BaseFragment("booking history") {

    private lateinit var binding: FragmentBookingHistoryBinding

    companion object {
        fun newInstance(): BookingHistoryFragment {
            return BookingHistoryFragment()
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_booking_history, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {

    }

    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showUnselectBottomNavigation()
    }
}
