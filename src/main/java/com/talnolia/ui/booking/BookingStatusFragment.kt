/*
 * Shows one booking's details, taken from a parcelable BookingData argument, as grouped key-value
 * rows in an expandable list, with a grand total and payment mode below, and lets the user cancel
 * an upcoming booking with a reason. newInstance packs the booking and a type string into the
 * arguments. getLayout inflates the binding, and afterActivityCreated then runs initView and
 * loadData. loadData builds a list of group names and a map from each of those names to its rows,
 * then hands both to AddToCartAdapter. The cancel button opens a dialog that needs a non-blank
 * reason before it calls base_activity.getBookingCancel.
 */
package com.talnolia.ui.booking

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentBookingStatusNewBinding
import com.talnolia.models.BookingCancelRequest
import com.talnolia.models.KeyValue
import com.talnolia.models.responsemodels.BookingData
import com.talnolia.ui.addToCart.adapter.AddToCartAdapter
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import java.util.Locale

class BookingStatusFragment : BaseFragment("Booking Details") {

    companion object {
        /**
         * Both values go into the bundle set as the arguments, and the bookingData and type
         * getters read them back by the keys "booking_data" and "type".
         */
        fun newInstance(mBookingData: BookingData, type: String): BookingStatusFragment {
            val mBookingStatusFragment = BookingStatusFragment()
            val bundle = Bundle()
            bundle.putParcelable("booking_data", mBookingData)
            mBookingStatusFragment.arguments = bundle
            bundle.putString("type", type)
            return mBookingStatusFragment
        }
    }

    private lateinit var binding: FragmentBookingStatusNewBinding
    private lateinit var mAddToCartAdapter: AddToCartAdapter
    /**
     * Stays 0.0 unless loadData finds a non-empty payableAmount; setGrandTotalPrice reads it and
     * shows 0.0 for null.
     */
    private var grandTotalPrice: Double? = 0.0
    private var payment_mode: String = ""


    /**
     * Reads the arguments again on every access and falls back to an empty BookingData when the
     * argument is absent, so callers never get null.
     */
    val bookingData: BookingData
        get() {
            return arguments?.getParcelable<BookingData>("booking_data")
                ?: BookingData()
        }

    /**
     * An absent type yields "", which hides the cancel button in initView.
     */
    val type: String
        get() {
            return arguments?.getString("type") ?: ""
        }

