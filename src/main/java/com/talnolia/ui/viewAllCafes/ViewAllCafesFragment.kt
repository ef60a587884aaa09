/*
 * Shows a vertical, paged list of cafes where each row can toggle a wishlist entry, open a map or
 * open cafe details, plus a button that opens a sort and filter screen. initView asks for page 1,
 * and the first non-empty response builds the adapter and a Paginate binding on the RecyclerView.
 * As the user scrolls, Paginate calls onLoadMore, which moves pageNo forward and appends each new
 * page. The fields pageNo, totalPages and loading are shared by the paging callbacks and both
 * request paths, so any change to one path must keep the others' view of them consistent. A result
 * from the filter screen starts a separate unpaged request whose items replace the list contents.
 */
package com.talnolia.ui.viewAllCafes

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talnolia.R
import com.talnolia.databinding.FragmentViewallBinding
import com.talnolia.models.requestmodels.CafeRequest
import com.talnolia.models.requestmodels.WishListRequest
import com.talnolia.models.responsemodels.CafeDetails
import com.talnolia.models.responsemodels.CafeListResponse
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.cafeDetails.CafeDetailsFragment
import com.talnolia.ui.currentlocation.CurrentLocationActivity
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dashboard.MenuClick
import com.talnolia.ui.filter.FilterActivity
import com.talnolia.ui.home.addToWishlist
import com.talnolia.ui.home.recommendedCafeList
import com.talnolia.ui.home.removeWishlist
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.viewAllCafes.adapter.ViewAllAdapter
import com.talnolia.util.AndroidUtility
import com.talnolia.util.CustomLoadingListItemCreator
import com.talnolia.util.FILTER_TYPE
import com.google.gson.Gson
import com.paginate.Paginate

import java.util.ArrayList

/**
 * The fragment is its own Paginate callback, so isLoading, onLoadMore and hasLoadedAllItems are
 * only called once setAdapter has built a Paginate instance.
 */
class ViewAllCafesFragment : BaseFragment("Cine Cafes"), Paginate.Callbacks {
    private lateinit var binding: FragmentViewallBinding
    private lateinit var mViewAllAdapter: ViewAllAdapter
    private var paginate: Paginate? = null
    /**
     * True from onLoadMore until that page comes back non-empty or fails; while true, Paginate
     * asks for no further page.
     */
    private var loading = false
    /**
     * Read again on every access, so a click checks whether the user is logged in at that moment,
     * not when the fragment was created.
     */
    private val userDetails
        get() = AndroidUtility.getUserDetails(base_activity)
    /**
     * The number of the page last requested, not the last one received, because onLoadMore raises
     * it before the request goes out.
     */
    private var pageNo: Int = 0
    /**
     * The filter screen's last choice, defaulting to "Popularity", which is sent back to
     * FilterActivity so that screen opens on the current choice.
     */
    private lateinit var filterTypeIntent: String


