/*
 * Shows the list of membership packages inside DashboardActivity. Once the activity is created, it
 * requests the list for the stored user and parses the returned JsonObject into
 * MembershipListResponse. It then either fills the RecyclerView or shows the no-data text. Tapping
 * a row's llMembership view opens ClubMembershipFragment for that package.
 */
package com.talnolia.ui.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.R
import com.talnolia.databinding.FragmentMembershipPurchaseBinding
import com.talnolia.models.MembershipListRequest
import com.talnolia.models.responsemodels.MembershipData
import com.talnolia.models.responsemodels.MembershipListResponse
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.membership.adapter.MembershipAdapter
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import java.util.ArrayList

class MembershipFragment : BaseFragment("Membership") {
    companion object {
        fun newInstance(): MembershipFragment {
            return MembershipFragment()
        }
    }

    /**
     * This is assigned in getLayout, which must run before setVisibility or setAdapter touch the
     * views.
     */
    private lateinit var binding: FragmentMembershipPurchaseBinding
    var mAdapter: MembershipAdapter? = null

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_membership_purchase, container, false
        )

        return binding.root
    }


    /**
     * This runs on every resume, not only the first, and calls showUnselectBottomNavigation on the
     * host DashboardActivity.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showUnselectBottomNavigation()
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        callMembershipListApi()
    }

    /**
     * The click listener captures packageList, so position indexes the same list the adapter was
     * built from.
     */
    private fun setAdapter(packageList: ArrayList<MembershipData>) {
        mAdapter = MembershipAdapter(
            base_activity, packageList,
            object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    when (view.id) {
                        // Clicks on any other view id are ignored.
                        R.id.llMembership -> {
                            (base_activity as DashboardActivity).startFragment(
                                BaseActivity.container,
                                ClubMembershipFragment.newInstance(packageList[position]), false
                            )
                        }
                    }
                }
            })
        // Each successful load builds a new adapter and layout manager, replacing any earlier
        // ones.
        binding.rvMembership.layoutManager = LinearLayoutManager(base_activity)
        binding.rvMembership.adapter = mAdapter
    }

    private fun callMembershipListApi() {
        val request = MembershipListRequest()
        request.user_id = AndroidUtility.getUserDetails(base_activity)?.user_id
        base_activity.getMembershipList(request, {
            val response =
                Gson().fromJson(it, MembershipListResponse::class.java)
            // A null list and an empty list both take the no-data branch.
            if (response.packageList != null && response.packageList!!.size > 0) {
                setVisibility(true)
                setAdapter(response.packageList!!)
            } else {
                setVisibility(false)
            }

        }, {
            // On failure, the list is hidden and the server's or generic message is shown in a
            // dialog.
            setVisibility(false)
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    /**
     * Exactly one of the no-data text and the RecyclerView is visible after each call.
     */
    private fun setVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.tvNoData.visibility = View.GONE
            binding.rvMembership.visibility = View.VISIBLE

        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.rvMembership.visibility = View.GONE
        }
    }
}
