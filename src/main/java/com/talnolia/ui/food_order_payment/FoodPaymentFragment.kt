/*
 * Lets the user pay for a food checkout from the wallet or online, then places the order.
 * newInstance stores the checkout in the fragment arguments, and initView reads it back, shows the
 * payable amount and wires the two option rows that set paymentMode. A wallet tap checks the
 * balance and places the order at once. An online tap puts the checkout on the application object
 * and starts PayUActivity with request code 103, and onActivityResult either places the order or
 * clears that shared checkout. A successful order clears the shared checkout, resets the
 * dashboard's fromFood flag and, after the dialog's OK, opens the confirmation fragment.
 */
package com.talnolia.ui.food_order_payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentPaymentsBinding
import com.talnolia.models.requestmodels.FoodOrderRequest
import com.talnolia.models.responsemodels.CheckOutResponceData
import com.talnolia.models.responsemodels.FoodOrderDetails
import com.talnolia.models.responsemodels.FoodOrderResponceData
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.food_order.foodOrder
import com.talnolia.ui.interfaces.OnOkClickListener
import com.talnolia.ui.payments.FoodPaymentConfirmationFragment
import com.talnolia.ui.payuIntegration.PayUActivity
import com.talnolia.util.AndroidUtility
import com.talnolia.util.DEVICE_TYPE
import com.google.gson.Gson
import kotlin.random.Random

class FoodPaymentFragment : BaseFragment("Payments") {

    private lateinit var binding: FragmentPaymentsBinding

    /**
     * Holds the checkout read from the arguments in initView; it stays null when the fragment was
     * built without newInstance.
     */
    private var mFoodBookingRequest: CheckOutResponceData? = null

    /**
     * Holds only "wallet" or "online"; onPaymentClicked branches on it and callBookingRequest
     * sends it as the payment mode.
     */
    private var paymentMode = "wallet"

    companion object {
        /**
         * Using this factory is what lets getFoodBookingRequest find the checkout under the
         * "Food_Booking_Request" key.
         */
        fun newInstance(mBookingRequest: CheckOutResponceData): FoodPaymentFragment {
            val fragment = FoodPaymentFragment()

            val bundle = Bundle()
            bundle.putSerializable("Food_Booking_Request", mBookingRequest)

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payments, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    private fun getFoodBookingRequest(): CheckOutResponceData? {
        val bundle = arguments

        if (bundle != null)
            return bundle.getSerializable("Food_Booking_Request") as CheckOutResponceData?
        else
            return null
    }

    private fun initView() {
        mFoodBookingRequest = getFoodBookingRequest()

        // The label keeps its layout text when the checkout is missing or its amount is empty; an
        // amount of "250" reads as "Continue to pay", the rupee sign, then the two-decimal form
        // from AndroidUtility.
        if (mFoodBookingRequest != null && mFoodBookingRequest?.payable_amount != "") {
            binding.tvPayAtCafe.setText(
                "Continue to pay " + getString(R.string.rupee_sign) + " "+
                        AndroidUtility.getTwoDecimalFormat((mFoodBookingRequest?.payable_amount?.toDouble() ?: 0.0))
            )
        }

        // The wallet is the default, so a tap on pay without choosing a row takes the wallet path.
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
            onPaymentClicked()
        }
    }

    private fun onPaymentClicked() {
        if (paymentMode == "wallet") {
            val userDetails = AndroidUtility.getUserDetails(base_activity)
            // A missing or empty stored balance counts as 0, so the check below still answers.
            val amount = userDetails?.walletBalance?.ifEmpty { "0" } ?: "0"

            if (amount != null && amount != "") {
                // An empty payable amount, which initView allows, leaves nothing to check.
                val payableAmount = mFoodBookingRequest?.payable_amount?.toFloatOrNull()
                val walletAmount = amount.toFloat()

                // With a payable amount of 250.0 and a balance of 200.0 the low-balance dialog
                // shows; equal amounts, or a payable amount that is not a number, go ahead.
                if (payableAmount != null && payableAmount > walletAmount) {
                    AndroidUtility.showOkDialog(
                        base_activity,
                        "Your wallet balance is low, please pay using debit or credit card",
                        null
                    )
                } else {
                    // No gateway runs on this path, so a random number from 0 to 99998, in text
                    // form, is sent as the transaction id.
                    callBookingRequest(Random.nextInt(99999).toString())
                }
            }
        } else if (paymentMode == "online") {
            (base_activity.applicationContext as TalnoLiaApplication).mFoodBookingRequest = mFoodBookingRequest
            // The code 103 must match the one checked in onActivityResult, or the payment result
            // is ignored.
            startActivityForResult(
                Intent(base_activity, PayUActivity::class.java), 103
            )
        }
    }

    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 103) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The gateway response text is sent as the transaction id, with "00000" when
                    // the result carries none.
                    callBookingRequest(data?.getStringExtra("PayuResponse") ?: "00000")
                }
                // A cancelled payment hides the loader and drops the shared checkout, so the user
                // can pick a payment mode again.
                Activity.RESULT_CANCELED -> {
                    base_activity.hideLoader()
                    (base_activity.applicationContext as TalnoLiaApplication).mFoodBookingRequest = null
                }
            }
        }
    }

    private fun callBookingRequest(transactionId: String?) {
        // Without a checkout there is no order id or amount to send, so no request is made.
        if (mFoodBookingRequest == null) {
            return
        }

        val request = FoodOrderRequest()
        request.source = "MOB"
        request.transaction_id = transactionId ?: ""
        request.order_id = mFoodBookingRequest?.order_id ?: ""
        request.device_type = DEVICE_TYPE
        request.payable_amount = mFoodBookingRequest?.payable_amount ?: "0"
        request.payment_mode = paymentMode

        val userDetails = AndroidUtility.getUserDetails(base_activity)
        request.user_id = userDetails?.user_id ?: ""

        // On success the JSON response is parsed for the order id and details, which the
        // confirmation fragment needs; on failure the error text is shown in a dialog.
        base_activity.foodOrder(request, onSuccess = {
            val mFoodOrderResponse = Gson().fromJson(it, FoodOrderResponceData::class.java);
            val orderId: String = mFoodOrderResponse.data?.order_id ?: ""
            val orderItems = mFoodOrderResponse.data?.order_details as FoodOrderDetails

            (base_activity.applicationContext as TalnoLiaApplication).mFoodBookingRequest = null
            (base_activity as DashboardActivity).fromFood = false
            AndroidUtility.showOkDialog(
                base_activity,
                "Order has been placed successfully",
                object : OnOkClickListener {
                    // The back stack is cut before the confirmation fragment opens, so going back
                    // does not lead to the payment screens.
                    override fun onOkClicked() {
                        clearBackStack()
                        base_activity.startFragment(
                            BaseActivity.container,
                            FoodPaymentConfirmationFragment.newInstance(orderId, orderItems),
                            false
                        )
                    }
                }
            )

        }, onError = {
            AndroidUtility.showOkDialog(
                base_activity, it, null
            )
        })
    }

    // Pops every back stack entry except the first one
    internal fun clearBackStack() {
        val manager = base_activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            // The range end is read once, so with 4 entries the loop pops 3 times and leaves the
            // bottom entry.
            for (i in 0 until manager.backStackEntryCount - 1) {
                manager.popBackStack()
            }
        }
    }
}
