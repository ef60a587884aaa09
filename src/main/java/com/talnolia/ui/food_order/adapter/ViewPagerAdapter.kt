/*
 * Pages through a list of fragments built in advance, with titles from pageTitle at the same
 * index.
 */
package com.talnolia.ui.food_order.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The page count comes from fragmentList alone, so pageTitle needs at least as many entries.
 */
class ViewPagerAdapter(fm: FragmentManager,val fragmentList: List<Fragment>,val pageTitle: ArrayList<String>) : FragmentStatePagerAdapter(fm){
    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence?  {
return pageTitle[position]
    }

}
