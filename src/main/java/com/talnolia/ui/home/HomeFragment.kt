/*
 * Drives the home screen: unless LOAD_FRAGMENT asks for the search, booking or profile screen
 * instead, it loads a banner slider, then the first page of recommended cafes, then further pages
 * as the list is scrolled. The banner call's answer, success or failure, is what starts the cafe
 * list. The first cafe page builds the adapter and binds Paginate, whose onLoadMore, isLoading and
 * hasLoadedAllItems callbacks are backed by the pageNo and loading fields. Item clicks open cafe
 * details or add and remove favourites through the wishlist calls, which update the tapped adapter
 * row in place. A separate status call switches the host activity's bottom navigation between its
 * food-order and non-food variants.
 */
package com.talnolia.ui.home

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.R
import com.talnolia.databinding.FragmentHomeBinding
import com.talnolia.models.requestmodels.CafeRequest
import com.talnolia.models.requestmodels.WishListRequest
import com.talnolia.models.responsemodels.BannerData
import com.talnolia.models.responsemodels.BannerImages
import com.talnolia.models.responsemodels.CafeDetails
import com.talnolia.models.responsemodels.CafeListResponse
import com.talnolia.models.responsemodels.FoodStatus
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.booking.BookingFragment
import com.talnolia.ui.cafeDetails.CafeDetailsFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dashboard.MenuClick
import com.talnolia.ui.home.adapter.HomeAdapter
import com.talnolia.ui.home.adapter.HomeSlidingAdapter
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.interfaces.OnYesNoClickListener
import com.talnolia.ui.notification.NotificationFragment
import com.talnolia.ui.profile.ProfileFragment
import com.talnolia.ui.room.getFoodApplicationStatus
import com.talnolia.ui.search.SearchFragment
import com.talnolia.ui.viewAllCafes.ViewAllCafesFragment
import com.talnolia.util.AndroidUtility
import com.talnolia.util.CustomLoadingListItemCreator
import com.talnolia.util.LOAD_FRAGMENT
import com.google.gson.Gson
import com.littaxi.driver.dialog.CustomYesNoDialog
import com.paginate.Paginate
import androidx.recyclerview.widget.RecyclerView

/**
 * Implements Paginate.Callbacks so the cafe list's paginator asks this fragment when to load and
 * whether more pages exist.
 */
class HomeFragment : BaseFragment("Cine Cafes"), Paginate.Callbacks {

    /**
     * Bound to the cafe RecyclerView once the first page arrives, and kept so it can be unbound
     * before a new adapter is bound.
     */
    private var paginate: Paginate? = null
    /**
     * True from onLoadMore until that page is added or its request fails; Paginate reads it
     * through isLoading, so while it is true no further page is asked for.
     */
    private var loading: Boolean = false
    /**
     * Page last requested: 0 until the banner call answers, then 1, then raised by one on each
     * onLoadMore.
     */
    private var pageNo: Int = 0

    /**
     * Created in initView before the banner call, so the slider posted from the banner answer has
     * a handler; it runs tasks on the thread that created it.
     */
    private var mHandler: Handler? = null
    /**
     * The current banner-advance task, which reposts itself every 5 seconds through mHandler.
     */
    private var mUpdate: Runnable? = null

    private var mHomeAdapter: HomeAdapter? = null
    private lateinit var mHomeSlidingAdapter: HomeSlidingAdapter
    private lateinit var binding: FragmentHomeBinding


    companion object {
        fun newInstance() = HomeFragment()
    }


    /**
     * Keeps the binding so later calls can reach the views; the root is inflated without
     * attaching, because the fragment system adds it to the container itself.
     */
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {

        // Values 1 to 3 forward straight to another screen; in those cases the view is not set up,
        // so no banners, cafes or food status are loaded and mHandler stays null.
        if (LOAD_FRAGMENT == 1) {
            base_activity.startFragment(
                BaseActivity.container,
                SearchFragment.newInstance(),
                true
            )
        } else if (LOAD_FRAGMENT == 2) {
            base_activity.startFragment(
                BaseActivity.container,
                BookingFragment.newInstance(),
                true
            )
        } else if (LOAD_FRAGMENT == 3) {
            base_activity.startFragment(
                BaseActivity.container,
                ProfileFragment.newInstance(),
                true
            )
        } else {

            initView()

            // The membership check runs only for a logged-in user; this cast and the one in
            // afterFragmentResume need the host to be a DashboardActivity, or they throw.
            if (AndroidUtility.getUserDetails(base_activity) != null) {
                (base_activity as DashboardActivity).checkMembership()

            }
        }
    }

    /**
     * Runs on every resume, so the bottom navigation is shown again each time this screen comes
     * back.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showBottomNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the banner loop with its view; a new view starts its own once the banners load.
        mHandler?.removeCallbacksAndMessages(null)
    }

    /** Read on each use, so the click handlers see a login made after the fragment was created. */
    private val userDetails: UserDetails?
        get() = AndroidUtility.getUserDetails(base_activity)


