/*
 * Shows the ratings and reviews for one cafe, whose id comes from the arguments that newInstance
 * sets. Once the activity exists, initView wires the add-review button and asks the host
 * activity's getRatingReviewList for the list. The success callback turns the JSON into
 * RatingListResponse and then either fills the RecyclerView or shows the no-data text. The host is
 * cast to DashboardActivity on resume, so this fragment only works inside that activity.
 */
package com.talnolia.ui.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talnolia.R
import com.talnolia.databinding.FragmentReviewListBinding
import com.talnolia.models.CafeIdRequest
import com.talnolia.models.RatingListResponse
import com.talnolia.models.responsemodels.RatingData
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dashboard.MenuClick
import com.talnolia.ui.reviews.adapter.ReviewsListAdapter
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

import java.util.ArrayList

class ReviewListFragment : BaseFragment("Reviews") {
    private lateinit var binding: FragmentReviewListBinding
    private lateinit var mReviewsListAdapter: ReviewsListAdapter

    /** Cafe id passed in the fragment arguments */
    fun getCafeId(): String? {
        // Returns null when there are no arguments or the key is absent; newInstance always stores
        // it under this key.
        return arguments?.getString("cafe_id")
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        // The binding is first assigned here, and initView and setVisibility both read it, so
        // getLayout must run before either of them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_review_list, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Hides the bottom navigation on every resume; the cast throws if the host is not
     * DashboardActivity.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    /**
     * Each call builds a new adapter and layout manager, which replace any that were set before.
     */
    private fun setReviewListAdapter(ratingList: ArrayList<RatingData>) {
        mReviewsListAdapter = ReviewsListAdapter(base_activity, ratingList)
        val manager = LinearLayoutManager(base_activity, RecyclerView.VERTICAL, false)
        binding.rvReviewList.layoutManager = manager
        binding.rvReviewList.adapter = mReviewsListAdapter
    }

    companion object {
        /**
         * The "cafe_id" key must stay the same as the one getCafeId reads.
         */
        fun newInstance(mCafeId: String): ReviewListFragment {
            val fragment = ReviewListFragment()
            val bundle = Bundle()
            bundle.putString("cafe_id", mCafeId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /** Init views */
    private fun initView() {

        binding.tvAddReview.setOnClickListener {
            // Any non-null user details count as logged in; without them the tap goes to the
            // "login" menu action instead of the add form.
            if (AndroidUtility.getUserDetails(base_activity) != null) {
                // A missing cafe id is passed on as an empty string.
                base_activity.startFragment(BaseActivity.container, AddReviewsFragment.newInstance(getCafeId() ?: ""), false)
            } else {
                MenuClick.onMenuClick(base_activity, "login")
            }
        }

        getRatingReviewListApi()
    }

    private fun getRatingReviewListApi() {
        val request = CafeIdRequest().apply {
            cafe_id = getCafeId()
        }
        base_activity.getRatingReviewList(request, onSuccess = {
            val response = Gson().fromJson(it, RatingListResponse::class.java)
            if (response.ratingList != null && response.ratingList?.size ?: 0 > 0) {
                // Reached only when ratingList is non-null with at least one item; for example, 3
                // ratings show the list, while a null or empty list shows tvNoData.
                setVisibility(true)
                setReviewListAdapter(response.ratingList!!)
            } else {
                setVisibility(false)
            }
        }, onError = {
            setVisibility(false)
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    /**
     * Exactly one of the two views is visible at a time: true shows the list, false shows the
     * no-data text.
     */
    private fun setVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.rvReviewList.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
        } else {
            binding.rvReviewList.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
        }
    }

}
