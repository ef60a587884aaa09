/*
 * Shows the cart for a pending cafe booking, using the booking details held on the application
 * object, and builds the booking request for payment. It computes a grand total from the cafe
 * price, the chosen food variants and add-ons and the food total. It then lays out rows grouped
 * under the cafe name, an optional "Food Details" group and "Price Details" in an expandable list.
 * A membership check and an optional promo code each append a discount row to "Price Details" and
 * lower grandTotalPrice; removing the promo adds its amount back. The adapter holds the row data
 * and, when it already exists, is rebound instead of rebuilt, so the membership check is not
 * repeated. Continue copies the booking, the discounts and the current total into a BookingRequest
 * and opens PaymentFragment with it.
 */
package com.talnolia.ui.addToCart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentAddToCartBinding
import com.talnolia.models.ApplyPromoRequest
import com.talnolia.models.CheckSubscriptionDiscountRequest
import com.talnolia.models.KeyValue
import com.talnolia.models.PromoCodeResponse
import com.talnolia.models.requestmodels.BookingFoodAddOn
import com.talnolia.models.requestmodels.BookingFoodData
import com.talnolia.models.requestmodels.BookingFoodVariant
import com.talnolia.models.requestmodels.BookingRequest
import com.talnolia.models.responsemodels.CheckIfMemberResponse
import com.talnolia.ui.addToCart.adapter.AddToCartAdapter
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.payments.PaymentFragment
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import java.util.Random

class AddToCartFragment : BaseFragment("My Cart") {

    private lateinit var binding: FragmentAddToCartBinding
    /**
     * Owns the row data through mCartHashMap; the promo, membership and remove handlers edit its
     * "Price Details" list in place, so these rows exist only here.
     */
    private var mAddToCartAdapter: AddToCartAdapter? = null
    /**
     * Set by the membership check callback; whenever it is non-null its membership fields are
     * copied into the booking request, even if membershipPackageId is null.
     */
    var mCheckIfMemberResponse: CheckIfMemberResponse? = null
    /**
     * Running payable total: set by calculateGrandTotal, lowered by the membership and promo
     * discounts and raised again when the promo is removed. For example, 700 with a 50 promo
     * becomes 650, and removing the promo restores 700.
     */
    private var grandTotalPrice: Double? = 0.0
    /**
     * Applied promo code sent with the booking; it is reset to empty when the server rejects the
     * code or the promo is removed.
     */
    private var couponCode = ""
    /**
     * Promo discount as text, copied from the promo response and sent as discountAmount in the
     * booking request.
     */
    private var discountAmount: String? = ""
    /**
     * Cafe reservation price parsed from total_price; it is shown as "Reservation Charges" and
     * sent as cafe_price.
     */
    private var cafePrice: Double? = 0.0

    companion object {
        fun newInstance(): AddToCartFragment {
            return AddToCartFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The binding is assigned here, and every later method reads views through it.
     */
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_to_cart, container, false)
        return binding.root
    }

