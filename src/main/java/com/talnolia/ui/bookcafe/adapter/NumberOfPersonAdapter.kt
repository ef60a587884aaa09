/*
 * Shows each string in countList as one row inflated from custom_dialog_count. The Dialog passed
 * in is shared by every row, and clicking any row closes it. Holders look up their views once, and
 * each bind sets the text and the click handler for the current position.
 */
package com.talnolia.ui.bookcafe.adapter

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnolia.R

import java.util.ArrayList

/**
 * Lists count strings in a dialog; tapping a row only dismisses the dialog, and countCallback is
 * never assigned here.
 */
class NumberOfPersonAdapter(context: Context, countList: ArrayList<String>, dialog: Dialog) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context: Context

    lateinit var dialog: Dialog

    lateinit var countCallback: ICount
    lateinit var layoutInflater: LayoutInflater

    /**
     * Starts empty and is replaced in init by the constructor list, so getItemCount reflects that
     * list.
     */
    var countList: ArrayList<String> = ArrayList()

    init {
        this.context = context
        this.countList = countList
        this.layoutInflater = LayoutInflater.from(context)
        this.dialog = dialog
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Replaces the inflater made in init with one from the parent's context, so rows take the
        // RecyclerView's theme.
        layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(R.layout.custom_dialog_count, parent, false)
        return NumberOfPersonViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return countList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates NumberOfPersonViewHolder.
        val countViewHolder = holder as NumberOfPersonViewHolder
        countViewHolder.binddata(countList.get(position))
    }

    inner class NumberOfPersonViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val tvCount: TextView
        private val rlCard: RelativeLayout

        init {
            tvCount = itemView.findViewById(R.id.txt_count)
            rlCard = itemView.findViewById(R.id.rlCards)
        }

        fun binddata(string: String) {
            tvCount.setText(string)

            // The listener is set again on every bind because holders are recycled across
            // positions.
            rlCard.setOnClickListener {
                dialog.dismiss()
            }
        }
    }
}
