/*
 * Shows a confirmation screen after payment for one reservation, whose id comes from the fragment
 * arguments that newInstance sets. initView fills in the id, a thank-you line with the user's
 * email, and the date and cafe name read from the booking details held on the application object.
 * Continue opens the home screen. The more-details link fetches the booking by id, parses it with
 * Gson and opens the status screen for the first entry, or shows the failure in a dialog.
 */
package com.talnolia.ui.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentPaymentConfirmBinding
import com.talnolia.models.responsemodels.BookingData
import com.talnolia.models.responsemodels.BookingListResponse
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.booking.BookingStatusFragment
import com.talnolia.ui.booking.getBookingDetails
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.home.HomeFragment
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

class PaymentConfirmationFragment : BaseFragment("Payments") {

    private lateinit var binding: FragmentPaymentConfirmBinding

    companion object {

        /**
         * The id is stored under the "reservationId" key that getReservationId reads back, so the
         * two keys must stay the same.
         */
        fun newInstance(reservationId: String): PaymentConfirmationFragment {
            val fragment = PaymentConfirmationFragment()
            val bundle = Bundle()
            bundle.putString("reservationId", reservationId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_confirm, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Runs on every resume and hides the bottom bar, which requires the host to be a
     * DashboardActivity because the as cast fails for any other activity.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    /**
     * Missing arguments or a missing key give an empty string, and callBookingListApi then skips
     * the request.
     */
    private fun getReservationId() = arguments?.getString("reservationId") ?: ""

    private fun initView() {
        binding.tvBookingId.text = getReservationId()
        binding.tvThankyouMessage.text = getString(R.string.thank_you_payment) + " \n" + AndroidUtility.getUserDetails(base_activity)?.email
        // If no booking details are held, the date and cafe views are set to null text.
        val mBookingDetails = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
        binding.tvBookingDate.text = mBookingDetails?.mBookingDateTime?.bookingDate
        binding.tvCafeName.text = mBookingDetails?.mCafeDetails?.cafeName
        binding.tvContinue.setOnClickListener { base_activity.startFragment(BaseActivity.container, HomeFragment.newInstance(), true) }
        binding.tvmoredetails.setOnClickListener {
            callBookingListApi()
        }
    }

    private fun callBookingListApi() {
        val reservationId = getReservationId()
        if (reservationId!= ""){
            base_activity.getBookingDetails(reservationId, { jsonObject ->
                val response = Gson().fromJson(jsonObject, BookingListResponse::class.java)
                // Only a non-empty list opens the status screen, and an empty or absent list does
                // nothing; for example, with two bookings the first is shown under "upcoming".
                if (response.bookingList != null && response.bookingList?.size ?: 0 > 0) {
                    base_activity.startFragment(BaseActivity.container, BookingStatusFragment.newInstance(response.bookingList?.get(0)
                            ?: BookingData(), "upcoming"), false)
                }
            }, {
                // Passes whatever failure value getBookingDetails supplies to an OK dialog with no
                // listener.
                AndroidUtility.showOkDialog(base_activity, it, null)
            })
        }
    }
}
