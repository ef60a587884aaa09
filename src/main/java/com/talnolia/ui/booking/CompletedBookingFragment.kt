/*
 * Shows the user's past bookings. Once the host activity is ready it requests the "past" list
 * through base_activity, parses the returned JSON string with Gson into BookingListResponse, and
 * then either builds the list adapter or shows the empty-state text. Tapping a row opens
 * BookingStatusFragment for that booking, and tapping the feedback control opens
 * ReviewListFragment for its cafe.
 */
package com.talnolia.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.R
import com.talnolia.databinding.FragmentBookingBinding
import com.talnolia.models.responsemodels.BookingData
import com.talnolia.models.responsemodels.BookingListResponse
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.booking.adapter.CompleteBookingAdapter
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.reviews.ReviewListFragment
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

class CompletedBookingFragment : BaseFragment("Bookings") {
    private lateinit var binding: FragmentBookingBinding
    private lateinit var mCompleteBookingAdapter: CompleteBookingAdapter
    /**
     * binding is assigned here and read later by setVisibility and setCompleteBookingAdapter, so
     * those must run only after this inflation.
     */
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_booking, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
       callBookingListApi()
    }

    /**
     * A new adapter is built on every successful load. The click listener indexes the same
     * bookingList the adapter holds, so a clicked position maps directly to a list entry.
     */
    private fun setCompleteBookingAdapter(bookingList: ArrayList<BookingData>) {
        mCompleteBookingAdapter = CompleteBookingAdapter(base_activity,bookingList,object :
            OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                when(view.id){
                    R.id.clBooking -> {
                        base_activity.startFragment(
                            BaseActivity.container,
                            BookingStatusFragment.newInstance(bookingList[position],""),
                            false
                        )
                    }
                    // A null cafeId is passed on as an empty string instead of skipping
                    // navigation.
                    R.id.tvFeedback ->{
                        base_activity.startFragment(
                            BaseActivity.container,
                            ReviewListFragment.newInstance(bookingList[position].cafeId?:""),
                            false
                        )
                    }
                }
            }

        })
        val layoutManager = LinearLayoutManager(base_activity, LinearLayoutManager.VERTICAL, false)
        binding.rvBooking.layoutManager = layoutManager
        binding.rvBooking.adapter = mCompleteBookingAdapter
    }

    /**
     * A success with a null or empty list ends in the empty-state view, and so does the failure
     * callback. Only the failure also shows the message it receives in an OK dialog.
     */
    private fun callBookingListApi(){
        base_activity.getBookingList("past",{
            val response = Gson().fromJson(it, BookingListResponse::class.java)
            val bookingList = response.bookingList
            if (bookingList != null && bookingList.size > 0){
                setCompleteBookingAdapter(bookingList)
                setVisibility(true)

            }
            else
                setVisibility(false)
        },{
            setVisibility(false)

            AndroidUtility.showOkDialog(base_activity,it,null)
        })
    }
    /**
     * true shows the list and hides tvNoData, and false does the reverse, so exactly one of the
     * two is visible after each call.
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
        fun newInstance(): CompletedBookingFragment {
            val fragment = CompletedBookingFragment()
            return fragment
        }
    }
}
