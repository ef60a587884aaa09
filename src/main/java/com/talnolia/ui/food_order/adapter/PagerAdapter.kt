/*
 * Gives a ViewPager one MainMenuFragment per food category, with the category name as the page
 * title. When data is null, the count is 0. The fragment field holds the last fragment built in
 * getItem, and setPrimaryItem points it at the page the pager currently shows.
 */
package com.talnolia.ui.food_order.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.ui.food_order.main_frargment.MainMenuFragment

class PagerAdapter(val fm: FragmentManager, val data: ArrayList<FoodCategoryData>?) : FragmentStatePagerAdapter(fm) {
    var fragment: Fragment? = null
    override fun getItem(position: Int): Fragment {
        // A null data list or category name builds the fragment with an empty string.
        fragment = MainMenuFragment.newInstance(data?.get(position)?.category_name?:"")
        return fragment!!
    }

    override fun getCount(): Int {
        return data?.size?:0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return data?.get(position)?.category_name
    }


    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // An identity check means the field changes only when a different fragment becomes
        // primary.
        if (fragment !== `object`) {
            fragment = `object` as Fragment
        }
        super.setPrimaryItem(container, position, `object`)
    }

}
