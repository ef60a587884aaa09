/*
 * Shows the user's notifications as a vertical list, or the tvNoData message when there are none.
 * After the activity is created, it requests the list through getNotificationList on
 * base_activity. It converts the returned JsonObject into NotificationResponse and builds a new
 * adapter only for a non-empty list. setVisibility switches between the list and tvNoData so that
 * only one of them is visible. Each resume hides the dashboard's bottom navigation, so the host
 * must be a DashboardActivity.
 */
package com.talnolia.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.R
import com.talnolia.databinding.FragmentNotificationBinding
import com.talnolia.models.NotificationData
import com.talnolia.models.NotificationResponse
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.notification.adapter.NotificationListAdapter
import com.google.gson.Gson
import java.util.ArrayList

class NotificationFragment : BaseFragment("Notification") {
    companion object {
        fun newInstance(): NotificationFragment {
            return NotificationFragment()
        }
    }

    /**
     * Set in getLayout; every later view access depends on that having run first.
     */
    private lateinit var binding: FragmentNotificationBinding

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {

        callGetNotification()


    }

    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    /**
     * Assigned only when a non-empty list arrives, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mNotificationListAdapter: NotificationListAdapter

    private fun setNotificationListAdapter(notificationList: ArrayList<NotificationData>) {
        mNotificationListAdapter = NotificationListAdapter(base_activity, notificationList)
        binding.rvNotificationList.layoutManager = LinearLayoutManager(base_activity,
            LinearLayoutManager.VERTICAL,
            false)
        binding.rvNotificationList.adapter = mNotificationListAdapter
    }

    private fun callGetNotification() {
        // When there is no network, neither lambda runs and setVisibility is never called for this
        // request.
        base_activity.getNotificationList(

            { result ->
                val res = Gson().fromJson<NotificationResponse>(result, NotificationResponse::class.java)

                // A null list and an empty list both end in the no-data view; for example, an
                // empty array has size 0 and leads to setVisibility(false).
                res.notificationList?.let {

                    if (it.size > 0) {
                        setNotificationListAdapter(it)
                        setVisibility(true)
                    } else {
                        setVisibility(false)
                    }

                } ?: setVisibility(false)

            },
            onError = {
                setVisibility(false)

            })


    }

    private fun setVisibility(isVisible: Boolean) {
        if (isVisible) {
        binding.rvNotificationList.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
        } else {
        binding.rvNotificationList.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
        }
    }
}
