/*
 * Binds a list of completed bookings to rows showing the cafe image, name, location, booking id,
 * guests, duration, price and reformatted date and time. Taps on the row and on the feedback view
 * both go to one shared listener with the row's adapter position, so the listener tells them apart
 * by the view it receives.
 */
package com.talnolia.ui.booking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talnolia.R
import com.talnolia.databinding.AdapterCompleteBookingBinding
import com.talnolia.models.responsemodels.BookingData
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.util.AndroidUtility

/**
 * Adapter for the Booking list
 */
class CompleteBookingAdapter(
    val mContext: Context,
    val bookingList: ArrayList<BookingData>,
    val mOnItemClickListener: OnItemClickListener
    ) : RecyclerView.Adapter<CompleteBookingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //inflater for creating the view holder
        val mAdapterCompleteBookingBinding =
            AdapterCompleteBookingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(mAdapterCompleteBookingBinding)
    }

    override fun getItemCount(): Int {
        return bookingList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData()
    }

    /**
     * Inner so it can read bookingList, mContext and the listener of the enclosing adapter.
     */
    inner class ViewHolder(val binding: AdapterCompleteBookingBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData() {
            /**
             * On Item click of booking
             */
            binding.clBooking.setOnClickListener {
                // adapterPosition is read at tap time, so it follows any moves in the list since
                // this row was bound.
                mOnItemClickListener.onItemClick(it, adapterPosition)
            }
            binding.tvFeedback.setOnClickListener {
                mOnItemClickListener.onItemClick(it, adapterPosition)
            }


            /**
             * Getting the booking data and binding the booking details
             */
            val bookingData = bookingList[adapterPosition]
            Glide.with(mContext).load(bookingData.cafeImage).centerCrop().into(binding.ivCafeImage)
            binding.tvCafeName.text = bookingData.cafeName
            binding.tvLocation.text = bookingData.cafeLocation
            binding.tvBookingId.text = "Booking id: ${bookingData.reservationId}"
            binding.tvNoOfMembers.text = "${bookingData.noOfGuests} adults"
            binding.tvDuration.text = "Time: ${bookingData.duration} hr"
            binding.tvTotalPrice.text =
                "${mContext.resources.getString(R.string.rupee_sign)} ${bookingData.totalPrice}"
            // Rewrites the date from year-month-day form into day, short month name, year; a null
            // reservationDate is passed on as an empty string.
            binding.tvStartDate.text = AndroidUtility.formatDateFromString(
                "yyyy-MM-dd",
                "dd MMM yyyy",
                bookingData.reservationDate ?: ""
            )

            // Turns 24-hour time into 12-hour time with an AM/PM marker, so 14:30 shows as At
            // 02:30 PM.
            binding.tvEndDate.text ="At "+  AndroidUtility.formatDateFromString(
                "HH:mm",
                "hh:mm a",
                bookingData.reservationTime ?: ""
            )

        }
    }
}
