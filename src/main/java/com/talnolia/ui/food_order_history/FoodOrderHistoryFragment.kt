/*
 * Loads the signed-in user's food orders and lists them, or shows a no-data message instead. When
 * the activity is ready, the bottom navigation is shown unselected and `initView` starts
 * `getMyOrder`. That call sends a request carrying the user id, and its success callback parses
 * the JSON with Gson into `MyOrderResponce` and hands a non-empty order list to `setAdapter`. An
 * empty list, a null list or the other callback swaps the list for the no-data text. Tapping an
 * order opens its details fragment and hides the bottom navigation, and `afterFragmentResume`
 * shows it again.
 */
package com.talnolia.ui.food_order_history

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.R
import com.talnolia.databinding.FoodOrderHistoryBinding
import com.talnolia.models.requestmodels.MyOrderRequest
import com.talnolia.models.responsemodels.AddressList
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.models.responsemodels.MyOrderResponce
import com.talnolia.models.responsemodels.MyOrderResponceData
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.food_order.getMyOrder
import com.talnolia.ui.food_order_history.adapter.FoodOrderHistoryAdapter
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.util.AndroidUtility
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject

class FoodOrderHistoryFragment : BaseFragment("My Orders") {

    private  var address: AddressList? =null
    private lateinit var binding: FoodOrderHistoryBinding
    private var categoryList: ArrayList<FoodCategoryData>?=null
    var filterIdStr: String = ""

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.food_order_history, container, false)
        return binding.root
    }
    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        Log.d("ACTIVITY_Recs", "afterActivityCreated $base_activity")
        (base_activity as DashboardActivity).showUnselectBottomNavigation()
        initView()
    }
    private val tabTitle = ArrayList<String>()

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun onResume() {
        super.onResume()
        // The instance is fetched and the screen name reported on every resume, so returning from
        // the details fragment logs this screen again.
        firebaseAnalytics = FirebaseAnalytics.getInstance(base_activity)
        firebaseAnalytics.setCurrentScreen(base_activity, "Food Order History", null);
    }

    /**
     * The loader is shown here before the request is sent, so each call starts from a busy state.
     */
    private fun getMyOrder() {
        base_activity.showLoader()
        // Requires that user details are already stored; if `getUserDetails` returns null, the
        // `!!` throws before any request is made.
        val userDetails: UserDetails = AndroidUtility.getUserDetails(base_activity)!!
        val request = MyOrderRequest()
        // A missing user id is sent as an empty string rather than null.
        request.user_id = userDetails.user_id ?: ""

        base_activity.getMyOrder(
            request,
            { responseObj: JsonObject ->
                val responce = Gson().fromJson(responseObj, MyOrderResponce::class.java)
                // A null `data` counts as size 0, so a response with no list and one with an empty
                // list both take the no-data branch.
                if ((responce.data?.size ?: 0) > 0) {
                    setAdapter(responce.data ?: ArrayList())
                } else {
                    binding.textNoDataFound.visibility = View.VISIBLE
                    binding.recycleviewYourOrder.visibility = View.GONE
                }
            },
            {
                // The other callback takes no payload and falls back to the same no-data state as
                // an empty result.
                binding.textNoDataFound.visibility = View.VISIBLE
                binding.recycleviewYourOrder.visibility = View.GONE
            })
    }

    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showBottomNavigation()
    }

    companion object {
        /**
         * Creates a new instance with no arguments, because this screen reads everything it needs
         * from stored user details.
         */
        fun getInstance(): FoodOrderHistoryFragment {
            return FoodOrderHistoryFragment()
        }
    }

    private fun showDialogMessage(message: String?) {
        val builder = AlertDialog.Builder(base_activity)
        builder.setTitle("Movie Lounge")
        builder.setMessage(message)

        builder.setPositiveButton("OK") { _, _ ->

        }

        val alert = builder.create()
        alert.setCancelable(false)
        alert.show()
    }

    private fun initView() {
        getMyOrder()
    }

    /**
     * The size check repeats the caller's guard, so the method also stands on its own if it is
     * called with an empty list.
     */
    private fun setAdapter(arrayList: ArrayList<MyOrderResponceData>) {
        if (arrayList.size > 0) {
            binding.textNoDataFound.visibility = View.GONE
            binding.recycleviewYourOrder.visibility = View.VISIBLE

            with(binding.recycleviewYourOrder) {
                // A new layout manager and adapter are built on every call, which replaces any
                // list already shown.
                layoutManager = LinearLayoutManager(base_activity)
                adapter = FoodOrderHistoryAdapter(
                    base_activity, arrayList,
                    object : OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            // The click position indexes the same `arrayList` that was given to
                            // the adapter, so the details fragment gets the tapped order's object.
                            base_activity.startFragment(BaseActivity.container, FoodOrderHistoryDetailsFragment.newInstance(arrayList[position]))
                            (base_activity as DashboardActivity).hideBottomNavigation()
                        }
                    }
                )
            }
        } else {
            binding.textNoDataFound.visibility = View.VISIBLE
            binding.recycleviewYourOrder.visibility = View.GONE
        }
    }

}