    companion object {
        fun newInstance(): ViewAllCafesFragment {
            return ViewAllCafesFragment()
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        // The view is inflated with attachToRoot false because the fragment framework attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_viewall, container, false)
        return binding.root

    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Runs on every resume, so the bottom navigation stays hidden when coming back from another
     * screen; the cast needs the host to be DashboardActivity.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    private fun setAdapter(cafeList: ArrayList<CafeDetails>) {
        // The previous Paginate is unbound first, so two bindings never listen on the same
        // RecyclerView and request pages twice.
        if (paginate != null) {
            paginate?.unbind()
        }

        mViewAllAdapter = ViewAllAdapter(base_activity, cafeList, object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                when (view.id) {

                    R.id.ivFavorite -> {
                        if (userDetails != null)
                            // A flag of 0 sends type "1" to add the cafe, and any other value
                            // sends "0" to remove it. A logged-out user is sent to login instead.
                            if (cafeList[position].isfavorite == 0) {
                                callAddRemoveWishList(
                                    cafeList[position].cafeId ?: "", position, "1"
                                )
                            } else {
                                callAddRemoveWishList(
                                    cafeList[position].cafeId ?: "", position, "0"
                                )
                            }
                        else
                            MenuClick.onMenuClick(base_activity, "login")
                    }

                    R.id.tvAddress -> {
                        // Missing values fall back to "0.0".
                        callGoogleMapsIntent(
                            cafeList[position].cafeLat ?: "0.0",
                            cafeList[position].cafeLng ?: "0.0"
                        )
                    }

                    // Taps on the row, its image or the Book Now button all open the same detail
                    // screen for that cafe's id, with an empty id when it is null.
                    R.id.rlMain, R.id.cafeImage, R.id.tvBookNow -> {
                        base_activity.startFragment(
                            BaseActivity.container,
                            CafeDetailsFragment.newInstance(cafeList[position].cafeId ?: ""),
                            false
                        )
                    }
                }
            }

        })
        // This reuses the layout manager already set on rvCafes and expects it to be a
        // LinearLayoutManager, because the cast fails on any other type.
        binding.rvCafes.layoutManager =
            (binding.rvCafes.layoutManager as LinearLayoutManager).apply {
                orientation = RecyclerView.VERTICAL
            }
        binding.rvCafes.adapter = mViewAllAdapter

        // Paginate is built only after the adapter is attached, since it wraps the RecyclerView's
        // current adapter to add its loading row.
        paginate = Paginate.with(binding.rvCafes, this).setLoadingTriggerThreshold(threshold)
            .addLoadingListItem(addLoadingRow)
            .setLoadingListItemCreator(if (customLoadingListItem) CustomLoadingListItemCreator() else null)
            .build()
    }

    private fun initView() {
        filterTypeIntent = "Popularity"

        binding.tvSortFilter.setOnClickListener {
            moveToFilter()
        }

        // Setting pageNo to 1 before the first request sends getCafeListApi's response down the
        // branch that creates the adapter.
        pageNo = 1
        getCafeListApi()
    }

    private fun moveToLocation() {
        startActivity(Intent(base_activity, CurrentLocationActivity::class.java))
        base_activity.overridePendingTransition(0, 0)
    }

    private fun moveToFilter() {
        val i = Intent(base_activity, FilterActivity::class.java)
        i.putExtra("filterTypeIntent", filterTypeIntent)
        // The result comes back through onActivityResult under the same FILTER_TYPE request code.
        startActivityForResult(i, FILTER_TYPE)
        base_activity.overridePendingTransition(0, 0)
    }

