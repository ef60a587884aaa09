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
 * Lists count strings in a dialog; tapping a row only dismisses the dialog, and interCountr is
 * never assigned here.
 */
class NumberOfPersonAdapter(context: Context, al_list: ArrayList<String>, dialog: Dialog) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context: Context

    lateinit var dialog: Dialog

    lateinit var interCountr: ICount
    lateinit var layoutInflater: LayoutInflater

    var al_list_country: ArrayList<String> = ArrayList()

    init {
        this.context = context
        this.al_list_country = al_list
        this.layoutInflater = LayoutInflater.from(context)
        this.dialog = dialog
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Replaced with the parent's inflater so rows inflate with the parent's context and theme.
        layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder = layoutInflater.inflate(R.layout.custom_dialog_count, parent, false)
        return NumberOfPersonAdapterAdapterViewHolder(viewHolder)
    }

    override fun getItemCount(): Int {
        return al_list_country.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        val countryAdapterViewHolder = holder as NumberOfPersonAdapterAdapterViewHolder
        countryAdapterViewHolder.binddata(al_list_country.get(position))
    }

    inner class NumberOfPersonAdapterAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val txt_country_name: TextView
        private val rl_country_card: RelativeLayout

        init {
            txt_country_name = itemView.findViewById(R.id.txt_count)
            rl_country_card = itemView.findViewById(R.id.rlCards)
        }

        fun binddata(string: String) {
            txt_country_name.setText(string)

            // The listener is reset on every bind, so a recycled row never keeps an old handler.
            rl_country_card.setOnClickListener {
                dialog!!.dismiss()
            }
        }
    }
}
