/*
 * Fetches the menu PDF link through base_activity.getPDF. On success it parses the JSON into
 * PDFResponse, shows the link and makes the text open it with an ACTION_VIEW intent. On failure it
 * shows the message in an OK dialog. Each resume clears the bottom navigation selection.
 */
package com.talnolia.ui.pdf_view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentPDFViewBinding
import com.talnolia.models.PDFResponse
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

/**
 * Drawer "Menu": shows the menu PDF's link; tapping it opens the link.
 */
class PDFViewFragment : BaseFragment("Menu") {

    /**
     * Set in getLayout, which runs before afterActivityCreated reads it.
     */
    private lateinit var binding: FragmentPDFViewBinding

    companion object {
        fun newInstance() = PDFViewFragment()
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_p_d_f_view, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        // The callbacks write to binding, so the view must still exist when the answer arrives.
        base_activity.getPDF({
            // A response without data shows an empty link.
            val link = Gson().fromJson(it, PDFResponse::class.java).data ?: ""
            binding.tvPdfLink.text = link
            binding.tvPdfLink.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
        }, {
            // The null argument means tapping OK runs no extra action.
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    /**
     * Runs on every resume, not only the first, so returning to this screen clears the bottom bar
     * again.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showUnselectBottomNavigation()
    }
}
