/*
 * Binds a list of upcoming bookings to rows with the same cafe, guest, price, date and time fields
 * as completed bookings, plus cancel and help controls. Row, cancel and help taps all reach one
 * shared listener with the row's adapter position, so the listener tells them apart by the tapped
 * view. A status of "2" hides the cancel control for that row.
 */
package com.talnolia.ui.booking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talnolia.R
import com.talnolia.databinding.AdapterUpcomingBookingBinding
import com.talnolia.models.responsemodels.BookingData
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.util.AndroidUtility

/**
 * Adapter for the Booking list
 */
class UpComingBookingAdapter(
    val mContext: Context,
    val bookingList: ArrayList<BookingData>,
    val mOnItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<UpComingBookingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //inflater for creating the view holder
        val mAdapterUpcomingBookingBinding =
            AdapterUpcomingBookingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(mAdapterUpcomingBookingBinding)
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
    inner class ViewHolder(val binding: AdapterUpcomingBookingBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData() {
            /**
             * On Item click of booking
             */
            binding.clBooking.setOnClickListener {
                // adapterPosition is read when the tap happens, so it matches the row's current
                // place in the list.
                mOnItemClickListener.onItemClick(it, adapterPosition)
            }

            /**
             * Getting the booking data and binding the booking details
             */
            val bookingData = bookingList[adapterPosition]

            // The row data comes from bookingList at adapterPosition, not from the position given
            // to onBindViewHolder.
            Glide.with(mContext).load(bookingData.cafeImage).centerCrop().into(binding.ivCafeImage)
            binding.tvCafeName.text = bookingData.cafeName
            binding.tvLocation.text = bookingData.cafeLocation
            binding.tvBookingId.text = "Booking id: ${bookingData.reservationId}"
            binding.tvNoOfMembers.text = "${bookingData.noOfGuests} adults"
            binding.tvDuration.text = "Time: ${bookingData.duration} hr"
            binding.tvTotalPrice.text =
                "${mContext.resources.getString(R.string.rupee_sign)} ${bookingData.totalPrice}"
            // Rewrites year-month-day into day, short month name, year; a null reservationDate
            // goes in as an empty string.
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

            // Status "2" hides the cancel control. INVISIBLE keeps its space in the layout, so the
            // rest of the row does not shift. Any other status shows it again on a recycled row.
            if (bookingData.status. equals( "2")){
                binding.rlCancel.visibility = View.INVISIBLE
                binding.rlCancel.isClickable = false
            } else binding.rlCancel.visibility = View.VISIBLE

            // Cancel taps pass the cancel view itself, which is how the listener separates them
            // from row and help taps.
            binding.rlCancel.setOnClickListener {
                mOnItemClickListener.onItemClick(it, adapterPosition)
            }

            binding.rlNeedHelp.setOnClickListener {
                mOnItemClickListener.onItemClick(
                    it,
                    adapterPosition
                )
            }
        }
    }
}