    /**
     * Assigns the lateinit binding, which every later method uses, so this must run before
     * initView.
     */
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_booking_status_new,
            container, false
        )
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()

    }

    /**
     * Casts the host activity to DashboardActivity and hides its bottom navigation on each resume.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    private fun initView() {
        binding.tvCancel.setOnClickListener {
            showDialog()
        }
        // Only the exact type "upcoming" shows the cancel action; any other value, including "",
        // hides it.
        binding.tvCancel.visibility = if (type == "upcoming") View.VISIBLE else View.GONE

        loadData()
    }

    private fun loadData() {
        val mBookingData = bookingData
        val cafeName = mBookingData.cafeName
        // Group order for the list comes from this list, and each name added here is also used as
        // a key in fullCafeItemList, so the two stay in step.
        val groupList = ArrayList<String>()
        groupList.add(cafeName ?: "")
        groupList.add("Movies")
        // A null discount counts as 0.0 before it is passed to the two-decimal formatter.
        val membershipDiscountAmount =
            if (mBookingData.membership_discount_amount != null) mBookingData.membership_discount_amount!!.toDouble() else 0.0
        val membershipDiscountAmountString =
            AndroidUtility.getTwoDecimalFormat(membershipDiscountAmount)

        val fullCafeItemList = HashMap<String, ArrayList<KeyValue>>()
        val cafeitemList = ArrayList<KeyValue>()
        // Reformats a yyyy-MM-dd date into dd/MM/yyyy order; the time below goes from 24-hour
        // HH:mm:ss to 12-hour with a marker, so 18:30:00 becomes 06:30 pm, then 06:30 PM after
        // uppercase.
        val date = AndroidUtility.formatDateFromString(
            "yyyy-MM-dd",
            "dd/MM/yyyy",
            mBookingData.reservationDate ?: ""
        )
        val time = AndroidUtility.formatDateFromString(
            "HH:mm:ss",
            "hh:mm a",
            mBookingData.reservationTime ?: ""
        )

        /*Cafe Details*/
        cafeitemList.add(KeyValue("Location", mBookingData.cafeLocation ?: ""))

        cafeitemList.add(KeyValue("Date", date ?: ""))

        cafeitemList.add(KeyValue("Time", time.uppercase(Locale.getDefault())))

        /*Total Person*/
        if (mBookingData.noOfGuests?.trim() == "1") {
            cafeitemList.add(KeyValue("Total Person", (mBookingData.noOfGuests ?: "") + " Person"))
        } else {
            cafeitemList.add(KeyValue("Total Person", (mBookingData.noOfGuests ?: "") + " Persons"))
        }

        /*Number of Hours*/
        if (mBookingData.duration?.trim() == "1") {
            cafeitemList.add(KeyValue("Number of Hours", mBookingData.duration + " Hr"))
        } else {
            cafeitemList.add(KeyValue("Number of Hours", mBookingData.duration + " Hrs"))
        }

        /*Reservation Charges*/
        cafeitemList.add(KeyValue(
            "Reservation Charges",
            "${getString(R.string.rupee_sign)} ${mBookingData.cafe_price} "
        ))

        /*Membership Discount*/
        cafeitemList.add(KeyValue(
            "Membership Discount",
            "${getString(R.string.rupee_sign)} $membershipDiscountAmountString"
        ))

        /*Promo Discount*/
        cafeitemList.add(KeyValue(
            "Promo Discount",
            "${getString(R.string.rupee_sign)} ${mBookingData.discountAmount}"
        ))
        // The key is cafeName, or "" when it is null, which matches the first entry of groupList.
        fullCafeItemList[cafeName ?: ""] = cafeitemList

        /*Movie Details*/
        val movieList = ArrayList<KeyValue>()

        movieList.add(KeyValue("Entertainment Media", mBookingData.mediaType ?: ""))

        // A movie name row is added only when mediaType is exactly "movie"; other media show just
        // the type row.
        if (mBookingData.mediaType == "movie") {
            movieList.add(KeyValue("Movie Name", mBookingData.name ?: ""))
        }
        fullCafeItemList["Movies"] = movieList


        // The food group name is added only inside this branch, so groupList never names a group
        // missing from the map.
        val foodItems = mBookingData.foodList
        if (foodItems != null && foodItems.size > 0) {
            groupList.add("Food Details")
            val mFoodCartList = ArrayList<KeyValue>()

            var quantityWithItem = ""
            // Joins each item as "quantity X name" with a blank line between entries and none
            // after the last, so two items read "2 X Tea", blank line, "1 X Cake"; a null entry
            // contributes " X ".
            for (n in foodItems.indices) {
                quantityWithItem +=
                    (foodItems[n]?.quantity ?: " ") + " X " + (foodItems[n]?.item_name ?: " ")
                if (n != foodItems.size - 1) {
                    quantityWithItem += "\n\n"
                }
            }

            /*Food Items Details*/
            mFoodCartList.add(KeyValue(
                "Item Details",
                quantityWithItem
            ))

            /*Addons Items Details*/
            val addOnFoodItems = mBookingData.addOnfoodList
            if (addOnFoodItems != null && addOnFoodItems.size > 0) {
                var quantityWithAddOn = ""
                for (n in addOnFoodItems.indices) {
                    quantityWithAddOn +=
                        (addOnFoodItems[n]?.quantity ?: " ") + " X " + (addOnFoodItems[n]?.addon_name
                            ?: " ")

                    if (n != addOnFoodItems.size - 1) {
                        quantityWithAddOn += "\n\n"
                    }
                }
                // Every entry adds at least " X ", so a non-empty add-on list always passes this
                // check and adds the row.
                if (quantityWithAddOn != "") {
                    mFoodCartList.add(KeyValue(
                        "Add-Ons Details",
                        quantityWithAddOn
                    ))
                }
            }

            /*Total Items Qty*/
            mFoodCartList.add(KeyValue("Total Items Qty", mBookingData.total_items))

            /*Total Amount*/
            mFoodCartList.add(KeyValue(
                "Total Amount",
                getString(R.string.rupee_sign) + " " + mBookingData.total_amount
            ))
            fullCafeItemList["Food Details"] = mFoodCartList
        }

        payment_mode = mBookingData.payment_mode ?: ""
        // An empty payableAmount keeps the earlier value (0.0 at first), while null sets 0.0.
        if (mBookingData.payableAmount != "") {
            grandTotalPrice = mBookingData.payableAmount?.toDouble() ?: 0.0
        }
        // Runs after payment_mode and grandTotalPrice are set above, since it only reads those
        // fields.
        setGrandTotalPrice()
        mAddToCartAdapter =
            AddToCartAdapter(base_activity, groupList, fullCafeItemList)

        binding.expListViewAddToCart.setAdapter(mAddToCartAdapter)
    }

    private fun setGrandTotalPrice() {
        binding.tvTotalPrice.text =
            ("Grand Total: " + getString(R.string.rupee_sign) + " " + AndroidUtility.getTwoDecimalFormat(
                grandTotalPrice ?: 0.0
            ))
        // An empty payment mode clears the label instead of showing "(Paid by )".
        if (payment_mode != "") {
            binding.tvPaymentMode.text = "(Paid by $payment_mode)"
        } else {
            binding.tvPaymentMode.text = ""
        }
    }

    private fun showDialog() {
        val dialog = Dialog(base_activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_cancel_button)
        // A transparent window background lets the dialog layout's own background show alone.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvOkay = dialog.findViewById(R.id.tvSubmit) as AppCompatTextView
        val edtCancelReason = dialog.findViewById(R.id.edtCancelReason) as AppCompatEditText
        val tvCancel = dialog.findViewById(R.id.tvCancel) as AppCompatTextView

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        tvOkay.setOnClickListener {
            val mReasonTxt = edtCancelReason.text.toString().trim()
            // The reason is trimmed, so whitespace-only input is rejected with a message and the
            // dialog stays open.
            if (mReasonTxt == "") {
                AndroidUtility.showOkDialog(
                    base_activity,
                    "Please enter reason",
                    null
                )
            } else {
                // The dialog closes before the request starts; the result is shown in a separate
                // OK dialog.
                dialog.dismiss()
                callCancelBookingApi(mReasonTxt)
            }
        }
        dialog.show()
    }

    private fun callCancelBookingApi(mReasonTxt: String) {
        val mBookingCancelRequest = BookingCancelRequest()
        // A missing reservationId is sent as "".
        mBookingCancelRequest.reservation_id = bookingData.reservationId ?: ""
        mBookingCancelRequest.cancellation_reason = mReasonTxt
        // The first callback handles success: it shows the message and hides the cancel button.
        // The second callback only shows the message, so the button stays for another try.
        base_activity.getBookingCancel(mBookingCancelRequest, {
            AndroidUtility.showOkDialog(
                base_activity,
                it,
                null
            )
            binding.tvCancel.visibility = View.GONE
        }, {
            AndroidUtility.showOkDialog(
                base_activity,
                it,
                null
            )
        })
    }
}
