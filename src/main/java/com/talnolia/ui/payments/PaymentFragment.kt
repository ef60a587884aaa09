/*
 * Completes a booking by taking payment through either the wallet or an online PayU checkout. The
 * fragment reads a parceled BookingRequest and defaults to wallet mode. It also refreshes the
 * wallet balance into the stored user details, which the wallet check reads later. Tapping pay
 * first checks room availability. The wallet path then compares the stored balance with the
 * payable amount and books with a random transaction id. The online path publishes the request on
 * the application object, launches PayUActivity, and books with the returned transaction id,
 * clearing that shared copy on cancel or success.
 */
package com.talnolia.ui.payments

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentPaymentsBinding
import com.talnolia.models.AvailabilityCheckRequest
import com.talnolia.models.BookingResponse
import com.talnolia.models.WalletResponse
import com.talnolia.models.requestmodels.BookingRequest
import com.talnolia.ui.addToCart.doReservation
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.interfaces.OnOkClickListener
import com.talnolia.ui.payuIntegration.PayUActivity
import com.talnolia.ui.room.getAvailabilityCheck
import com.talnolia.ui.wallet.getWalletBalance
import com.talnolia.util.AndroidUtility.Companion.getTwoDecimalFormat
import com.talnolia.util.AndroidUtility.Companion.getUserDetails
import com.talnolia.util.AndroidUtility.Companion.showOkDialog
import com.talnolia.util.Prefs
import com.google.gson.Gson
import kotlin.random.Random

class PaymentFragment : BaseFragment("Payments") {
    private lateinit var binding: FragmentPaymentsBinding
    private var mBookingRequest: BookingRequest? = null
    /**
     * Holds either "wallet" or "online". onPaymentClicked acts only on these exact strings, and
     * callBookingRequest sends the value as the request's payment mode.
     */
    private var paymentMode = "wallet"

    companion object {
        /**
         * Stores the request under "Booking_Request", the key getBookingRequest reads, so a
         * fragment created any other way has no request and no pay label.
         */
        fun newInstance(mBookingRequest: BookingRequest): PaymentFragment {
            val fragment = PaymentFragment()
            val args = Bundle()
            args.putParcelable("Booking_Request", mBookingRequest)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payments, container, false)
        return binding.root
    }

