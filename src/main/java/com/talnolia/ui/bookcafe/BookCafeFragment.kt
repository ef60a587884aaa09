/*
 * Lets the user pick a date, start time, duration and party size for the cafe stored in the
 * application's shared booking details, then asks the server whether that slot is available.
 * initView reads the cafe, fills the header, sets the date to today and wires the pickers; setData
 * then replaces those values with any booking already saved in the application. The pickers write
 * only into the bound text views, and onContinueClicked reads those views back, validates them and
 * passes control to checkAvaliablity. A successful check writes the choices back into the shared
 * booking details and opens either the food order screen or the cart, chosen by the food status
 * requested when the fragment was created.
 */
package com.talnolia.ui.bookcafe

import android.app.ActionBar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentBookCafeBinding
import com.talnolia.models.AvailabilityCheckRequest
import com.talnolia.models.BookingDateTime
import com.talnolia.models.responsemodels.AvaliablityStatus
import com.talnolia.models.responsemodels.CafeDetails
import com.talnolia.models.responsemodels.FoodStatus
import com.talnolia.ui.addToCart.AddToCartFragment
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.bookcafe.adapter.PopUpItemAdapter
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.food_order.FoodOrderFragment
import com.talnolia.ui.room.getAvailabilityCheck
import com.talnolia.ui.room.getFoodApplicationStatus
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BookCafeFragment : BaseFragment("Book Cafes") {

    companion object {

        fun newInstance(): BookCafeFragment {
            return BookCafeFragment()
        }
    }

    /**
     * Assigned in getLayout; every other method reads its views, so none of them may run before
     * the layout is inflated.
     */
    private lateinit var binding: FragmentBookCafeBinding

    /**
     * Copied from the application's booking details in initView; while it is null the header stays
     * blank and the time popup returns without showing.
     */
    private var mCafeDetails: CafeDetails? = null

    /**
     * Lower bound of the duration list; initView sets it to "0" before any click listener exists,
     * so the toInt call in showPopUpWindow never sees the empty initial value.
     */
    private var hourValue = ""

    /**
     * Only "1" sends a successful availability check to the food order screen; any other value,
     * including this default while no status has arrived or after a failed request, sends it to
     * the cart.
     */
    private var foodApplicationStatus = "0"

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        // attachToRoot is false because the fragment host adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_cafe, container, false)
        return binding.root
    }

    override fun afterFragmentResume() {
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
        // The food status is stored only when its success callback runs, so checkAvaliablity sees
        // whatever value is held at the moment its own reply arrives.
        getOnlineFoodStatus()
    }

    private fun initView() {
        mCafeDetails =
            (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mCafeDetails
        if (mCafeDetails != null) {
            binding.tvCafeName.text = mCafeDetails?.cafeName
            binding.tvCafeDesc.text = mCafeDetails?.cafeDescription
            // Only the first image is shown; the grey logo stays as a placeholder while Glide
            // loads it.
            if (mCafeDetails?.imageList != null && (mCafeDetails?.imageList?.size ?: 0) > 0) {
                Glide.with(base_activity)
                    .load(mCafeDetails?.imageList?.get(0)?.image)
                    .placeholder(R.drawable.ic_logo_grey)
                    .into(binding.ivCafeImage)
            }
        }

        hourValue = "0"
        // Today's date is only the default; setData below replaces it when a saved booking exists.
        binding.tvDate.text = SimpleDateFormat("dd/MM/yyyy").format(Date())

        binding.tvContinue.setOnClickListener {
            onContinueClicked()
        }
        binding.rlNoHours.setOnClickListener { view ->
            showPopUpWindow(view)
        }
        binding.rlPerson.setOnClickListener { view ->
            showPopUpWindow(view)
        }
        binding.rlDate.setOnClickListener {
            showPicker()
        }
        binding.tvTime.setOnClickListener { view ->
            showTimePopUpWindow(view)
        }
        // Runs last so that saved booking values win over the defaults set above.
        setData()

    }

    private fun setData() {
        val mBookingDateTime =
            (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mBookingDateTime
        if (mBookingDateTime != null) {
            binding.tvDate.text = mBookingDateTime.bookingDate
            binding.tvTime.text = mBookingDateTime.bookingTime
            binding.tvHours.text = mBookingDateTime.bookingHour + ""
            binding.tvNoOfPeople.text = mBookingDateTime.bookingMembers
        }
    }

    private fun showPicker() {
        val maxDate = Calendar.getInstance()
        // The latest selectable date is one month from today; the earliest, passed next, is today.
        maxDate.add(Calendar.MONTH, 1)
        showDatePicker(childFragmentManager, Calendar.getInstance(), maxDate,
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                val date = dayOfMonth.toString() + "/" + (monthOfYear + 1) + "/" + year
                val finalString = AndroidUtility.formatDateFromString(
                    "dd/MM/yyyy",
                    "dd/MM/yyyy",
                    date
                )
                binding.tvDate.text = finalString
                // The time is cleared because the offered slots depend on the date, and an earlier
                // pick may not suit the new day.
                binding.tvTime.text = ""
            })
    }

    private fun showPopUpWindow(mView: View) {
        val list = ArrayList<String>()
        when (mView.id) {
            R.id.rlNoHours -> {
                // With hourValue "0" the list runs from "1" to "12"; a larger value would start it
                // at that value plus one.
                for (i in hourValue.toInt()..11) {
                    list.add((i + 1).toString())
                }
            }
            R.id.rlPerson -> {
                // Party sizes "1" through "8".
                for (i in 0..7) {
                    list.add((i + 1).toString())
                }
            }
        }
        val inflater = LayoutInflater.from(base_activity)
        // Inflated without a parent because the popup window holds the view.
        val popUpView = inflater.inflate(R.layout.pop_list, null)
        val popList = popUpView.findViewById<View>(R.id.lvPopList) as ListView

        // Initialize a new instance of popup window
        val popupWindow = PopupWindow(
            popUpView, // Custom view to show in popup window
            ActionBar.LayoutParams.WRAP_CONTENT, // Width of popup window
            ActionBar.LayoutParams.WRAP_CONTENT // Window height
        )

        val adapter = PopUpItemAdapter(base_activity, list)
        popList.adapter = adapter

        // The same list that feeds the adapter maps the clicked position back to its text, and the
        // view id picks which field receives it.
        popList.setOnItemClickListener { _, _, position, _ ->
            popupWindow.dismiss()
            when (mView.id) {
                R.id.rlNoHours -> {
                    binding.tvHours.text = list[position]
                }
                R.id.rlPerson -> {
                    binding.tvNoOfPeople.text = list[position]
                }
            }
        }

        // Set whether popup window should be outside touchable
        popupWindow.isOutsideTouchable = true
        // Display the popup below the anchor view
        popupWindow.showAsDropDown(mView)
    }

    private fun showTimePopUpWindow(mView: View) {
        var mbookingDate = binding.tvDate.text.toString().trim()
        // A blank opening-hours string ends here with no popup; a null one passes this test and
        // ends at the "0" check below.
        if (mCafeDetails?.openingHours?.trim() == "") {
            return
        }
        if (mbookingDate == "") {
            mbookingDate = SimpleDateFormat("dd/MM/yyyy").format(Date())

        }

        try {
            var minVal: String
            var maxVal: String
            val hoursRange =
                mCafeDetails?.openingHours?.replace("AM", "", true)?.replace("PM", "", true)?.trim()
            minVal = hoursRange?.split(*charArrayOf('-'))?.get(0)?.trim() ?: "0"
            // Without a dash, get(1) throws, and the catch below turns that into the error dialog.
            maxVal = hoursRange?.split(*charArrayOf('-'))?.get(1)?.trim() ?: "0"

            if (minVal.contains(":")) {
                // Only the hour part is kept, so "10:00" gives "10" and any minutes in the opening
                // hours are ignored.
                minVal = minVal.split(*charArrayOf(':'))[0]
            }

            if (maxVal.contains(":")) {
                maxVal = maxVal.split(*charArrayOf(':'))[0]
            }

            // "0" appears when the cafe or its hours are null, or when an hour is literally zero;
            // either way no popup is shown.
            if (minVal == "0" || maxVal == "0") {
                return
            }

            val openingHour = minVal.toInt()
            var closingHour = maxVal.toInt()
            // The two steps cancel the opening hour, so closingHour ends as the closing value plus
            // 12; opening "10" and closing "9" give 9+12-10 = 11, then 21, and the loop offers
            // 10:00 through 20:30.
            closingHour = closingHour + 12 - openingHour

            closingHour += openingHour
            val min = arrayOf("00", "30")
            val time = ArrayList<String>()
            val cal = Calendar.getInstance()
            val curHour = cal.get(Calendar.HOUR_OF_DAY)
            // Offer only the half-hour slots that are still ahead of the current time
            for (i in openingHour until closingHour) {
                for (aMin in min) {
                    var slotTime = "$i:$aMin"
                    // Hours below 10 get a leading zero so that the text matches the HH:mm pattern
                    // used for parsing.
                    if (i < 10) slotTime = "0$slotTime"

                    val bookingDateTime = "$mbookingDate $slotTime"
                    val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm")

                    val slotDate = sdf.parse(bookingDateTime)

                    val slotCalendar = Calendar.getInstance()
                    slotCalendar.time = slotDate
                    slotCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    // Formatting and parsing the current time cuts it to the whole minute, so it
                    // compares on the same scale as the slots.
                    val now = sdf.parse(sdf.format(Date()))
                    val nowCalendar = Calendar.getInstance()
                    nowCalendar.time = now
                    // Both calendars move forward one day, and a slot is kept only when now is
                    // strictly before it, so the slot equal to the current minute is left out.
                    nowCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    if (nowCalendar.before(slotCalendar)) {
                        time.add(slotTime)
                    }
                }
            }

            val inflater = LayoutInflater.from(base_activity)
            val popUpView = inflater.inflate(R.layout.pop_list, null)
            val popList = popUpView.findViewById<View>(R.id.lvPopList) as ListView

            // Initialize a new instance of popup window
            val popupWindow = PopupWindow(
                popUpView, // Custom view to show in popup window
                ActionBar.LayoutParams.WRAP_CONTENT, // Width of popup window
                ActionBar.LayoutParams.WRAP_CONTENT // Window height
            )

            // When every slot has passed, the popup still opens with an empty list.
            val adapter = PopUpItemAdapter(base_activity, time)
            popList.adapter = adapter

            popList.setOnItemClickListener { _, _, position, _ ->
                popupWindow.dismiss()
                binding.tvTime.text = time[position]
            }

            // Set whether popup window should be outside touchable
            popupWindow.isOutsideTouchable = true
            // Display the popup below the anchor view
            popupWindow.showAsDropDown(mView)
        } catch (e: Exception) {
            // Any parsing or number error in the block above ends here with a generic dialog, and
            // no popup is shown.
            AndroidUtility.showOkDialog(
                base_activity,
                getString(R.string.something_went_wrong),
                null
            )
        }
    }

    private fun onContinueClicked() {
        val mDate = binding.tvDate.text.toString().trim()
        val mTime = binding.tvTime.text.toString().trim()
        val hour = binding.tvHours.text.toString().trim()
        val mPerson = binding.tvNoOfPeople.text.toString().trim()

        // The checks run in this order, and only the first empty field is reported.
        if (mDate == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter booking date", null)
            return
        }
        if (mTime == "") {
            AndroidUtility.showOkDialog(base_activity, "Please select booking time", null)
            return
        }
        if (hour == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter no of hour", null)
            return
        }
        if (mPerson == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter no of people", null)
            return
        }

        // checkAvaliablity reads the four fields again itself rather than taking these values.
        checkAvaliablity()
    }


    fun showDatePicker(
        fragmentManager: FragmentManager,
        minDate: Calendar,
        maxDate: Calendar,
        callBack: DatePickerDialog.OnDateSetListener
    ) {
        // The dialog always opens on today, while minDate and maxDate only limit which days can be
        // picked.
        val mCalendar = Calendar.getInstance()
        val dpd =
            DatePickerDialog.newInstance(
                callBack,
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)
            )
        dpd.minDate = minDate
        dpd.maxDate = maxDate
        dpd.show(fragmentManager, "DatePickerDialog")
    }

    private fun getOnlineFoodStatus() {
        base_activity.getFoodApplicationStatus(
            { responseObject ->
                val responseBean =
                    Gson().fromJson(responseObject, FoodStatus::class.java)
                if (responseBean.data != null) {
                    // A null is_active stores "0"; a response with null data leaves the previous
                    // value in place.
                    foodApplicationStatus = responseBean.data.is_active ?: "0"
                }
            }, {
                // On error foodApplicationStatus keeps its value, so the continue path falls back
                // to the cart.
                AndroidUtility.showOkDialog(base_activity, it, null)
            }
        )
    }

    private fun checkAvaliablity() {
        val mDate = binding.tvDate.text.toString().trim()
        val mTime = binding.tvTime.text.toString().trim()
        val hour = binding.tvHours.text.toString().trim()
        val mPerson = binding.tvNoOfPeople.text.toString().trim()

        val mBookingDetails =
            (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails

        // The request carries the text exactly as displayed, such as the dd/MM/yyyy date and the
        // HH:mm time from the popup.
        val availabilityCheck = AvailabilityCheckRequest()
        availabilityCheck.reservation_date = mDate
        availabilityCheck.no_of_guests = mPerson
        availabilityCheck.duration = hour
        availabilityCheck.reservation_time = mTime
        // With no cafe in the booking details, a null id is sent.
        availabilityCheck.cafe_id = mBookingDetails?.mCafeDetails?.cafeId
        base_activity.getAvailabilityCheck(availabilityCheck, { responseObject ->
            base_activity.hideLoader()
            val response = Gson().fromJson(responseObject, AvaliablityStatus::class.java)
            // Null data counts as failure whatever else the response holds.
            if (response.data != null) {
                // A missing amount is stored as "0"; the saved date-time is then replaced by a
                // fresh object, the hour keeps only its first space-separated word, and the room
                // details are cleared, so the shared booking describes only this cafe.
                val totalPrice = response.data.amount ?: "0"
                (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mBookingDateTime =
                    BookingDateTime()
                (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mBookingDateTime?.bookingDate =
                    mDate
                (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mBookingDateTime?.bookingTime =
                    mTime
                (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mBookingDateTime?.bookingHour =
                    hour.split(*charArrayOf(' '))[0]
                (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mBookingDateTime?.bookingMembers =
                    mPerson
                (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mRoomDetails =
                    null
                (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mCafeDetails?.total_price =
                    totalPrice
                // Both branches cast the host to DashboardActivity to replace the fragment in
                // BaseActivity.container; fromFood is reset to false only on the food order path.
                if (foodApplicationStatus == "1") {
                    (base_activity as DashboardActivity).fromFood = false
                    (base_activity as DashboardActivity).startFragment(
                        BaseActivity.container,
                        FoodOrderFragment.getInstance(),
                        false
                    )
                } else {
                    (base_activity as DashboardActivity).startFragment(
                        BaseActivity.container,
                        AddToCartFragment.newInstance(),
                        false
                    )
                }


            } else {
                AndroidUtility.showOkDialog(
                    base_activity,
                    "Something went wrong. Please try again later",
                    null
                )
            }
        }, {
            base_activity.hideLoader()
            // The error text from the callback is shown as is.
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }


}
