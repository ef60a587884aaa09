/*
 * Shows a fixed FAQ in an ExpandableListView. Once the activity is created, createFaqList builds
 * three hard-coded groups of questions, FaqAdapter wraps them, every group is expanded, and group
 * clicks are consumed so the groups cannot collapse. On each resume the host DashboardActivity
 * hides its bottom navigation.
 */
package com.talnolia.ui.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentFaqBinding
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.information.adapter.FaqAdapter
import com.talnolia.ui.information.adapter.FaqItem

class FaqFragment : BaseFragment("FAQ") {
    companion object{fun newInstance():FaqFragment {return FaqFragment()}}

    private var mFaqAdapter: FaqAdapter? = null
    private lateinit var mFaqItemList : ArrayList<FaqItem>
    private lateinit var binding : FragmentFaqBinding

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        setAdapter()
    }

    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    /**
     * binding is lateinit, so this only works after getLayout has run. afterActivityCreated is
     * expected to come after getLayout.
     */
    private fun setAdapter(){
        mFaqItemList = createFaqList()
        val faqAdapter = FaqAdapter(base_activity, mFaqItemList)
        binding.faqExpListView.setAdapter(faqAdapter)
        // With the three groups from createFaqList, this loop expands groups 0, 1 and 2.
        val groupCount = faqAdapter.getGroupCount()
        for (i in 0 until groupCount) {
            binding.faqExpListView.expandGroup(i)
        }
        // Consume group clicks so all groups stay expanded
        binding.faqExpListView.setOnGroupClickListener { parent, v, groupPosition, id -> true }
    }
    /**
     * Each FaqItem pairs a group title with its question strings. The order in which groups and
     * questions are added here is the order in which they are displayed.
     */
    private fun createFaqList():ArrayList<FaqItem>{
        val faqListData = ArrayList<FaqItem>()
        val appfeaturelist = ArrayList<String>()
        appfeaturelist.add("what kind of workout do you feature in step")
        appfeaturelist.add("can i customise my workout? how much")
        faqListData.add(FaqItem("app feature", appfeaturelist))

        val userlist = ArrayList<String>()
        userlist.add("who has my information")
        userlist.add("how long does the new user promo last for?")
        faqListData.add(FaqItem("user", userlist))

        val workoutlist = ArrayList<String>()
        workoutlist.add("how should i handle a journey?")
        workoutlist.add("app not work properly,what should i do?")
        faqListData.add(FaqItem("workout", workoutlist))

        return faqListData
    }

}
