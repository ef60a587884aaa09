/*
 * Lists the benefits passed in as Parcelable arguments, or shows a no-data message when there are
 * none. newInstance stores the list under "benefits_data", and initView reads it back after the
 * activity is created. The adapter is built only for a non-empty list, and setVisibility switches
 * between the recycler and the empty text.
 */
package com.talnolia.ui.clubmembership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.R
import com.talnolia.databinding.FragmentBookingBinding
import com.talnolia.models.responsemodels.BenefitsData
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.clubmembership.adapter.BenifitsAdapter

class BenefitsFragment : BaseFragment("booking") {

    private lateinit var binding: FragmentBookingBinding
    private lateinit var mBenifitsAdapter: BenifitsAdapter
    private var mbenefitsList: ArrayList<BenefitsData>? = null

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_booking, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        mbenefitsList = arguments?.getParcelableArrayList<BenefitsData>("benefits_data")
        // A null list gives size 0 through the elvis, so both null and empty lists take the else
        // branch.
        if (mbenefitsList != null && mbenefitsList?.size ?: 0 > 0) {
            setBenifitsAdapter()
            setVisibility(true)
        } else {
            setVisibility(false)
        }
    }

    private fun setBenifitsAdapter() {
        // This is the only place the lateinit adapter is assigned, so it stays uninitialized when
        // the list is empty.
        mBenifitsAdapter = BenifitsAdapter(base_activity, mbenefitsList)
        binding.rvBooking.layoutManager = LinearLayoutManager(base_activity, LinearLayoutManager.VERTICAL, false)
        binding.rvBooking.adapter = mBenifitsAdapter
    }

    /**
     * true shows the list and hides the message, and false does the reverse. GONE means the hidden
     * view takes no space.
     */
    private fun setVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.tvNoData.visibility = View.GONE
            binding.rvBooking.visibility = View.VISIBLE
        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.rvBooking.visibility = View.GONE
        }
    }

    override fun afterFragmentResume() {
    }

    companion object {
        fun newInstance(mbenefitsList: ArrayList<BenefitsData>): BenefitsFragment {
            val fragment = BenefitsFragment()
            val bundle = Bundle()
            // The key must match the one read in initView, or the screen always shows no data.
            bundle.putParcelableArrayList("benefits_data", mbenefitsList)
            fragment.arguments = bundle
            return fragment
        }
    }
}