    private fun initView() {
        binding.tvViewAll.setOnClickListener {
            base_activity.startFragment(
                BaseActivity.container,
                ViewAllCafesFragment.newInstance(),
                false
            )
        }

        binding.rlNotification.setOnClickListener {
            // Without a login the tap opens the login menu instead of notifications.
            if (userDetails != null) {
                base_activity.startFragment(
                    BaseActivity.container,
                    NotificationFragment.newInstance(),
                    false
                )
            } else {
                MenuClick.onMenuClick(base_activity, "login")
            }

        }
        // Must come before getBannerApi: the banner answer posts the slide loop through mHandler,
        // and with a null handler the loop would silently never start.
        mHandler = Handler()

        getBannerApi()
        getOnlineFoodStatus()
    }

    private fun setSlideViewAdapter(bannerList: ArrayList<BannerImages>) {

        mHomeSlidingAdapter = HomeSlidingAdapter(
            base_activity, bannerList
        )
        binding.viewPagerHome.adapter = mHomeSlidingAdapter
        binding.indicator.setViewPager(binding.viewPagerHome)


        var currentPage = 0

        // Advances the banner every 5 seconds, wrapping back to the first page
        mUpdate = Runnable {
            // currentPage is local to this call and captured by the runnable. With 3 banners the
            // runs show pages 0, 1 and 2, then currentPage is 3, equals count, and wraps to 0.
            if (currentPage == mHomeSlidingAdapter.count) {
                currentPage = 0
            }
            binding.viewPagerHome.setCurrentItem(
                currentPage++,
                true
            )
            mHandler?.postDelayed(mUpdate!!, 5000)
        }

        // Uses post, not postDelayed, so the first page is set at once and the 5 second rhythm
        // starts from here.
        mHandler?.post(mUpdate!!)
    }

