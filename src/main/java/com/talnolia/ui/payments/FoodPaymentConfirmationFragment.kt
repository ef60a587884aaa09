/*
 * Shows the confirmation screen after a food payment, using a reservation id and a serialized
 * FoodOrderDetails that newInstance stores in the arguments. On creation it fills the labels and
 * then refreshes the wallet balance, writing that balance into the cached user details JSON in
 * Prefs. Continue opens HomeFragment. More details fetches the booking by reservation id and opens
 * BookingStatusFragment for the first booking returned. On resume it hides the dashboard's bottom
 * navigation, which requires the host to be a DashboardActivity.
 */
package com.talnolia.ui.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentFoodPaymentConfirmBinding
import com.talnolia.models.WalletResponse
import com.talnolia.models.responsemodels.BookingData
import com.talnolia.models.responsemodels.BookingListResponse
import com.talnolia.models.responsemodels.FoodOrderDetails
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.booking.BookingStatusFragment
import com.talnolia.ui.booking.getBookingDetails
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.home.HomeFragment
import com.talnolia.ui.wallet.getWalletBalance
import com.talnolia.util.AndroidUtility
import com.talnolia.util.Prefs
import com.google.gson.Gson

class FoodPaymentConfirmationFragment : BaseFragment("Payments") {
    private lateinit var binding: FragmentFoodPaymentConfirmBinding

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_food_payment_confirm, container, false);
        return binding.root
    }

    /**
     * The labels are filled from the arguments first. The wallet request is asynchronous and only
     * updates stored prefs, not this screen.
     */
    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
        getWalletDetails()
    }

    /**
     * The cast throws if this fragment is hosted by any activity other than DashboardActivity.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    /**
     * A missing reservation id becomes "", which callBookingListApi treats as nothing to look up.
     */
    private fun getReservationId(): String {
        return arguments?.getString("reservationId") ?: ""
    }

    private fun initView() {
        binding.tvBookingId.text = getReservationId()
        binding.tvThankyouMessage.text =
            getString(R.string.thank_you_payment) + " \n" + AndroidUtility.getUserDetails(base_activity)?.email
        // This cast fails if the fragment was built without newInstance, because the argument
        // would be absent.
        val foodDetails: FoodOrderDetails = arguments?.getSerializable("food_details_data") as FoodOrderDetails
        // A payable_amount of 250 shows as the rupee sign, a space, then 250.
        binding.tvAmount.text = getString(R.string.rupee_sign)+" " + foodDetails.payable_amount
        binding.tvPaymentMode.text= " " + foodDetails.payment_mode
        binding.tvContinue.setOnClickListener {
            base_activity.startFragment(
                BaseActivity.container, HomeFragment.newInstance(),
                true
            )
        }
        binding.tvmoredetails.setOnClickListener {
            callBookingListApi()
        }
    }
    private fun getWalletDetails() {
        // Stores the refreshed wallet balance in the cached user details
        base_activity.getWalletBalance({ resJson ->
            val gson = Gson()
            // Only wallet_amount is taken from the response. It overwrites walletBalance, and the
            // whole user object is then re-serialized under the same "user_details" key.
            val wallet = gson.fromJson(resJson, WalletResponse::class.java)
            val mUserDetails: UserDetails? = AndroidUtility.getUserDetails(base_activity)
            mUserDetails?.walletBalance = wallet.wallet_amount
            val userDetailsJson = gson.toJson(mUserDetails)
            Prefs.with(base_activity).write("user_details", userDetailsJson)
        }, { msg ->
            AndroidUtility.showOkDialog(base_activity, msg, null)
        })
    }
    private fun callBookingListApi() {
        val id = getReservationId()
        // With an empty id the click does nothing, with no request and no message.
        if (id != "") {
            base_activity.getBookingDetails(id,
                { resStr ->
                    val res = Gson().fromJson(resStr, BookingListResponse::class.java)
                    // An empty or null list also does nothing. When bookings exist, only index 0
                    // is shown, with the "upcoming" label.
                    if (res.bookingList != null && (res.bookingList?.size ?: 0) > 0) {
                        base_activity.startFragment(
                            BaseActivity.container,
                            BookingStatusFragment.newInstance(
                                res.bookingList?.get(0) ?: BookingData(),
                                "upcoming"
                            ), false
                        )
                    }
                },
                { msg ->
                    AndroidUtility.showOkDialog(base_activity, msg, null)
                })
        }

    }
    companion object {
        /**
         * These argument keys must match the ones read in getReservationId and initView.
         */
        fun newInstance(
            reservationId: String,
            foodDetails : FoodOrderDetails
        ): FoodPaymentConfirmationFragment {
            val foodConf = FoodPaymentConfirmationFragment()
            val args = Bundle()
            args.putString("reservationId", reservationId)
            args.putSerializable("food_details_data", foodDetails)
            foodConf.arguments = args
            return foodConf
        }
    }
}
