/*
 * Shows the food menu as tabs over a ViewPager, one tab per category fetched from the server, and
 * lets the user skip food and go straight to the cart. afterActivityCreated runs initView, which
 * starts a category request and sets up the skip button; onResume logs the screen to Firebase and
 * requests the categories again. A successful reply is parsed with Gson, and a non-empty list goes
 * to setCategoryAdapterNew, which builds a new adapter, binds the tab strip and loads the items of
 * the selected category. The shared field pos holds the selected tab across reloads, so a rebuilt
 * pager returns to the same tab when that index still exists.
 */
package com.talnolia.ui.food_order

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FoodOrderLayoutBinding
import com.talnolia.models.requestmodels.GetCategoryRequest
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.models.responsemodels.FoodCategoryResponse
import com.talnolia.ui.addToCart.AddToCartFragment
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.food_order.adapter.PagerAdapter
import com.talnolia.ui.food_order.adapter.ViewPagerAdapter
import com.talnolia.ui.food_order.main_frargment.MainMenuFragment
import com.talnolia.util.AndroidUtility
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

class FoodOrderFragment : BaseFragment("Menu") {

    private lateinit var binding: FoodOrderLayoutBinding
    private var categoryList: ArrayList<FoodCategoryData>? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var foodCategoryData:FoodCategoryData?=null
    /**
     * Replaced on every successful load; the page listener and the delayed reload both read its
     * fragment property to ask for a category's items.
     */
    var mProductPagerAdapter: PagerAdapter? = null
    /**
     * Index of the selected tab, written by the page listeners and read after each rebuild to
     * restore the selection.
     */
    var pos:Int= 0
    var filterIdStr = ""

    companion object {
        /**
         * Takes no arguments, so every instance starts with pos at 0 and no adapter.
         */
        fun getInstance(): FoodOrderFragment {
            return FoodOrderFragment()
        }
    }

