/*
 * Shows one server-provided text page chosen by the title argument. newInstance stores the title,
 * initView reads it back, sets it as the toolbar title and maps it to a page slug, and
 * callPageContentApi fetches that page through getPageContent and renders its HTML description
 * into tvDesc. Failures appear as an OK dialog.
 */
package com.talnolia.ui.information

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentInformationBinding
import com.talnolia.models.PageRequest
import com.talnolia.models.PageResponse
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

class InformationFragment : BaseFragment("") {

    private lateinit var binding: FragmentInformationBinding

    /**
     * CSS that declares a font from the app's assets. It is exposed through getFontFaceStyle for HTML
     * rendering.
     */
    private val fontFaceStyle: String = "<style type=\"text/css\">@font-face {font-family: 'optimusprincep_semibold'; " +
            "src:url(\"file:///android_asset/optimusprincep_semibold.ttf\")}" +
            "</style>"

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_information,
            container, false
        )
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showUnselectBottomNavigation()
    }

    private fun initView() {
        val title = arguments?.getString("title")
        // A missing title shows as empty; capitalize only upper-cases the first character, for
        // example "rate us" becomes "Rate us", while the when below matches the raw title, not
        // this copy.
        base_activity.setTv_title(title?.capitalize() ?: "")

        // Map the screen title to the page slug requested from the server
        var pageslug = ""
        // Titles must match these strings exactly; any other title leaves the slug empty, and the
        // request is still sent with it. For example, "Rate Us" requests "help-us".
        when (title) {
            "About Us" -> {
                pageslug = "about-us"
            }
            "Terms & Conditions" -> {
                pageslug = "terms-condition"
            }
            "Privacy Policy" -> {
                pageslug = "privacy-policy"
            }
            "FAQs" -> {
                pageslug = "faq"
            }
            "Rate Us" -> {
                pageslug = "help-us"
            }

        }
        callPageContentApi(pageslug)


    }

    fun getFontFaceStyle(): String {
        return fontFaceStyle
    }

    private fun callPageContentApi(pageSlug: String) {
        val request = PageRequest()
        request.page_slug = pageSlug
        base_activity.getPageContent(request, { it ->
            val response = Gson().fromJson(it, PageResponse::class.java)
            // A null or empty description leaves tvDesc with whatever text it already had.
            if (response.description != null && response.description != "") {
                binding.tvDesc.text =
                    Html.fromHtml(response.description)
            }
        }, {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    companion object {
        fun newInstance(title: String) = InformationFragment().apply {
            arguments = Bundle().apply {
                // This key must match the one initView reads.
                putString("title", title)
            }

        }
    }
}
