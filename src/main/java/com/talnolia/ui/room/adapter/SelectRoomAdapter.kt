/*
 * Shows rooms as RecyclerView rows, each with a Glide-loaded image, room number, capacity and a
 * radio button. onCreateViewHolder inflates a row binding, and onBindViewHolder has the holder
 * fill it from the room at its adapter position. The adapter never changes a room's isSelected
 * itself; taps only reach the listener, so the check state follows whatever the list holds at the
 * next bind.
 */
package com.talnolia.ui.room.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talnolia.databinding.AdapterRoomNewBinding
import com.talnolia.models.responsemodels.RoomDetails
import com.talnolia.ui.interfaces.OnItemClickListener

import java.util.ArrayList

class SelectRoomAdapter(
    val mContext: Context,
    val roomsList: ArrayList<RoomDetails>,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<SelectRoomAdapter.ViewHolder>() {

    override fun getItemCount() = roomsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = AdapterRoomNewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData()

    }

    inner class ViewHolder(val binding: AdapterRoomNewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
            with(roomsList[adapterPosition]) {
                Glide.with(mContext).load(image).into(binding.ivRoomImage)
                binding.tvTitle.text = "Room No: $roomNo"
                binding.tvCapacity.text = "Capacity: $capacity"
                // A null isSelected shows the button unchecked; the state is set on every bind
                // because a recycled row otherwise keeps the previous room's check.
                binding.radButtonSelect.isChecked= isSelected ?: false

                // The position is read when the click happens, so the listener gets the current
                // row even after items move; a tap before the list is laid out again is ignored.
                binding.radButtonSelect.setOnClickListener { it ->
                    if (adapterPosition != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(it, adapterPosition)
                }
            }
        }
    }
}
