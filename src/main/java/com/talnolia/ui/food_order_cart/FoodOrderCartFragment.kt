/*
 * Shows the checkout cart: on start it fetches the user's default address and the cart items, then
 * sends a checkout request for that address and fills the item count, amounts, coupon state and
 * order id from the reply. Only the address call's success path starts the checkout request, so
 * totals appear only after that call returns; the cart-items call runs alongside and only stores
 * its data. Applying or removing a coupon re-runs the checkout request, so the screen is redrawn
 * from the server's figures rather than changed locally. The continue button passes either the
 * checkout data to the payment screen or the cart lists and totals to the application's booking
 * details, chosen by the dashboard's food flag.
 */
package com.talnolia.ui.food_order_cart

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.DialogApplyCouponBinding
import com.talnolia.databinding.FoodOrderCartBinding
import com.talnolia.models.requestmodels.ApplyCouponRequest
import com.talnolia.models.requestmodels.CheckOutRequest
import com.talnolia.models.requestmodels.GetAddressListRequest
import com.talnolia.models.requestmodels.GetCartItemRequest
import com.talnolia.models.requestmodels.RemoveCouponRequest
import com.talnolia.models.responsemodels.AddressList
import com.talnolia.models.responsemodels.AddressListResponse
import com.talnolia.models.responsemodels.CartItemListData
import com.talnolia.models.responsemodels.CartItemListResponse
import com.talnolia.models.responsemodels.CheckOutResponce
import com.talnolia.models.responsemodels.CheckOutResponceData
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.addToCart.AddToCartFragment
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.food_order.applyCoupon
import com.talnolia.ui.food_order.checkOutRequest
import com.talnolia.ui.food_order.getAddressList
import com.talnolia.ui.food_order.getCardDetails
import com.talnolia.ui.food_order.removeCoupon
import com.talnolia.ui.food_order_payment.FoodPaymentFragment
import com.talnolia.util.AndroidUtility
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject

