/*
 * Backs a two-page membership pager. Page 0 is a benefits fragment built from the benefit list,
 * and page 1 is a terms fragment built from the terms text. getCount fixes the count at 2, so
 * getItem and getPageTitle only receive positions 0 and 1, which their when blocks cover.
 */
package com.talnolia.ui.clubmembership.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.talnolia.R
import com.talnolia.models.responsemodels.BenefitsData
import com.talnolia.ui.clubmembership.BenefitsFragment
import com.talnolia.ui.clubmembership.MembershipTermsFragment

class MembershipPagerAdapter(
    val benefitList: ArrayList<BenefitsData>,
    val termsString: String,
    fm: FragmentManager,
    val mContext: Context
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when (position) {
            0 -> fragment = BenefitsFragment.newInstance(benefitList)
            1 -> fragment = MembershipTermsFragment.newInstance(termsString)
        }
        return fragment!!
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        var title = ""
        when (position) {
            // The first title is a fixed English string, while the second is read from string
            // resources through the context.
            0 -> title = "Benefits"
            1 -> title = mContext.resources.getString(R.string.term_and_condition)
        }

        return title
    }

}
