/*
 * Builds one MainMenuFragment per tab from the title at that position.
 */
package com.talnolia.ui.food_order.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talnolia.ui.food_order.main_frargment.MainMenuFragment

/**
 * A null fm throws at construction, and mNumOfTabs must not exceed tabTitle.size because getItem
 * indexes tabTitle directly.
 */
class PlansPagerAdapter(fm: FragmentManager?, var mNumOfTabs:Int,var tabTitle:ArrayList<String>) : FragmentStatePagerAdapter(fm!!) {
    override fun getItem(position: Int): Fragment {
        return MainMenuFragment.newInstance(tabTitle[position])
    }

    override fun getCount(): Int {
        return mNumOfTabs
    }

}