class FoodOrderCartFragment : BaseFragment("Checkout") {
    private lateinit var binding: FoodOrderCartBinding
    /**
     * Order id from the latest checkout reply; it is sent with coupon requests and copied into the
     * booking details.
     */
    var foodOrderId = ""
    private var tabTitle = ArrayList<String>()
    private var foodCategoryData: FoodCategoryData? = null
    private var categoryList: ArrayList<FoodCategoryData>? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Assigned only in cardDetails, when a checkout reply carries data.
     */
    private lateinit var checkOutResponceData: CheckOutResponceData
    /**
     * Mirrors the coupon of the last checkout reply; the delete dialog sends it to removedCoupon.
     */
    private var couponCode = ""
    /**
     * Taken from the first address returned; it stays empty when the list is empty, and the
     * checkout request still sends it.
     */
    private var food_member_address_id = ""
    /**
     * Assigned only when the cart-items call returns non-null data; read only by the non-food
     * continue path.
     */
    private lateinit var cartItemListData: CartItemListData

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate<FoodOrderCartBinding>(
            inflater,
            R.layout.food_order_cart,
            container,
            false
        )

        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        Log.d("ACTIVITY_Recs", "afterActivityCreated ${base_activity}")
        (base_activity as DashboardActivity).hideBottomNavigation()
        initView()
    }

    override fun onResume() {
        super.onResume()

        // Set in onResume, so the screen name is logged each time the fragment comes back to the
        // foreground.
        firebaseAnalytics = FirebaseAnalytics.getInstance(base_activity);
        firebaseAnalytics.setCurrentScreen(base_activity, "Cart", null);
    }

    private fun initView() {
        // Both calls start at once without waiting on each other, so their replies can arrive in
        // either order.
        getAddress()
        getCardDetails()

        val isFromFood = (base_activity as DashboardActivity).isFromFood();

        // Both branches set the same button text; only the coupon row's visibility differs.
        if (isFromFood) {
            binding.textProcessToPay.text = "Continue"
            binding.llApplyCoupon.visibility = View.VISIBLE
        } else {
            binding.textProcessToPay.text = "Continue"
            binding.llApplyCoupon.visibility = View.GONE
        }

        binding.llApplyCoupon.setOnClickListener {
            dialogApplyCoupon()
        }

        // The delete icon is shown only when cardDetails saw a coupon, so couponCode then holds
        // the applied code.
        binding.icDelete.setOnClickListener {
            val dialog = AlertDialog.Builder(base_activity)
            dialog.setTitle(R.string.app_name)
            dialog.setMessage("Do you want to remove your coupon?")
            dialog.setPositiveButton(
                "Yes"
            ) { _, _ ->
                removedCoupon(couponCode)
            }
            dialog.setNegativeButton(
                "No"
            ) { _, _ ->

            }
            val alertDialog = dialog.create()
            // Not cancelable, so the user must answer Yes or No.
            alertDialog.setCancelable(false)
            alertDialog.show()
        }

        binding.llProcessToPayout.setOnClickListener {
            // The count is compared as text; it reads "0" after a failed cart-items or checkout
            // call, which blocks moving on.
            if (binding.textNoOfItem.text.toString() == "0")
                AndroidUtility.showOkDialog(base_activity, "No cart item found", null)
            else {
                // Each booking field below is written only if mBookingDetails is non-null; the
                // payable text is parsed as a Double, for example "250.5" becomes 250.5.
                if (isFromFood) {
                    (base_activity as DashboardActivity).startFragment(
                        BaseActivity.container,
                        FoodPaymentFragment.newInstance(checkOutResponceData),
                        false
                    )
                    (base_activity as DashboardActivity).hideBottomNavigation();
                } else {
                    (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
                        ?.foodTotalItem = binding.textNoOfItem.text.toString()
                    (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
                        ?.foodTotalPrice = binding.textPayable.text.toString().toDouble()
                    (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
                        ?.foodOrderId = foodOrderId
                    (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
                        ?.onlineFoodOrderList = cartItemListData.list ?: arrayListOf()
                    (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
                        ?.onlineFoodAddOnOrderList = cartItemListData.addons ?: arrayListOf()

                    (base_activity as DashboardActivity).startFragment(
                        BaseActivity.container,
                        AddToCartFragment.newInstance(),
                        false
                    )
                    (base_activity as DashboardActivity).hideBottomNavigation();
                }
            }
        }
    }

    fun getCardDetails() {
        base_activity.showLoader()
        val request = GetCartItemRequest()
        // Requires stored user details, since the !! throws when getUserData returns null; a null
        // user_id is sent as "".
        request.user_id = getUserData()!!.user_id ?: ""
        // Success only stores the cart lists and leaves the screen untouched; failure sets the
        // count and price to "0".
        base_activity.getCardDetails(request, { result: JsonObject ->
            val response = Gson().fromJson(result, CartItemListResponse::class.java)
            if (response.data != null) {
                cardDetailsItems(response.data!!)
            }
        },
            {
                binding.textNoOfItem.text = "0"
                binding.textViewPrice.text = "0"
            })
    }

    private fun cardDetailsItems(data: CartItemListData) {
        this.cartItemListData = data
    }

    private fun cardDetails(content: CheckOutResponceData) {
        // Counts and amounts are copied as the strings the server sent, with no formatting.
        binding.textNoOfItem.text = content.total_item_count
        binding.textViewPrice.text = content.payable_amount
        binding.textPayable.text = content.payable_amount
        binding.textCartAmount.text = content.cart_amount
        foodOrderId = content.order_id ?: ""
        binding.llBottomView.visibility = View.VISIBLE
        binding.llToPay.visibility = View.VISIBLE

        // Assigning here is what makes checkOutResponceData safe to read in the food payment path.
        checkOutResponceData = content

        // A null coupon_code counts as no coupon, like "".
        if (content.coupon_code.isNullOrEmpty()) {
            binding.textApplyCoupon.text = "Apply Coupon"
            binding.llCouponSave.visibility = View.GONE
            binding.icArrow.visibility = View.VISIBLE
            binding.icDelete.visibility = View.GONE
            couponCode = ""
        } else {
            binding.textApplyCoupon.text = "Coupon Applied"
            binding.llCouponSave.visibility = View.VISIBLE
            binding.textDiscountAmount.text = content.discount_amount
            binding.icArrow.visibility = View.GONE
            binding.icDelete.visibility = View.VISIBLE
            couponCode = content.coupon_code ?: ""
        }
    }

    fun setDefaultAddress(address: ArrayList<AddressList>) {
        // Only the first entry is used, which is the one the is_default request asked for.
        if (address.size > 0) {
            binding.textName.setText(address[0].name)
            food_member_address_id = address[0].food_member_address_id ?: ""
            // Builds "address, locality, district, state pincode" from the entry's fields.
            binding.textAddress.setText(
                address[0].address + ", "
                        + address[0].locality
                        + ", " + address[0].district
                        + ", " + address[0].state
                        + " " + address[0].pincode
            )

        }
        // Called whether or not an address was found, so the checkout runs with whatever address
        // id is held.
        getCheckOutRequest()
    }

    fun getAddress() {
        base_activity.showLoader()
        val request = GetAddressListRequest()
        request.user_id = getUserData()!!.user_id ?: ""
        request.is_default = "1"

        base_activity.getAddressList(
            request,
            { result: JsonObject ->
                val response = Gson().fromJson(result, AddressListResponse::class.java)
                // Null data is taken as no address, so the checkout request is still sent.
                setDefaultAddress(response.data ?: ArrayList())
            },
            {
                // On failure the checkout request is never sent, so the totals and order id stay
                // unset.
                base_activity.hideLoader()
            })
    }

    fun getCheckOutRequest() {
        base_activity.showLoader()
        val request = CheckOutRequest()
        request.user_id = getUserData()!!.user_id ?: ""
        request.food_member_address_id = food_member_address_id
        // A success whose data is null leaves the screen and fields as they were.
        base_activity.checkOutRequest(request, { result: JsonObject ->
            val responce = Gson().fromJson(result, CheckOutResponce::class.java)
            if (responce.data != null) {
                cardDetails(responce.data!!)
            }
        },
            {
                // On failure the counts and amounts are reset and the coupon row hidden, which
                // makes the continue button show the no-items dialog.
                base_activity.hideLoader()
                binding.textApplyCoupon.text = "Apply Coupon"
                binding.llCouponSave.visibility = View.GONE
                binding.textNoOfItem.text = "0"
                binding.textViewPrice.text = "0.0"
                binding.textPayable.text = "0.0"
            })
    }

    fun applyCoupon(cupon_code: String, orderId: String) {
        base_activity.showLoader()
        val request = ApplyCouponRequest()
        request.user_id = getUserData()!!.user_id ?: ""
        request.cupon_code = cupon_code
        request.order_id = orderId
        // The success result is ignored; refetching the checkout brings back the new discount and
        // coupon state.
        base_activity.applyCoupon(
            request,
            { result ->
                getCheckOutRequest()
            },
            {
                base_activity.hideLoader()
                // Shows the error message the callback passes in.
                AndroidUtility.showOkDialog(base_activity, it, null)
            })
    }

    fun removedCoupon(cupon_code: String) {
        base_activity.showLoader()
        val request = RemoveCouponRequest()
        request.user_id = getUserData()!!.user_id ?: ""
        request.cupon_code = cupon_code
        // As with applying, success is followed by a fresh checkout request, which hides the
        // coupon row once the reply has no coupon.
        base_activity.removeCoupon(request, { result ->
            getCheckOutRequest()

        },
            {
                base_activity.hideLoader()
                base_activity.hideLoader()
                AndroidUtility.showOkDialog(base_activity, it, null)
            })
    }

    /**
     * May return null; every caller here unwraps it with !!.
     */
    fun getUserData(): UserDetails? {
        return AndroidUtility.getUserDetails(base_activity)
    }

    private fun dialogApplyCoupon() {
        val dialogBinding: DialogApplyCouponBinding = DialogApplyCouponBinding.inflate(
            LayoutInflater.from(base_activity), null, false
        )
        // Full-width, bottom-anchored dialog with a transparent background, closable by back or
        // tapping outside.
        val dialog = Dialog(base_activity, R.style.DialogSlideAnim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(dialogBinding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.setCancelable(true)
        dialog.show()

        dialogBinding.btnApply.setOnClickListener {
            // The code is trimmed, so a whitespace-only entry is rejected and the dialog stays
            // open.
            if (dialogBinding.etCouponCode.text.toString().trim().isEmpty()) {
                AndroidUtility.showOkDialog(base_activity, "Please enter coupon code", null)
            } else {
                dialog.dismiss()
                // Uses the order id from the latest checkout response; if none was returned, or
                // none has arrived, "" is sent.
                applyCoupon(dialogBinding.etCouponCode.text.toString().trim(),
                    foodOrderId)
            }
        }

        // Closes the dialog without sending any request.
        dialogBinding.imgClose.setOnClickListener {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * Builds the fragment with no arguments; all data is fetched once the view is set up.
         */
        fun getInstance(): FoodOrderCartFragment {
            return FoodOrderCartFragment()
        }
    }

    override fun afterFragmentResume() {
    }
}
