/*
 * Binds notification entries to rows that show a title and a description. Rows are inflated with
 * the parent but are not attached to it, and the item count follows the list passed in at
 * construction. Each holder reads its own entry when it is bound.
 */
package com.talnolia.ui.notification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.databinding.AdapterNotificationBinding
import com.talnolia.models.NotificationData
import java.util.ArrayList

class NotificationListAdapter(val mContext: Context,
                              val notificationList: ArrayList<NotificationData>) : RecyclerView.Adapter<NotificationListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListAdapter.ViewHolder {
        val binding = AdapterNotificationBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    override fun onBindViewHolder(holder: NotificationListAdapter.ViewHolder, position: Int) {

        holder.bindData()

    }

    /**
     * Declared inner so that bindData can read the enclosing adapter's notificationList.
     */
    inner class ViewHolder(val binding: AdapterNotificationBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData() {
            // Uses the holder's adapterPosition rather than the position argument given to
            // onBindViewHolder.
            val data = notificationList[adapterPosition]
            binding.tvTitle.text = data.notification_title
            binding.tvDesc.text = data.notification_description
        }
    }
}
