/*
 * Shows the bookings of the type passed in the "booking_type" argument, such as "upcoming",
 * fetched through the DashboardActivity host and parsed with Gson. The fragment needs to be
 * created through newInstance so that argument exists; with no type, or an empty one, no request
 * is made. Row taps open booking details tagged "upcoming" or "canceled", open FAQs, or start a
 * cancellation. A cancellation collects a reason in a dialog and sends the cancel request; after
 * the user acknowledges the success message, the row is removed and a parent BookingFragment is
 * told to rebuild.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.R
import com.talnolia.databinding.FragmentBookingBinding
import com.talnolia.models.BookingCancelRequest
import com.talnolia.models.responsemodels.BookingData
import com.talnolia.models.responsemodels.BookingListResponse
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.booking.adapter.UpComingBookingAdapter
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.information.InformationFragment
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.interfaces.OnOkClickListener
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

class UpComingBookingFragment : BaseFragment("Bookings") {
    private lateinit var binding: FragmentBookingBinding
    /**
     * This field is set only when a load returns a non-empty list. The cancel success handler
     * reads it, and that handler is reachable only from rows this adapter displays.
     */
    internal lateinit var mUpComingBookingAdapter: UpComingBookingAdapter


    /**
     * Returns null when the fragment was created without arguments.
     */
    private fun getBookingType(): String? {
        return arguments?.getString("booking_type")
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_booking, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
       callBookingListApi()
    }

    private fun setUpcomingBookingAdapter(bookingList: ArrayList<BookingData>) {
        mUpComingBookingAdapter = UpComingBookingAdapter(base_activity,bookingList,object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                when(view.id){
                    R.id.clBooking -> {
                        // Any type other than "upcoming", compared ignoring case, opens the
                        // details in "canceled" mode, so "Upcoming" still counts as upcoming.
                        if(getBookingType().equals("upcoming", ignoreCase = true))
                            base_activity.startFragment(BaseActivity.container, BookingStatusFragment.newInstance(bookingList[position],"upcoming"), false)
                        else base_activity.startFragment(BaseActivity.container, BookingStatusFragment.newInstance(bookingList[position],"canceled"), false)
                    }

                    R.id.rlCancel->{
                        // A missing reservationId becomes "", which showDialog treats as nothing
                        // to cancel.
                        showDialog(position,bookingList[position].reservationId?:"")
                    }
                    R.id.rlNeedHelp ->{
                        base_activity.startFragment(
                            BaseActivity.container,
                            InformationFragment.newInstance("FAQs"),
                            true
                        )
                    }
                }
            }

        })
        val layoutManager = LinearLayoutManager(base_activity, LinearLayoutManager.VERTICAL, false)
        binding.rvBooking.layoutManager = layoutManager
        binding.rvBooking.adapter = mUpComingBookingAdapter
    }

     /**
      * The host must be a DashboardActivity, since base_activity is cast to it. A null or empty
      * type skips the request. Otherwise a non-empty parsed list builds the adapter, while a null
      * or empty list, or a failure, shows the empty-state text; a failure also shows its message.
      */
     fun callBookingListApi(){
        getBookingType()?.let {
            if(it != ""){
               (base_activity as DashboardActivity).getBookingList(it,{
                   val response = Gson().fromJson(it, BookingListResponse::class.java)
                   val bookingList = response.bookingList
                   if (bookingList != null && bookingList.size > 0){
                    setUpcomingBookingAdapter(bookingList)
                       setVisibility(true)
                   }
                   else
                       setVisibility(false)
               },{
                   setVisibility(false)

                   AndroidUtility.showOkDialog(base_activity,it,null)

               })
            }
        }
    }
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

    /**
     * Nothing happens for an empty reservation id. The dialog is not cancelable, so only tvCancel
     * or a valid submit closes it. A reason that is blank after trimming, such as "  ", keeps the
     * dialog open and shows a prompt.
     */
    private fun showDialog(position: Int,reservationId : String) {
        if(reservationId == ""){
            return;
        }
        val dialog = Dialog(base_activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_cancel_button)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvSubmit = dialog.findViewById(R.id.tvSubmit) as AppCompatTextView
        val edtCancelReason = dialog.findViewById(R.id.edtCancelReason) as AppCompatEditText
        dialog.findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }
        tvSubmit.setOnClickListener {
            val mReason = edtCancelReason.text.toString().trim()
            if(mReason == ""){
                AndroidUtility.showOkDialog(base_activity,"please enter reason",null)
            }else {
                dialog.dismiss()
                callCancelBookingApi(position, reservationId,mReason)
            }
        }
        dialog.show()


    }

    /**
     * position is captured when the dialog opened and is used after the server replies. The list
     * changes only once the user taps OK on the success message: the row at position is removed,
     * the whole adapter is refreshed, and, if this fragment is nested in a BookingFragment, its
     * initView runs again. Failures only show their message.
     */
    private fun callCancelBookingApi(position: Int, reservationId: String, mReason: String) {
        val request = BookingCancelRequest()
        request.reservation_id = reservationId
        request.cancellation_reason=mReason
        base_activity.getBookingCancel(request,{
            AndroidUtility.showOkDialog(base_activity,it,object : OnOkClickListener{
                override fun onOkClicked() {
                    mUpComingBookingAdapter.bookingList.removeAt(position)
                    mUpComingBookingAdapter.notifyDataSetChanged()
                    if(parentFragment is BookingFragment){
                        (parentFragment as BookingFragment).initView()
                    }
                }
            })
        },{
            AndroidUtility.showOkDialog(base_activity,it,null)
        })
    }

    companion object {
        /**
         * Stores type under "booking_type", the key that getBookingType reads.
         */
        fun newInstance(type : String): UpComingBookingFragment {
            val fragment = UpComingBookingFragment()
            val bundle = Bundle()
            bundle.putString("booking_type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