    /**
     * initView runs first so that mBookingRequest and the click listeners exist before the
     * asynchronous wallet fetch returns.
     */
    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
        getWalletDetails()

    }

    private fun getBookingRequest(): BookingRequest? {
        return arguments?.getParcelable("Booking_Request")
    }

    private fun initView() {
        mBookingRequest = getBookingRequest()
        mBookingRequest?.let {
            // The label shows an amount only when the payable amount is non-empty. For example,
            // "250" shows the rupee sign followed by 250 as formatted by getTwoDecimalFormat.
            if (it.payableAmount != "") {
                binding.tvPayAtCafe.text =
                    "Continue to pay ${getString(R.string.rupee_sign)} ${getTwoDecimalFormat(
                        mBookingRequest?.payableAmount?.toDouble() ?: 0.0
                    )}"
            }
        }
        // Wallet is the default. The two rows keep the radio buttons mutually exclusive by setting
        // both buttons and paymentMode together.
        binding.rbPayWallet.isChecked = true
        binding.rbOnline.isChecked = false
        paymentMode = "wallet"
        binding.rlPayWallet.setOnClickListener {
            binding.rbPayWallet.isChecked = true
            binding.rbOnline.isChecked = false
            paymentMode = "wallet"
        }
        binding.rlPayOnline.setOnClickListener {
            binding.rbPayWallet.isChecked = false
            binding.rbOnline.isChecked = true
            paymentMode = "online"
        }
        binding.tvPayAtCafe.setOnClickListener {
            checkRoomAvaliable()
        }
    }

    private fun getWalletDetails() {
        // On success, parses the reply as WalletResponse and copies wallet_amount into the user
        // details. It then rewrites "user_details" in Prefs, which is where onPaymentClicked later
        // reads the balance through getUserDetails.
        base_activity.getWalletBalance({

            val gson = Gson()
            val str = gson.fromJson(it, WalletResponse::class.java)
            val userDetails = getUserDetails(base_activity)
            userDetails?.walletBalance = str.wallet_amount
            val userDeatilsJsonString = gson.toJson(userDetails)
            val prefs = Prefs.with(base_activity)
            prefs.write("user_details", userDeatilsJsonString)

        }, {
            showOkDialog(base_activity, it, null)
        })
    }

    /**
     * Builds the availability query from the booking's date, guests, duration, time and cafe.
     * Payment starts only if the slot is still available; a failure hides the loader and shows the
     * message.
     */
    private fun checkRoomAvaliable() {
        val request = AvailabilityCheckRequest()
        request.reservation_date = mBookingRequest?.reservationDate
        request.no_of_guests = mBookingRequest?.noOfGuests
        request.duration = mBookingRequest?.duration
        request.reservation_time = mBookingRequest?.reservationTime
        request.cafe_id = mBookingRequest?.cafeId
        base_activity.getAvailabilityCheck(request, {
            // The loader stays up through payment and is hidden only on low balance, on PayU
            // cancel, or by code outside this fragment.
            base_activity.showLoader()
            onPaymentClicked()
        }, {
            base_activity.hideLoader()
            showOkDialog(base_activity, it, null)
        })
    }

    private fun onPaymentClicked() {
        if (paymentMode == "wallet") {
            val userDetails = getUserDetails(base_activity)
            // A missing or empty stored balance counts as 0, so the check below still answers.
            val walletBalanace = userDetails?.walletBalance?.ifEmpty { "0" } ?: "0"
            walletBalanace?.let {
                if (it != "") {
                    // An empty payable amount, which initView allows, leaves nothing to check.
                    val payableAmount = mBookingRequest?.payableAmount?.toFloatOrNull()
                    // The comparison is done as floats. With balance "150" and payable "200.5",
                    // 200.5 > 150 shows the low-balance dialog; payable "100" goes on to book.
                    val balance = it.toFloat()
                    if (payableAmount != null && payableAmount > balance) {
                        base_activity.hideLoader()
                        showOkDialog(
                            base_activity,
                            "Your wallet balance is low, please pay using debit or credit card",
                            null
                        )
                        return
                    } else {
                        // Wallet payments have no gateway id, so a random number from 0 to 99998
                        // is used as the transaction id.
                        callBookingRequest(Random.nextInt(99999).toString())
                    }
                }
            }
        } else if (paymentMode == "online") {
            (base_activity.applicationContext as TalnoLiaApplication).mBookingRequest =
                mBookingRequest
            // The request was put on the application object just above so that PayUActivity can
            // read it. Code 103 is the value onActivityResult matches on.
            val intent = Intent(base_activity, PayUActivity::class.java)
            startActivityForResult(intent, 103)
        }
    }


    /**
     * Hides the bottom navigation on every resume, which requires the host to be a
     * DashboardActivity.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 103) {
            when (resultCode) {
                RESULT_OK -> {
                    // A missing "PayuResponse" extra falls back to "00000" as the transaction id.
                    // Result codes other than OK and CANCELED are ignored.
                    val response = data?.getStringExtra("PayuResponse") ?: "00000"
                    callBookingRequest(response)
                }
                RESULT_CANCELED -> {
                    base_activity.hideLoader()
                    (base_activity.applicationContext as TalnoLiaApplication).mBookingRequest = null
                }
            }
        }
    }

    private fun callBookingRequest(transactionId: String) {
        // Returns without booking if the fragment was never given a request.
        if (mBookingRequest == null) return
        mBookingRequest?.transactionId = transactionId
        mBookingRequest?.paymentMode = paymentMode
        val application = base_activity.applicationContext as TalnoLiaApplication
        // Attaches the food order id from the application's booking details, or an empty string
        // when there is none.
        mBookingRequest?.order_id = application.mBookingDetails?.foodOrderId ?: ""
        mBookingRequest?.let {
            base_activity.doReservation(it, {
                val gson = Gson()
                // The reply's result string holds the BookingResponse. Its reservation_id, or an
                // empty string, is passed to the confirmation screen, while the status message
                // becomes the dialog text.
                val response = gson.fromJson(it.result, BookingResponse::class.java)
                val reservationID = response.reservation_id ?: ""
                (base_activity.applicationContext as TalnoLiaApplication).mBookingRequest = null
                var message = ""
                if (it.status != null)
                    message = it.status?.message ?: ""
                showOkDialog(base_activity, message, object : OnOkClickListener {
                    override fun onOkClicked() {
                        // The back stack is trimmed before the confirmation screen opens, so Back
                        // cannot return to this payment screen.
                        clearBackStack()
                        base_activity.startFragment(
                            BaseActivity.container,
                            PaymentConfirmationFragment.newInstance(reservationID),
                            false
                        )
                    }
                })
            }, {
                showOkDialog(base_activity, it, null)
            })
        }

    }

    internal fun clearBackStack() {
        val manager = base_activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            // Pops one fewer than the count read at loop start, keeping the bottom entry. For
            // example, 4 entries give 3 pops. The pops are queued, so the count is not re-read
            // during the loop.
            for (i in 0 until manager.backStackEntryCount - 1) {
                manager.popBackStack()
            }
        }
    }
}