    override fun getLayout(
        container: ViewGroup,
        inflater: LayoutInflater
    ): View {
        // attachToRoot is false because the caller adds the returned root to the container.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.food_order_layout, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        Log.d("ACTIVITY_Recs", "afterActivityCreated $base_activity")
        (base_activity as DashboardActivity).showUnselectBottomNavigation()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The Firebase instance is fetched on each resume, and the screen is logged under the same
        // "Menu" name passed to BaseFragment.
        firebaseAnalytics = FirebaseAnalytics.getInstance(base_activity)
        firebaseAnalytics!!.setCurrentScreen(base_activity, "Menu", null)
        // Requests the categories on every resume, so with the call in initView the first display
        // sends two requests, and each reply rebuilds the pager.
        callGetCategoryAPI()

    }

    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showBottomNavigation()
    }

    private fun initView() {

        callGetCategoryAPI()



        // The skip bar is hidden when the dashboard reports isFromFood and shown otherwise.
        val isFromFood =  (base_activity as DashboardActivity).isFromFood()

        if (isFromFood) {
            binding.rlSkip.visibility = View.GONE
        } else {
            binding.rlSkip.visibility = View.VISIBLE
        }

        // Skipping food clears any food selection before going to the cart
        binding.tvSkip.setOnClickListener {

            (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.onlineFoodOrderList=null
            (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.onlineFoodAddOnOrderList=null

            (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.foodTotalItem=""
            (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.foodTotalPrice=0.0

            (base_activity as DashboardActivity).startFragment(BaseActivity.container,AddToCartFragment.newInstance(), false)
            (base_activity as DashboardActivity).hideBottomNavigation()
        }
    }

    /**
     * Each call builds a fresh request with source "MOB"; only the reply handlers touch the view.
     */
    private fun callGetCategoryAPI() {

        AndroidUtility.getUserDetails(base_activity)
        val categoryRequest=GetCategoryRequest()
        categoryRequest.source="MOB"


        // onSuccess gets the raw JSON string, and a null or empty data list leaves the current
        // pager unchanged; onError shows the message in an OK dialog.
        base_activity.getCategoryData(categoryRequest,
            onSuccess = {

                val categoryResponse: FoodCategoryResponse = Gson().fromJson(
                    it,
                    FoodCategoryResponse::class.java
                )
                if (categoryResponse.data != null && (categoryResponse.data?.size ?: 0) > 0) {
                     // Only a non-empty list gets here, so categoryList[pos] in the delayed reload
                     // has at least one entry; a shorter list returned later sends pos back to the
                     // first tab.
                     setCategoryAdapterNew(categoryResponse.data?: ArrayList())
                }
            },
            onError = {
                AndroidUtility.showOkDialog(base_activity, it, null)
            }
        )
    }


    private fun setCategoryAdapterNew(categoryList: ArrayList<FoodCategoryData>) {

        // Built on childFragmentManager because the tab pages are nested inside this fragment.
        mProductPagerAdapter = PagerAdapter(childFragmentManager, categoryList)
        binding.viewPager.adapter = mProductPagerAdapter
        binding.tabLayoutBooking.setTypeface(
            Typeface.createFromAsset(
                base_activity.assets,
                "robotoslab_regular.ttf"
            ),
            Typeface.NORMAL
        )
        // The listener of an earlier load holds that load's list, so it is dropped before the
        // strip and the new listener are attached.
        binding.viewPager.clearOnPageChangeListeners()
        binding.tabLayoutBooking.setViewPager(binding.viewPager)

        // When a tab is chosen, pos is set to it and that category's food_category_id is passed to
        // getItemList, with an empty string when the id is null.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                pos = position
                (mProductPagerAdapter?.fragment as  MainMenuFragment).getItemList(categoryList[position].food_category_id ?: "")
            }
        })

        // If pos is 4 and the new list has 3 categories, pos falls back to 0 so that
        // categoryList[pos] stays in range.
        if (pos >= categoryList.size) pos = 0
        // After 100 ms, on the thread's Handler, loads the items of the tab at pos and then moves
        // the pager there, so a reload that keeps pos at 2 shows the third tab again.
        Handler().postDelayed({
            (mProductPagerAdapter?.fragment as? MainMenuFragment)?.getItemList(categoryList[pos].food_category_id ?: "")
            binding.viewPager.currentItem = pos

        },100)


    }

    /**
     * Builds the pages only while pagerFragmentList is empty, giving each category a
     * MainMenuFragment and a title from category_name; later calls reuse those pages and titles
     * even if categoryList1 has changed. An IllegalStateException is caught and its stack trace
     * printed.
     */
    private fun setCategoryData(categoryList1: ArrayList<FoodCategoryData>) {
        try {


            if (categoryList1.size>0) {
                if (pagerFragmentList.size <= 0) {
                    for (i in categoryList1.indices) {
                        pageTitle.add(categoryList1[i].category_name ?: "")
                        pagerFragmentList.add(MainMenuFragment.newInstance(categoryList1[i].category_name ?: ""))
                    }
                }
                if (pagerFragmentList.size > 0) {
                    val viewPagerAdapter = ViewPagerAdapter(childFragmentManager, pagerFragmentList, pageTitle)
                    binding.viewPager.adapter = viewPagerAdapter
                    // Keeps one page on each side of the current one alive.
                    binding.viewPager.offscreenPageLimit = 1
                    binding.tabLayoutBooking.setTypeface(Typeface.createFromAsset(base_activity.assets, "robotoslab_regular.ttf"), Typeface.NORMAL)
                    binding.tabLayoutBooking.setViewPager(binding.viewPager)
                    binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageSelected(position: Int) {
                            pos = position
                            (viewPagerAdapter.fragmentList[position] as? MainMenuFragment)?.getItemList(categoryList1[position].food_category_id ?: "")
                        }

                        override fun onPageScrollStateChanged(state: Int) {}
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    })
                    (viewPagerAdapter.fragmentList[pos] as? MainMenuFragment)?.getItemList(categoryList1[pos].food_category_id ?: "")
                    binding.viewPager.currentItem = pos
                } else {
                    base_activity.doBack()
                }
            }
        }catch (e:IllegalStateException){
            e.printStackTrace()
        }
    }

    /**
     * pagerFragmentList and pageTitle are filled together, so index i of each belongs to the same
     * category.
     */
    private var pagerFragmentList = ArrayList<Fragment>()
    private var pageTitle = ArrayList<String>()
    private var tabTitle = ArrayList<String>()


}