    override fun afterFragmentResume() {
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Wires the three buttons, then either rebinds the existing adapter or builds the rows and
     * starts the membership check.
     */
    private fun initView() {
        binding.tvContinue.setOnClickListener {
            callReservationApi()
        }

        binding.tvApply.setOnClickListener {
            AndroidUtility.hideKeyboardFrom(base_activity, it)
            callApplyPromoCode()
        }
        binding.tvRemovePromoCode.setOnClickListener {
            // Removing the promo undoes what callApplyPromoCode did: its amount goes back into the
            // total and its row leaves "Price Details".
            val mAddToCartList: ArrayList<KeyValue>? = mAddToCartAdapter?.mCartHashMap?.get("Price Details")

            // Adds the promo amount back, for example 650 plus "50" gives 700.
            grandTotalPrice = (grandTotalPrice ?: 0.0) + (discountAmount?.toDouble() ?: 0.0)
            setGrandTotalPrice()

            // The promo discount row is found by its key, as the membership row may come after it
            mAddToCartList?.removeAll { it.key == "Promo Code Discount" }
            mAddToCartAdapter?.notifyDataSetChanged()

            // Set to "0" so that a later booking request carries a zero promo discount.
            discountAmount = "0"
            couponCode = ""

            // Restores the coupon entry row that was hidden when the promo was applied.
            binding.tvRemovePromoCode.visibility = View.GONE
            binding.edtCouponCode.setText("")
            binding.rlTotalCounter.visibility = View.VISIBLE
        }

        // An existing adapter already holds the rows and any discounts, so only the list and the
        // total label are restored; membership is not checked again, which keeps its discount from
        // being subtracted twice.
        if (mAddToCartAdapter != null) {
            binding.expListViewAddToCart.setAdapter(mAddToCartAdapter)
            setGrandTotalPrice()

            val mAddToCartList: ArrayList<KeyValue>? = mAddToCartAdapter?.mCartHashMap?.get("Price Details")
            mAddToCartList?.let { priceDetails ->
                for (i in priceDetails.indices) {
                    val row = priceDetails[i]
                    // Any "Price Details" key containing "promo", in any case, means a promo is
                    // still applied, so the remove button is shown in place of the coupon entry
                    // row.
                    if (row?.key?.contains("promo", true) == true) {
                        binding.rlTotalCounter.visibility = View.GONE
                        binding.tvRemovePromoCode.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // loadData runs first so that grandTotalPrice is computed before it is sent as
            // total_amount, and so that the adapter exists for the membership row.
            loadData()
            callCheckSubscription()
        }
    }

    /**
     * Expands every group so all rows are visible without tapping.
     */
    private fun expandAll() {
        val count = mAddToCartAdapter?.groupCount ?: 0
        for (i in 0 until count) {
            binding.expListViewAddToCart.expandGroup(i)
        }
    }

    /**
     * Builds the group titles in display order (cafe name, optional "Food Details", then "Price
     * Details") together with a map from each title to its rows; the cafe group uses an empty
     * title when the name is null.
     */
    private fun loadData() {
        val bookingDetails = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
        val cafeName = bookingDetails?.mCafeDetails?.cafeName
        val mCartList: ArrayList<String> = ArrayList()
        mCartList.add(cafeName ?: "")

        val mCartHashMap = HashMap<String, ArrayList<KeyValue>>()
        val mAddToCartList = ArrayList<KeyValue>()

        // Must run before the rows are built, because it sets cafePrice and grandTotalPrice,
        // which both feed the rows below.
        calculateGrandTotal()
        mAddToCartList.add(KeyValue("Location", bookingDetails?.mCafeDetails?.cafeLocation ?: ""))
        mAddToCartList.add(KeyValue("Date", bookingDetails?.mBookingDateTime?.bookingDate ?: ""))
        mAddToCartList.add(KeyValue("Time", bookingDetails?.mBookingDateTime?.bookingTime ?: ""))
        ((bookingDetails?.mBookingDateTime?.bookingMembers ?: "")).also {
            // Chooses singular or plural from the trimmed count: "1" gives "1 Person", "3" gives
            // "3 Persons".
            if (it.trim() == "1") mAddToCartList.add(KeyValue("Total Person","$it Person")) else mAddToCartList.add(KeyValue("Total Person", "$it Persons"))
        }
        ((bookingDetails?.mBookingDateTime?.bookingHour ?: "")).also {
            if (it.trim() == "1") mAddToCartList.add(KeyValue("Number of Hours", "$it Hr")) else mAddToCartList.add(KeyValue("Number of Hours", "$it Hrs"))
        }
        val mReservationCharges = "${getString(R.string.rupee_sign)} ${AndroidUtility.getTwoDecimalFormat(cafePrice ?: 0.0)}"
        mAddToCartList.add(KeyValue("Reservation Charges", mReservationCharges))

        mCartHashMap[cafeName ?: ""] = mAddToCartList

        // The food group is added only when foodTotalItem is not the empty string.
        if (bookingDetails?.foodTotalItem != "") {
            mCartList.add("Food Details")
            val foodDetailsList = ArrayList<KeyValue>()
            val foodOrderListSize: Int = bookingDetails?.onlineFoodOrderList!!.size
            var quantityWithItem = ""
            for (i in 0 until foodOrderListSize) {
                val mOnlineFoodOrder = bookingDetails.onlineFoodOrderList?.get(i)
                val quantity = (mOnlineFoodOrder?.quantity ?: " ")
                val itemName = (mOnlineFoodOrder?.item_name ?: " ")
                // Items are joined with a blank line between them, for example "2 X A\n\n1 X B",
                // with no separator after the last item.
                quantityWithItem += quantity + " X " + itemName
                if (i != foodOrderListSize - 1) quantityWithItem += "\n\n"
            }
            foodDetailsList.add(KeyValue("Item Details", quantityWithItem))

            if (bookingDetails.onlineFoodAddOnOrderList != null) {
                val foodAddOnOrderListSize: Int = bookingDetails.onlineFoodAddOnOrderList!!.size
                var quantityWithAddOn = ""
                for (i in 0 until foodAddOnOrderListSize) {
                    val mOnlineFoodAddOnOrder = bookingDetails.onlineFoodAddOnOrderList?.get(i)
                    val mAddQuantity = mOnlineFoodAddOnOrder?.quantity ?: " "
                    val mAddName = mOnlineFoodAddOnOrder?.addon_name ?: " "
                    // Each add-on entry ends with a space, and the blank-line separator is added
                    // between entries only.
                    quantityWithAddOn += mAddQuantity + " X " + mAddName + " "
                    if (i != foodAddOnOrderListSize - 1) quantityWithAddOn += "\n\n"
                }
                // The add-on row is added only when at least one add-on entry was built.
                if (quantityWithAddOn != "") foodDetailsList.add(KeyValue("Add-Ons Details", quantityWithAddOn))
            }

            foodDetailsList.add(KeyValue("Total Items Qty", bookingDetails.foodTotalItem))

            val mFoodPrice = AndroidUtility.getTwoDecimalFormat(bookingDetails.foodTotalPrice ?: 0.0)
            val mAmount = String.format("%s %s", getString(R.string.rupee_sign), mFoodPrice)
            foodDetailsList.add(KeyValue("Total Amount", mAmount))
            mCartHashMap["Food Details"] = foodDetailsList
        }

        mCartList.add("Price Details")

        // Starts with only the undiscounted "Total Price" row; discount rows are appended later by
        // the promo and membership callbacks.
        val priceList: ArrayList<KeyValue> = ArrayList()
        val amount = AndroidUtility.getTwoDecimalFormat(grandTotalPrice ?: 0.0)
        priceList.add(KeyValue("Total Price", "${getString(R.string.rupee_sign)} $amount"))

        mCartHashMap["Price Details"] = priceList

        // The adapter keeps both the title list and the map, and later handlers edit its map
        // directly.
        mAddToCartAdapter = AddToCartAdapter(base_activity, mCartList, mCartHashMap)
        binding.expListViewAddToCart.setAdapter(mAddToCartAdapter)

        expandAll()
    }

    /**
     * Adds the cafe price, then for each food item either every selected variant price or, when
     * the item has no variants, its base price, plus each selected add-on price, and finally
     * foodTotalPrice. For example, a cafe at 300 and an item with a selected 120 variant and a 30
     * add-on, plus a foodTotalPrice of 150, gives 600.
     */
    private fun calculateGrandTotal() {
        val bookingDetails = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails

        cafePrice = bookingDetails?.mCafeDetails?.total_price?.toDouble() ?: 0.0
        var totalProductPrice = 0.0

        bookingDetails?.foodList?.let {
            if (it.size > 0) {
                for (i in it.indices) {
                    val mAddOnList = it[i]?.mAddOnList
                    val mVariantList = it[i]?.mVariantList

                    // When an item has variants its base price is ignored, and only the variants
                    // marked selected count.
                    if (mVariantList != null && mVariantList.size > 0) {
                        for (k in mVariantList.indices) {
                            val mVariantSelectedItem = it[i]?.mVariantList?.get(k)

                            if (mVariantSelectedItem != null && mVariantSelectedItem.isSelected) {
                                totalProductPrice += (it[i]?.mVariantList?.get(k)?.foodVariantPrice?.toDouble() ?: 0.0)
                            }
                        }
                    } else {
                        totalProductPrice += (it[i]?.price?.toDouble() ?: 0.0)
                    }

                    val mAddOnSize = mAddOnList?.size ?: 0
                    if (mAddOnSize > 0) {
                        for (j in 0 until mAddOnSize) {
                            val item = mAddOnList?.get(j)
                            if (item != null && item.isSelected) {
                                totalProductPrice += (item.addonPrice?.toDouble() ?: 0.0)
                            }
                        }
                    }
                }
            }
        }
        grandTotalPrice = (cafePrice ?: 0.0) + totalProductPrice + bookingDetails?.foodTotalPrice!!
        // Refreshes the label at once, so the total is shown before the rows are built.
        setGrandTotalPrice()
    }

    private fun setGrandTotalPrice() {
        // The label always shows the current grandTotalPrice to two decimals, so every handler
        // that changes the total calls this method afterwards.
        binding.tvTotalPrice.text = "Grand Total: ${getString(R.string.rupee_sign)} ${AndroidUtility.getTwoDecimalFormat(grandTotalPrice ?: 0.0)}"
    }

    /**
     * Makes no network call: it fills a BookingRequest from the booking details, the user details
     * and the current discounts, then hands it to PaymentFragment.
     */
    private fun callReservationApi() {
        val bookingDetails = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
        val userDetails = AndroidUtility.getUserDetails(base_activity)

        val request = BookingRequest()
        request.cafeId = bookingDetails?.mCafeDetails?.cafeId
        // The country code is fixed at "91" regardless of the user details.
        request.countryCode = "91"
        request.duration = bookingDetails?.mBookingDateTime?.bookingHour
        request.email = userDetails?.email
        request.mobile = userDetails?.mobile
        request.movieId = bookingDetails?.mMovies?.movieId
        request.noOfGuests = bookingDetails?.mBookingDateTime?.bookingMembers
        request.reservationDate = bookingDetails?.mBookingDateTime?.bookingDate
        request.reservationTime = bookingDetails?.mBookingDateTime?.bookingTime
        request.userId = userDetails?.user_id
        request.roomId = bookingDetails?.mRoomDetails?.roomId
        // First and last names are joined with one space.
        request.name = "${userDetails?.name} ${userDetails?.last_name}"
        request.couponCode = couponCode
        request.cafe_price = AndroidUtility.getTwoDecimalFormat(cafePrice ?: 0.0)
        request.discountAmount = discountAmount

        // Membership fields are sent only after the membership check has stored a response.
        if (mCheckIfMemberResponse != null) {
            request.membershipPackageId = mCheckIfMemberResponse?.membershipPackageId
            request.membershipDiscountAmount = "${mCheckIfMemberResponse?.membershipDiscountAmount}"
            request.membershipDiscountPercent = mCheckIfMemberResponse?.membershipDiscountPercent
        }

        // Both amount fields carry grandTotalPrice after every applied discount.
        request.payableAmount = "$grandTotalPrice"
        // Produces a value from 0 to 998 as a string.
        request.transactionId = Random().nextInt(999).toString()
        request.paymentMode = "pay at cafe"
        request.mediaType = bookingDetails?.mEntertainmentMedia?.type
        request.totalAmount = "${grandTotalPrice ?: 0.0}"

        request.mBookingFoodDataList = ArrayList()

        bookingDetails?.foodList?.let {
            for (i in it.indices) {
                val mBookingFoodData = BookingFoodData()
                var mFoodOrder = it[i]

                mBookingFoodData.foodId = mFoodOrder?.foodId
                // The quantity is sent as its string form.
                mBookingFoodData.quantity = "${mFoodOrder?.quantity}"

                mFoodOrder?.mVariantList?.let {
                    if (it.size > 0) {
                        val mBookingFoodVariant = BookingFoodVariant()
                        // Requires exactly one selected variant whenever an item has variants,
                        // because single() throws otherwise.
                        val mVariantItem = it.filter { it.isSelected }.single()
                        mBookingFoodVariant.foodVariantId = mVariantItem.foodVariantId
                        mBookingFoodVariant.foodVariantPrice = mVariantItem.foodVariantPrice
                        mBookingFoodData.mBookingFoodVariant = mBookingFoodVariant
                    }
                }

                mFoodOrder?.mAddOnList?.let {
                    if (it.size > 0) {
                        // Only selected add-ons are sent; the add-on list stays unset when none is
                        // selected.
                        val mSelectedAddOnsList = it.filter { it.isSelected }
                        if (!mSelectedAddOnsList.isNullOrEmpty()) {
                            mBookingFoodData.mBookingFoodAddOnList = ArrayList()

                            for (j in mSelectedAddOnsList.indices) {
                                val mBookingFoodAddOn = BookingFoodAddOn()
                                val mAddOnItem = mSelectedAddOnsList[j]

                                mBookingFoodAddOn.addonId = mAddOnItem.addonId
                                mBookingFoodAddOn.addonPrice = mAddOnItem.addonPrice

                                mBookingFoodData.mBookingFoodAddOnList?.add(mBookingFoodAddOn)
                            }
                        }
                    }
                }

                request.mBookingFoodDataList?.add(mBookingFoodData)
            }
        }

        (base_activity as DashboardActivity).startFragment(BaseActivity.container, PaymentFragment.newInstance(request), false)
    }

    /**
     * Sends the entered code with the current total, which may already include the membership
     * discount; on success it adds a discount row and lowers the total.
     */
    private fun callApplyPromoCode() {
        // The trimmed code is kept in couponCode for the booking request even after the field is
        // cleared below; a code the server rejects is dropped again.
        couponCode = binding.edtCouponCode.text.toString().trim()
        // Empty input sends no request.
        if (couponCode == "") return

        val request = ApplyPromoRequest()
        request.coupon_code = couponCode
        request.total_amount = "$grandTotalPrice"
        binding.edtCouponCode.setText("")

        base_activity.applyPromoCode(request, { data ->
            val promocodeResponse = Gson().fromJson(data, PromoCodeResponse::class.java)

            // A response without discount_amount leaves the cart and the total unchanged.
            if (promocodeResponse != null && promocodeResponse.discount_amount != null) {
                binding.edtCouponCode.setText("")
                AndroidUtility.showOkDialog(base_activity, "Promocode applied successfully", null)
                discountAmount = "${promocodeResponse.discount_amount}"

                val mAddToCartList = mAddToCartAdapter?.mCartHashMap?.get("Price Details")
                mAddToCartList?.add(KeyValue("Promo Code Discount", "${getString(R.string.rupee_sign)} ${AndroidUtility.getTwoDecimalFormat(promocodeResponse.discount_amount ?: 0.0)}"))
                // Puts the same list back under the same key, so the map entry is present even if
                // it was missing.
                mAddToCartAdapter?.mCartHashMap?.put("Price Details", mAddToCartList ?: ArrayList())
                mAddToCartAdapter?.notifyDataSetChanged()

                // For example, 700 minus a 50 discount gives 650.
                grandTotalPrice = (grandTotalPrice ?: 0.0) - (promocodeResponse.discount_amount ?: 0.0)
                setGrandTotalPrice()

                // Hides the coupon entry and shows the remove button until the promo is removed.
                binding.rlTotalCounter.visibility = View.GONE
                binding.tvRemovePromoCode.visibility = View.VISIBLE
            }
        }, { message ->
            couponCode = ""
            AndroidUtility.showOkDialog(base_activity, message, null)
        })
    }

    /**
     * Asks the server for a membership discount on the current total; when a package id comes
     * back, a discount row is added and its amount is subtracted from grandTotalPrice.
     */
    private fun callCheckSubscription() {
        val request = CheckSubscriptionDiscountRequest()
        request.total_amount = "$grandTotalPrice"
        val userDetails = AndroidUtility.getUserDetails(base_activity)
        request.user_id = userDetails?.user_id

        base_activity.checkSubscriptionDiscount(request, { data ->
            mCheckIfMemberResponse = Gson().fromJson(data, CheckIfMemberResponse::class.java)

            // The discount applies only when a package id is returned, but the response is stored
            // in either case.
            if (mCheckIfMemberResponse?.membershipPackageId != null) {
                val mAddToCartList = mAddToCartAdapter?.mCartHashMap?.get("Price Details")
                mAddToCartList?.add(KeyValue("Membership Discount", "${getString(R.string.rupee_sign)} ${AndroidUtility.getTwoDecimalFormat(mCheckIfMemberResponse?.membershipDiscountAmount ?: 0.0)}"))
                mAddToCartAdapter?.mCartHashMap?.put("Price Details", mAddToCartList ?: ArrayList())
                mAddToCartAdapter?.notifyDataSetChanged()

                // For example, 700 minus a membership discount of 70 gives 630.
                grandTotalPrice = (grandTotalPrice ?: 0.0) - (mCheckIfMemberResponse?.membershipDiscountAmount ?: 0.0)
                setGrandTotalPrice()
            }
        }, {
        })
    }

    /**
     * Queues one pop for every back-stack entry except the bottom one; with 3 entries it queues 2
     * pops.
     */
    private fun clearBackStack() {
        val fm: FragmentManager = base_activity.supportFragmentManager
        val count = fm.backStackEntryCount

        if (count > 0) {
            for (i in 0 until count - 1) {
                fm.popBackStack()
            }
        }
    }
}
