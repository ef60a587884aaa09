/*
 * Lets the user pick one room for a booking whose date, time, duration and party size are already
 * held in the application-wide booking details. On start it fires the room-list request and the
 * food-ordering status request back to back, and each callback fills in state here. Tapping a
 * room's radio button makes it the only selected row and writes it straight back to the shared
 * booking details. Continue checks that a room is chosen and large enough, asks the server whether
 * it is available, and then opens the food order screen or the cart, depending on the last food
 * status received.
 */
package com.talnolia.ui.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentSelectRoomBinding
import com.talnolia.models.AvailabilityCheckRequest
import com.talnolia.models.BookingDateTime
import com.talnolia.models.RoomListRequest
import com.talnolia.models.RoomListResponse
import com.talnolia.models.responsemodels.FoodStatus
import com.talnolia.models.responsemodels.RoomDetails
import com.talnolia.ui.addToCart.AddToCartFragment
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.food_order.FoodOrderFragment
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.room.adapter.SelectRoomAdapter
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

class SelectRoomFragment : BaseFragment("Select Room") {

    private lateinit var binding: FragmentSelectRoomBinding
    private var mBookingDateTime: BookingDateTime? = null
    /**
     * The room currently chosen on this screen; it is set by a radio click or restored from the
     * shared booking details when the list loads, and Continue refuses to proceed while it is
     * null.
     */
    var mRoomDetails: RoomDetails? = null
    /**
     * Only the value "1" sends Continue to the food order screen; any other value, including this
     * default if the status reply has not arrived yet, sends it to the cart.
     */
    private var foodApplicationStatus = "0"
    /**
     * Assigned only in setRoomListAdapter; the click listener reads it, which works because clicks
     * can only come after the adapter is attached.
     */
    lateinit var mSelectRoomAdapter: SelectRoomAdapter
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_room, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    override fun afterFragmentResume() {

    }