    private fun setHomeAdapter(cafeList: ArrayList<CafeDetails>) {

        // Detaches any earlier Paginate from the list before a new one is built on the same
        // RecyclerView.
        paginate?.unbind()

        mHomeAdapter = HomeAdapter(
            base_activity,
            cafeList,
            object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    when (view.id) {

                        R.id.ivFavorite -> {

                            if (userDetails != null) {

                                // Toggles the favourite state: not yet a favourite -> add, otherwise remove
                                if (cafeList[position]?.isfavorite !== null &&
                                    cafeList[position]?.isfavorite == 0
                                ) {

                                    // A null isfavorite falls to the remove branch, and a null
                                    // cafeId is sent as an empty string.
                                    callAddRemoveWishList(
                                        cafeList[position]?.cafeId ?: "",
                                        position,
                                        "1"
                                    )

                                } else {

                                    callAddRemoveWishList(
                                        cafeList[position]?.cafeId ?: "",
                                        position,
                                        "0"
                                    )
                                }


                            } else {
                                MenuClick.onMenuClick(base_activity, "login")
                            }

                        }

                        // The row, its image and Book Now all open the same details screen for the
                        // cafe at that position.
                        R.id.rlMain -> {

                            base_activity.startFragment(
                                BaseActivity.container,
                                CafeDetailsFragment.newInstance(cafeList[position].cafeId ?: ""),
                                false
                            )
                        }

                        R.id.cafeImage -> {

                            base_activity.startFragment(
                                BaseActivity.container,
                                CafeDetailsFragment.newInstance(cafeList[position].cafeId ?: ""),
                                false
                            )

                        }

                        R.id.tvBookNow -> {

                            Log.v("tag", "Cafe Id:- " + cafeList[position].cafeId)

                            base_activity.startFragment(
                                BaseActivity.container,
                                CafeDetailsFragment.newInstance(cafeList[position].cafeId ?: ""),
                                false
                            )
                        }
                    }
                }
            }
        )

        // Requires the layout to give the RecyclerView a LinearLayoutManager; the cast throws if
        // it has none or another kind.
        val layoutManager = binding.rvRecomendedCinecafes.layoutManager as LinearLayoutManager
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvRecomendedCinecafes.isNestedScrollingEnabled = true
        binding.rvRecomendedCinecafes.adapter = mHomeAdapter

        // Paginate calls onLoadMore when the list nears its end, unless isLoading or
        // hasLoadedAllItems returns true.
        paginate =
            Paginate.with(binding.rvRecomendedCinecafes, this).setLoadingTriggerThreshold(
                threshold
            ).addLoadingListItem(
                addLoadingRow
            ).setLoadingListItemCreator(
                if (customLoadingListItem) CustomLoadingListItemCreator() else null
            ).build()

    }


    private fun getBannerApi() {

        base_activity.bannerList({

            val bannerData = Gson().fromJson(it, BannerData::class.java)

            // A null bannerList yields an empty slider rather than a crash.
            setSlideViewAdapter(bannerList = bannerData.bannerList ?: arrayListOf())

            // The page counter is reset once the banner call has answered, so the cafe list is
            // requested after the slider is set up, or without it when the call fails.
            pageNo = 1

            getCafeListApi()
        }, {
            pageNo = 1
            getCafeListApi()
        })
    }

    private fun getCafeListApi() {

        val userDetails = AndroidUtility.getUserDetails(base_activity)


        val cafeRequest = CafeRequest()
        cafeRequest.numberOfData = noOfItems
        cafeRequest.pageNumber = pageNo
        // A logged-out user is sent as user 0.
        cafeRequest.userId = userDetails?.user_id?.toInt() ?: 0
        base_activity.recommendedCafeList(cafeRequest, {

            val cafeListResponse = Gson().fromJson(it, CafeListResponse::class.java)

            // An empty or missing page changes nothing, and loading stays true. Paginate then sees
            // a load still in progress and asks for no further pages. A failed next page is undone
            // below, so the next scroll asks for it again.
            if (cafeListResponse.cafeList != null && (cafeListResponse.cafeList?.size ?: 0) > 0) {

                // Page 1 also fixes totalPages from totalCount and noOfItems and builds a fresh
                // adapter and Paginate; later pages are appended to the existing adapter.
                if (pageNo == 1) {

                    totalPages =
                        AndroidUtility.getNoOfpages("${cafeListResponse.totalCount}", "$noOfItems")

                    setHomeAdapter(cafeList = cafeListResponse.cafeList ?: arrayListOf())

                } else {
                    mHomeAdapter?.add(cafeListResponse.cafeList ?: arrayListOf())
                    loading = false
                }
            }
        }, {
            // A failed first page has loading false, so nothing is undone and the list stays
            // unset. For a later page, say pageNo 3 failing, it drops back to 2 so the next
            // onLoadMore asks for 3 again.
            if (loading) {
                pageNo -= 1
                loading = false
            }
        })
    }

    /**
     * Runs only when Paginate sees loading false; the flag is set before the request so no second
     * page is asked for while this one is pending.
     */
    override fun onLoadMore() {
        loading = true
        pageNo += 1
        getCafeListApi()
    }

    override fun isLoading(): Boolean {
        return loading
    }

    /**
     * Exact equality: with totalPages 3, paging stops as soon as page 3 has been requested, and
     * resumes if that request fails and pageNo drops back.
     */
    override fun hasLoadedAllItems(): Boolean {
        return pageNo == totalPages
    }


    /**
     * Asks for confirmation before the wishlist call; yes passes the same cafeId, position and
     * type through, and no does nothing. Type 1 gets the add message, any other type the remove
     * message.
     */
    private fun showYesNoDialog(
        cafeId: String,
        position: Int,
        type: String
    ) {

        val msg = if (type.equals("1")) {
            "are you sure, you want to add this cafe to favorites?"
        } else {
            "are you sure, you want to remove this cafe from favorites?"
        }

        val dialog =
            CustomYesNoDialog(
                base_activity,
                getString(R.string.app_name),
                msg,
                "yes",
                "no",
                object : OnYesNoClickListener {

                    override fun onYesClicked() {
                        callAddRemoveWishList(cafeId, position, type)
                    }

                    override fun onNoClicked() {

                    }
                }
            )
        dialog.show()
    }


    /**
     * Type 1 adds and type 0 removes; any other type sends nothing. On success the row at position
     * in the adapter's own list is updated and the whole list redrawn. A failure changes nothing,
     * so the icon keeps its old state. A logged-out user is sent with an empty user_id.
     */
    fun callAddRemoveWishList(
        cafeId: String,
        position: Int,
        type: String
    ) {

        val userDetails = AndroidUtility.getUserDetails(base_activity)


        val wishListRequest = WishListRequest()
        wishListRequest.cafe_id = cafeId
        wishListRequest.user_id = userDetails?.user_id ?: ""

        if (type.equals("1")) {

            base_activity.addToWishlist(wishListRequest, {

                mHomeAdapter?.cafeList?.get(position)?.isfavorite = 1

                mHomeAdapter?.notifyDataSetChanged()

            }, {

            })


        } else if (type.equals("0")) {

            base_activity.removeWishlist(wishListRequest, {

                mHomeAdapter?.cafeList?.get(position)?.isfavorite = 0

                mHomeAdapter?.notifyDataSetChanged()

            }, {

            })
        }
    }


    private fun getOnlineFoodStatus() {
        // Only an is_active of 1 or 0 changes the navigation; missing data, another value or a
        // failed call leaves it as it is.
        base_activity.getFoodApplicationStatus({
            val rsp = Gson().fromJson(
                it,
                FoodStatus::class.java
            )
            if (rsp.data != null) {
                if (rsp.data.is_active == "1") {
                    (base_activity as DashboardActivity).showFoodOrderNav()

                } else if (rsp.data.is_active == "0") {
                    (base_activity as DashboardActivity).showNonFoodOrderNav()
                }
            }

        }, {

        })
    }
}
