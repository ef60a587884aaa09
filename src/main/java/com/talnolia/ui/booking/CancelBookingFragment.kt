/*
 * Shows the fragment_booking layout through data binding and does nothing else. It takes no
 * arguments, and its lifecycle hooks are empty, so no data is loaded and no listeners are set.
 */
package com.talnolia.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentBookingBinding
import com.talnolia.ui.base.BaseFragment

class CancelBookingFragment : BaseFragment("cancel") {

    companion object {
        /**
         * Takes no arguments, so there is nothing for the fragment to read back later.
         */
        fun newInstance(): CancelBookingFragment {
            return CancelBookingFragment()
        }
    }

    private lateinit var binding: FragmentBookingBinding

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_booking,
            container, false
        )
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {

    }

    override fun afterFragmentResume() {

    }
}
