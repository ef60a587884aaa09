/*
 * Shows a help screen listing a fixed set of question strings. getLayout inflates the data-bound
 * layout and stores the binding, afterActivityCreated then gives the list a vertical layout
 * manager and a HelpUsAdapter, and each resume hides the dashboard's bottom navigation.
 */
package com.talnolia.ui.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.R
import com.talnolia.databinding.FragmentHelpusBinding
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.information.adapter.FaqItem
import com.talnolia.ui.information.adapter.HelpUsAdapter

class HelpUsFragment : BaseFragment("we are here to help") {

    /**
     * Assigned in getLayout and read in initView; because it is lateinit, any read before
     * getLayout has run throws an uninitialized-property error.
     */
    private lateinit var binding: FragmentHelpusBinding
    private lateinit var mHelpUsAdapter: HelpUsAdapter

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_helpus,
            container, false
        )
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Runs on every resume, so the bar stays hidden when the user comes back to this screen; the
     * host must be a DashboardActivity or the cast throws.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    private fun initView() {

        // A LinearLayoutManager stacks the rows in one vertical column; a RecyclerView without any
        // layout manager shows no rows.
        binding.recycleHelp.layoutManager = LinearLayoutManager(activity)


        setHelpUsAdapter()
    }

    /**
     * Builds three grouped FAQ sections with two questions each. Nothing calls this yet; the
     * adapter gets the flat list from setHelpUsAdapter.
     */
    private fun createFaqList(): ArrayList<FaqItem> {
        val list: ArrayList<FaqItem> = ArrayList()
        val item = FaqItem("app feature", ArrayList<String>().apply {
            this.add("what kind of workout do you feature in step")
            this.add("can i customise my workout? how much")
        })
        list.add(item)
        val item2 = FaqItem("user", ArrayList<String>().apply {
            this.add("who has my information")
            this.add("how long does the new user promo last for?")
        })
        list.add(item2)
        val item3 = FaqItem("workout", ArrayList<String>().apply {
            this.add("how should i handle a journey?")
            this.add("app not work properly,what should i do?")
        })
        list.add(item3)
        return list
    }

    private fun setHelpUsAdapter() {
        // The adapter gets a flat list of three plain question strings, shown in the order they
        // are added here.
        val faqList: ArrayList<String> = ArrayList()
        faqList.add("Why Do I Need Payment gateway?")
        faqList.add("Why Payment Gateway Do You Support?")
        faqList.add("How Secure is your Payment Gateway?")
        mHelpUsAdapter = HelpUsAdapter(base_activity, faqList)
        binding.recycleHelp.adapter = mHelpUsAdapter
    }

    private fun setAdapter() {
    }

    companion object {
        /**
         * Takes no arguments; the screen title comes from the string passed to BaseFragment.
         */
        fun newInstance() = HelpUsFragment()
    }


}
