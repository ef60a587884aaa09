/*
 * Shows a list of strings in a RecyclerView, one row per string, with each row's txt_question text
 * set to that string. The constructor keeps the list, onCreateViewHolder inflates the row layout
 * into a holder, and onBindViewHolder fills the holder for a position from al_list_questions.
 */
package com.talnolia.ui.information.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnolia.R

import java.util.ArrayList

class HelpUsAdapter(context: Context , al_list : ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    lateinit var layoutInflater: LayoutInflater
    lateinit var context: Context
    var al_list_questions: ArrayList<String> = arrayListOf()

    init {
        this.context = context
        al_list_questions = al_list
        layoutInflater =
            LayoutInflater.from(context)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The inflater is rebuilt from the parent's context on every call, replacing the one made
        // in init.
        layoutInflater = LayoutInflater.from(parent.context)
        val view =
            layoutInflater.inflate(R.layout.custom_fragment_helpus, parent, false)
        return HelpUsAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HelpUsAdapterViewHolder)
            .binddata(al_list_questions[position])

    }

    override fun getItemCount() = al_list_questions.size

    inner class HelpUsAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var txt_question : TextView


        init {
            // The TextView is looked up once per holder, so each later bind only sets text.
            txt_question = itemView.findViewById<View>(R.id.txt_question) as TextView

        }

        fun binddata(string: String) {
            txt_question.setText(string)
        }
    }


}