    private fun callGoogleMapsIntent(latitude: String, longitude: String) {
        // With coordinates 12.5 and 77.6 the URI reads "geo:12.5,77.6".
        val gmmIntentUri = Uri.parse("geo:$latitude,$longitude")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        // The intent is tied to the Maps package, so if that app is missing, resolveActivity
        // returns null and the tap does nothing.
        if (mapIntent.resolveActivity(base_activity.packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    private fun getCafeListApi() {

        val model = AndroidUtility.getUserDetails(base_activity)
        val request = CafeRequest()
        request.numberOfData = noOfItems
        request.pageNumber = pageNo
        // A logged-out user sends user id 0.
        request.userId = model?.user_id?.toInt() ?: 0

        base_activity.recommendedCafeList(
            request = request, response = {
                val cafeListResponse = Gson().fromJson(it, CafeListResponse::class.java)
                if (cafeListResponse.cafeList != null && (cafeListResponse.cafeList?.size ?: 0) > 0) {
                    // Only the first page sets totalPages and builds the adapter; later pages are
                    // appended to the existing one.
                    if (pageNo == 1) {
                        totalPages = (
                            AndroidUtility.getNoOfpages(
                                cafeListResponse.totalCount.toString(),
                                noOfItems.toString()
                            )
                        )
                        setAdapter(cafeListResponse.cafeList ?: arrayListOf())
                    } else {
                        mViewAllAdapter.add(cafeListResponse.cafeList ?: arrayListOf())
                        // Clearing the flag only after a non-empty page lets Paginate ask for the
                        // next page. An empty page leaves loading true, and no more pages are
                        // requested from this screen; a failed one is asked for again on scrolling.
                        loading = false
                    }
                }
            }, onFailure = {
                if (loading) {
                    // This undoes onLoadMore's increment, so a retry asks for the same page again.
                    // For example, pageNo goes from 2 to 3 in onLoadMore and, on failure, back to
                    // 2. A failure on page 1 leaves pageNo unchanged, because loading is false
                    // then.
                    pageNo -= 1
                    loading = false
                }
                AndroidUtility.showOkDialog(base_activity, it, null)
            })


    }

    /**
     * Paginate calls this when the scroll nears the end and isLoading is false. The loading flag
     * is set before the request, so no second call can start while this one is in flight.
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
     * Paging stops once the page counter reaches the total set on the first response. A filter
     * reload brings the whole list, so it moves pageNo to that total.
     */
    override fun hasLoadedAllItems(): Boolean {
        // Because pageNo counts requests, with totalPages 3 the call for page 3 stops paging while
        // that page is still loading. If it fails, pageNo drops back to 2 and paging resumes.
        return pageNo == totalPages
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The list is reloaded only when the filter screen returns RESULT_OK with data. A
        // cancelled or empty result keeps the current list.
        if (requestCode == FILTER_TYPE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val filterType = data.getStringExtra("filter_type_value")
                    // Stored so the next visit to the filter screen starts from this choice.
                    filterTypeIntent = data.getStringExtra("filterTypeIntent")!!
                    val fromLat = data.getStringExtra("from_lat")
                    val fromLong = data.getStringExtra("from_long")
                    // "0.0" for both coordinates means no location was picked
                    if (fromLat == "0.0" && fromLong == "0.0") {
                        getCafeListWithFilterApi(filterType!!, "", "")
                    } else {
                        getCafeListWithFilterApi(filterType!!, fromLat!!, fromLong!!)
                    }
                }
            }
        }
    }

    /**
     * This reload sends no page number or page size, and its results replace the current list in
     * place, in a new adapter when the first page never loaded.
     */
    private fun getCafeListWithFilterApi(filterType: String, fromLat: String, fromLong: String) {
        val model = AndroidUtility.getUserDetails(base_activity)
        val request = CafeRequest()
        // The sort value is lowercased before it is sent, whatever case the filter screen
        // returned.
        request.sortBy = filterType.toLowerCase()
        request.fromlat = fromLat
        request.fromlng = fromLong
        request.userId = model?.user_id?.toInt() ?: 0

        base_activity.recommendedCafeList(
            request = request, response = {
                val cafeListResponse = Gson().fromJson(it, CafeListResponse::class.java)
                if (cafeListResponse.cafeList != null && (cafeListResponse.cafeList?.size ?: 0) > 0) {
                    // The list is cleared and notified before the new items are added, so the
                    // adapter never shows stale rows mixed with filtered ones. If the filtered
                    // response is empty, the old list stays unchanged. The list comes whole, so
                    // paging ends here.
                    pageNo = totalPages
                    // If page 1 never loaded, an empty adapter and its Paginate binding are
                    // created first, so the calls below have an adapter to work on.
                    if (!::mViewAllAdapter.isInitialized) setAdapter(arrayListOf())
                    mViewAllAdapter.mCafeList?.clear()
                    mViewAllAdapter.notifyDataSetChanged()
                    mViewAllAdapter.add(cafeListResponse.cafeList ?: arrayListOf())
                }
            }, onFailure = {
                AndroidUtility.showOkDialog(base_activity, it, null)
            })

    }

    /**
     * The position is used again when the response arrives to update that row's favourite flag in
     * the adapter's list.
     */
    private fun callAddRemoveWishList(cafeId: String, position: Int, type: String) {
        val model = AndroidUtility.getUserDetails(base_activity)
        val request = WishListRequest()
        request.cafe_id = cafeId
        request.user_id = model?.user_id ?: ""
        // Only "1" and "0" send a request; any other type does nothing.
        if (type == "1") {
            base_activity.addToWishlist(
                request, response = {
                    mViewAllAdapter.mCafeList?.get(position)?.isfavorite = 1
                    mViewAllAdapter.notifyDataSetChanged()
                },
                onFailure = {

                })
        } else if (type == "0") {
            // In both branches the failure callback is empty, so on failure the flag stays
            // unchanged and the user sees no message.
            base_activity.removeWishlist(
                request, response = {
                    mViewAllAdapter.mCafeList?.get(position)?.isfavorite = 0
                    mViewAllAdapter.notifyDataSetChanged()
                },
                onFailure = {

                })
        }
    }


}
