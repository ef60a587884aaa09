package com.talnolia.ui.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.R
import com.talnolia.databinding.FragmentSearchBinding
import com.talnolia.models.requestmodels.CafeRequest
import com.talnolia.models.requestmodels.WishListRequest
import com.talnolia.models.responsemodels.CafeDetails
import com.talnolia.models.responsemodels.CafeListResponse
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.cafeDetails.CafeDetailsFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dashboard.MenuClick
import com.talnolia.ui.home.addToWishlist
import com.talnolia.ui.home.recommendedCafeList
import com.talnolia.ui.home.removeWishlist
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.viewAllCafes.adapter.ViewAllAdapter
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

class SearchFragment : BaseFragment("Search") {

    private lateinit var binding: FragmentSearchBinding
    private lateinit var mViewAllAdapter: ViewAllAdapter
    /** Read on each access, so a login made after the fragment was created is seen here. */
    private val userDetails: UserDetails?
        get() = AndroidUtility.getUserDetails(base_activity)

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showBottomNavigation()
    }

    private var mSearchText: String = ""
    private fun initView() {
        // The keyboard shows a search key, and the listener below waits for that action.
        binding.edtSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getCafeListApi()
                return@setOnEditorActionListener true
            }
            false
        }
        binding.ivCross.setOnClickListener {
            // Clearing the text does not clear the results already shown.
            binding.edtSearch.setText("")
        }
    }

    /**
     * Helper method to add/set adapter to RecyclerView
     */
    private fun setHomeAdapter(cafeList: ArrayList<CafeDetails>) {
        mViewAllAdapter = ViewAllAdapter(base_activity, cafeList, object : OnItemClickListener {

            override fun onItemClick(view: View, position: Int) {
                when (view.id) {
                    R.id.cafeImage -> {
                        base_activity.startFragment(BaseActivity.container, CafeDetailsFragment.newInstance(cafeList[position].cafeId ?: ""), false)
                    }

                    R.id.ivFavorite -> {
                        // The toggle runs only when a user is stored; without one, the login menu
                        // opens instead. A null or nonzero isfavorite sends "0" (remove), and only
                        // an exact 0 sends "1" (add).
                        userDetails?.let {
                            //If Cafe Favorite status is 0 then call add to wishlist
                            if (cafeList[position].isfavorite == null || cafeList[position].isfavorite != 0) {
                                callAddRemoveWishList(cafeList[position].cafeId ?: "", position, "0")
                                //Remove from wish list
                            } else {
                                callAddRemoveWishList(cafeList[position].cafeId ?: "", position, "1")
                                //Add to wish list
                            }
                        } ?: run {
                            MenuClick.onMenuClick(base_activity, "login")
                        }
                    }

                    R.id.rlMain -> {
                        base_activity.startFragment(BaseActivity.container, CafeDetailsFragment.newInstance(cafeList[position].cafeId ?: ""), false)
                    }

                    R.id.tvAddress -> {
                        // Missing coordinates fall back to "0.0", which gives the URI geo:0.0,0.0.
                        callGoogleMapsIntent(cafeList[position].cafeLat ?: "0.0", cafeList[position].cafeLng ?: "0.0")
                    }

                    R.id.tvBookNow -> {
                        base_activity.startFragment(BaseActivity.container, CafeDetailsFragment.newInstance(cafeList[position].cafeId ?: ""), false)
                    }
                }
            }
        })

        (binding.rvSearch.layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.VERTICAL
        binding.rvSearch.adapter = mViewAllAdapter
    }

    /**
     * This method is used for call add to or remove from wishlist
     * @param cafeId is cafe id.
     * @param position is the position of selected item
     * @param type contains "0" for remove from wishlist and "1" for add to wishlist
     */
    private fun callAddRemoveWishList(cafeId: String, position: Int, type: String) {
        val userDetailsRes = AndroidUtility.getUserDetails(base_activity)
        val adapter = mViewAllAdapter
        val mWishListRequest = WishListRequest().apply {
            this.cafe_id = cafeId
            // With no stored user, an empty user_id is sent.
            this.user_id = userDetailsRes?.user_id ?: ""
        }
        if (type == "1") {
            base_activity.addToWishlist(mWishListRequest, {
                // The flag is changed by position on the list of the adapter tapped, not that of a
                // newer search, so the next tap sends the opposite type. On failure nothing
                // changes and the icon keeps its old state.
                adapter.mCafeList?.get(position)?.isfavorite = 1
                adapter.notifyDataSetChanged()
            }, {

            })
        } else if (type == "0") {
            base_activity.removeWishlist(mWishListRequest, {
                adapter.mCafeList?.get(position)?.isfavorite = 0
                adapter.notifyDataSetChanged()
            }, {

            })

        }
    }
     /**
     * This method is used to call API for get cafe List
     *
     */
    private fun getCafeListApi() {
        AndroidUtility.hideKeyboardFrom(base_activity, binding.edtSearch)
        mSearchText=binding.edtSearch.text.toString().trim()
        // A query that is blank after trimming sends no request and leaves the earlier results on
        // screen.
        if (mSearchText == "") return
        val userDetailsRes = AndroidUtility.getUserDetails(base_activity)
        val mCafeRequest = CafeRequest().apply {
            this.numberOfData = noOfItems
            // Only the first page is requested. The page count is kept through setTotalPages, but
            // no further page is loaded here.
            this.pageNumber = 1
            // toInt() throws NumberFormatException if user_id is not numeric. With no user, 0 is
            // sent.
            this.userId = userDetailsRes?.user_id?.toInt() ?: 0
            this.searchText = mSearchText
        }
        base_activity.recommendedCafeList(mCafeRequest, {
            val mCafeListResponse = Gson().fromJson(it, CafeListResponse::class.java)
            // A null or empty cafe list shows the no-data view rather than an empty list.
            if (mCafeListResponse.cafeList != null && (mCafeListResponse.cafeList?.size ?: 0) > 0) {
                // The page count comes from totalCount and the page size, both passed as strings.
                totalPages = (AndroidUtility.getNoOfpages(mCafeListResponse.totalCount.toString(), noOfItems.toString()))
                // Each search builds a new adapter, replacing the whole previous list rather than
                // appending to it.
                setHomeAdapter(mCafeListResponse.cafeList ?: ArrayList())
                binding.rvSearch.visibility = View.VISIBLE
                binding.tvNoData.visibility = View.GONE
            } else {
                binding.rvSearch.visibility = View.GONE
                binding.tvNoData.visibility = View.VISIBLE
            }

        }, {
            // On failure the list is hidden and the error message is shown in an OK dialog.
            binding.rvSearch.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
            AndroidUtility.showOkDialog(base_activity, it, null)

        })
    }

    /**
     * callGoogleMapsIntent method is used for call Google Maps Intent
     *
     * @param latitude is Latitude of Cafe
     * @param longitude is longitude of Cafe
     */
    private fun callGoogleMapsIntent(latitude: String, longitude: String) {
        val gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Setting the package limits the intent to the Google Maps app.
        mapIntent.`package` = "com.google.android.apps.maps"
        // If no installed app can handle the intent, nothing happens. This avoids
        // ActivityNotFoundException from startActivity.
        if (mapIntent.resolveActivity(base_activity.packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    companion object {

        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

}
