/*
 * Shows the user's favourite cafés in a vertical list, with the tvNoData text as the empty state.
 * Once the activity is created, it fetches favourites through favoriteList, converts the JSON to a
 * CafeListResponse and builds a FavouriteListAdapter over its cafeList. Tapping a row opens
 * CafeDetailsFragment. Tapping the favourite icon calls removeWishlist, and on success the café is
 * dropped from the adapter's list, switching to the empty state once none remain. The host
 * activity must be a DashboardActivity.
 */
package com.talnolia.ui.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.R
import com.talnolia.databinding.FragmentFavouritesBinding
import com.talnolia.models.requestmodels.WishListRequest
import com.talnolia.models.responsemodels.CafeDetails
import com.talnolia.models.responsemodels.CafeListResponse
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.cafeDetails.CafeDetailsFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.favourites.adapter.FavouriteListAdapter
import com.talnolia.ui.home.addToWishlist
import com.talnolia.ui.home.removeWishlist
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.interfaces.OnYesNoClickListener
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.littaxi.driver.dialog.CustomYesNoDialog

class FavouritesFragment : BaseFragment("Favourites") {

    private lateinit var binding: FragmentFavouritesBinding
    /**
     * Assigned only in setFavouriteListAdapter, so reading it before a non-empty list has loaded
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mFavouriteListAdapter: FavouriteListAdapter

    /**
     * Inflate fragment layout
     * @param container base_activity container
     * @param inflater layout inflate layout
     *
     * @return fragment main layout
     */
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_favourites, container, false)

        return binding.root
    }

    /**
     * After activity created we can initialise views
     * @param savedInstanceState If it is not null, the view is being reconstructed from a previous
     * saved state as given here.
     */
    override fun afterActivityCreated(savedInstanceState: Bundle?) {

        getFavoriteList()
    }

    private fun setFavouriteListAdapter(cafeList: ArrayList<CafeDetails>) {
        mFavouriteListAdapter = FavouriteListAdapter(
            base_activity,
            cafeList,
            object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Dispatches on the tapped view's id. The favourite icon removes the café at
                    // once with type "0", without going through showYesNoDialog.
                    when (view.id) {

                        // A null cafeId is passed to the details screen as an empty string.
                        R.id.adapterllFavorites -> base_activity.startFragment(
                            BaseActivity.container, CafeDetailsFragment.newInstance(
                                cafeList[position].cafeId ?: ""
                            ), false
                        )

                        R.id.ivFavorite -> callAddRemoveWishList("0", cafeList[position])


                    }
                }
            })

        binding.rvFavouriteList.layoutManager = LinearLayoutManager(
            base_activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvFavouriteList.adapter = mFavouriteListAdapter
    }

    /**
     * Calls a DashboardActivity-only method, so base_activity must be a DashboardActivity.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showUnselectBottomNavigation()
    }

    private fun getFavoriteList() {

        base_activity.favoriteList(
            onSuccess = {

                val favoriteListResponse =
                    Gson().fromJson(it, CafeListResponse::class.java)

                if (favoriteListResponse.cafeList != null && favoriteListResponse.cafeList.orEmpty().size > 0) {
                    // Only a non-null list with at least one café builds the adapter. A null or
                    // empty list shows tvNoData and leaves the adapter unassigned.
                    setFavouriteListAdapter(favoriteListResponse.cafeList ?: arrayListOf())
                    setVisibility(true)
                } else {
                    setVisibility(false)
                }

            },
            onError = {
                setVisibility(false)
                AndroidUtility.showOkDialog(base_activity, it, null)
            })

    }

    /**
     * true shows the list and hides tvNoData, and false does the reverse, so exactly one of the
     * two is visible.
     */
    private fun setVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.tvNoData.visibility =
                View.GONE
            binding.rvFavouriteList.visibility =
                View.VISIBLE
        } else {
            binding.tvNoData.visibility =
                View.VISIBLE
            binding.rvFavouriteList.visibility =
                View.GONE
        }
    }

    /**
     * On yes, forwards the same type and café to callAddRemoveWishList; on no, nothing further
     * happens.
     */
    private fun showYesNoDialog(type: String, mCafeDetails: CafeDetails) {
        CustomYesNoDialog(base_activity, getString(R.string.app_name),
            "are you sure, you want to remove this from favorites?",
            "yes",
            "no",
            object : OnYesNoClickListener {
                override fun onYesClicked() {
                    callAddRemoveWishList(type, mCafeDetails)
                }

                override fun onNoClicked() {
                }
            }
        ).show()
    }

    /**
     * type picks the call: "1" adds the café to the wishlist and sets isfavorite to 1 on success,
     * while "0" removes it and updates the list. Any other value sends no request. Missing cafe or
     * user ids are sent as empty strings, and failures from either call appear in an OK dialog.
     */
    private fun callAddRemoveWishList(type: String, mCafeDetails: CafeDetails?) {
        val userDetails = AndroidUtility.getUserDetails(base_activity)
        val wishListRequest: WishListRequest = WishListRequest().apply {
            cafe_id = mCafeDetails?.cafeId ?: ""
            user_id = userDetails?.user_id ?: ""
        }

        if (type == "1") {
            base_activity.addToWishlist(
                wishListRequest,
                {
                    mCafeDetails?.isfavorite = 1
                }) {
                AndroidUtility.showOkDialog(base_activity, it, null)
            }

        } else if (type == "0") {
            base_activity.removeWishlist(wishListRequest,
                {
                    // Removes the first element equal to mCafeDetails. notifyDataSetChanged then
                    // rebinds every row because the removed index is not tracked.
                    mFavouriteListAdapter.cafeList.remove(mCafeDetails)
                    mFavouriteListAdapter.notifyDataSetChanged()
                    // Removing the last café switches the screen to the empty-state text.
                    if (mFavouriteListAdapter.cafeList.size == 0) {
                        setVisibility(false)
                    }
                }) {
                AndroidUtility.showOkDialog(base_activity, it, null)
            }

        }
    }

    companion object {

        /**
         * Returns a new instance
         */
        fun newInstance(): FavouritesFragment {
            return FavouritesFragment()
        }

    }
}