    private fun setRoomListAdapter(roomsList: ArrayList<RoomDetails>) {
        mSelectRoomAdapter = SelectRoomAdapter(
                base_activity,
                roomsList,
                object : OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        when (view.id) {
                            R.id.radButtonSelect -> {
                                // Clears every other row's flag so exactly one room is selected;
                                // with three rooms and a click at position 1, the flags become
                                // false, true, false.
                                for (i in roomsList.indices) {
                                    roomsList[i].isSelected = i == position
                                }
                                mRoomDetails = roomsList.get(position)
                                mSelectRoomAdapter.notifyDataSetChanged()
                                // Writes the chosen room back to the
                                // application-wide booking details.
                                storeSelectedRoom()
                            }
                        }
                    }
                }
        )

        // Reuses the layout manager already attached to the RecyclerView, so the layout must
        // supply a LinearLayoutManager or this cast fails.
        val layoutManager = binding.rvRoomList.layoutManager as LinearLayoutManager
        binding.rvRoomList.adapter = mSelectRoomAdapter
        binding.rvRoomList.layoutManager = layoutManager
    }

    private fun initView() {
        mBookingDateTime = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mBookingDateTime
        binding.tvBookingDate.text = mBookingDateTime?.bookingDate
        binding.tvBookingTime.text = mBookingDateTime?.bookingTime
        // Shows the member count followed by a fixed suffix.
        binding.tvPeople.text = mBookingDateTime?.bookingMembers + " Adults"
        binding.tvContinue.setOnClickListener { this.onContinueButtonClicked() }
        // Neither request waits for the other, so their callbacks can complete in either order.
        callRoomList()
        getOnlineFoodStatus()
    }

    private fun callRoomList() {
        val cafeDetails = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mCafeDetails
        val bookingDateTime = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mBookingDateTime
        val roomListRequest = RoomListRequest()
        roomListRequest.cafe_id = cafeDetails?.cafeId
        roomListRequest.reservation_date = bookingDateTime?.bookingDate
        roomListRequest.duration = bookingDateTime?.bookingHour
        roomListRequest.reservation_time = bookingDateTime?.bookingTime
        roomListRequest.no_of_people = bookingDateTime?.bookingMembers
        base_activity.getRoomList(roomListRequest, {
            jsonObject ->
                val roomListResponse = Gson().fromJson(jsonObject, RoomListResponse::class.java)
                // A null or empty list takes the else branch, which hides the list and Continue
                // and shows the no-data text.
                if (roomListResponse.roomList != null && (roomListResponse.roomList?.size ?: 0) > 0) {
                    // Restores a room stored earlier in the shared booking details and flags its
                    // match in the fresh list by roomId; mRoomDetails keeps the stored object
                    // rather than the new list entry.
                    mRoomDetails = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mRoomDetails
                    if (mRoomDetails != null) {
                        // Mark the previously chosen room as selected
                        0.until(roomListResponse.roomList?.size ?: 0).forEach {
                            if (mRoomDetails?.roomId == roomListResponse.roomList?.get(it)?.roomId) {
                                roomListResponse.roomList?.get(it)?.isSelected = true
                            }
                        }
                        storeSelectedRoom()
                    }
                    setRoomListAdapter(roomListResponse.roomList?: arrayListOf())
                    setVisibility(true)
                } else {
                    setVisibility(false)
                }
        }, {
            error ->
            setVisibility(false)
            AndroidUtility.showOkDialog(base_activity, error, null)
        })
    }

    private fun getOnlineFoodStatus() {
        base_activity.getFoodApplicationStatus({
            jsonObject ->
            val foodStatus = Gson().fromJson(jsonObject, FoodStatus::class.java)
            if (foodStatus.data != null) {
                foodApplicationStatus = foodStatus.data?.is_active ?: "0"
            }
        }, {
            error ->
            setVisibility(false)
            AndroidUtility.showOkDialog(base_activity, error, null)
        })
    }

    private fun setVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.tvNoData.visibility = View.GONE
            binding.rvRoomList.visibility = View.VISIBLE
            binding.tvContinue.visibility = View.VISIBLE
        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.rvRoomList.visibility = View.GONE
            binding.tvContinue.visibility = View.GONE
        }
    }

     internal fun storeSelectedRoom() {
        // Because of this guard, a null selection never clears a room that is already stored.
        if (mRoomDetails != null) {
            (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mRoomDetails = mRoomDetails
        }
    }

    private fun onContinueButtonClicked() {
        if(mRoomDetails == null) {
            AndroidUtility.showOkDialog(base_activity, "Please select minimum 1 room to proceed", null)
            return
        }
        val bookingDateTime = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mBookingDateTime
        // Both counts are strings turned into Ints, and a missing value counts as 0. For example,
        // 4 members against a capacity of "3" shows the dialog, and a room with no capacity blocks
        // any party of one or more; a non-numeric string makes toInt throw.
        val reqGuest = bookingDateTime?.bookingMembers?.toInt() ?: 0
        val totalRoomGuest = mRoomDetails?.capacity?.toInt() ?: 0
        if (reqGuest > totalRoomGuest) {
            AndroidUtility.showOkDialog(base_activity, "No. of person is greater than room capacity", null)
            return
        }
        val request = AvailabilityCheckRequest()
        request.reservation_date = bookingDateTime?.bookingDate
        request.no_of_guests = bookingDateTime?.bookingMembers
        request.duration = bookingDateTime?.bookingHour
        request.reservation_time = bookingDateTime?.bookingTime
        request.room_id = mRoomDetails?.roomId

        // Only the success callback matters here, because the response body is never read. The
        // navigation inside it casts base_activity, so the host must be a DashboardActivity.
        base_activity.getAvailabilityCheck(request, {
            jsonObject ->
            base_activity.hideLoader()
            (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mRoomDetails = mRoomDetails
            // A food status of "1" opens food ordering with setFromFood(false); anything else goes
            // straight to the cart.
            if (foodApplicationStatus == "1") {
                (base_activity as DashboardActivity).setFromFood(false)
                (base_activity as DashboardActivity).startFragment(
                        BaseActivity.container, FoodOrderFragment.getInstance(), false
                )
            } else {
                (base_activity as DashboardActivity).startFragment(BaseActivity.container, AddToCartFragment.newInstance() , false)
            }
        }, {
            error ->
            base_activity.hideLoader()
            AndroidUtility.showOkDialog(base_activity, error, null)
        })
    }

    companion object {
        fun newInstance(): SelectRoomFragment {
            return SelectRoomFragment()
        }
    }
}
