/*
 * Shows the signed-in user's saved food delivery addresses in a list and lets them add, edit,
 * delete or mark one as the default address. When the activity is created, the fragment hides the
 * dashboard's bottom navigation, wires the add button and fetches the list. The JSON reply is
 * parsed into AddressListResponse and passed to setAdapter, which builds the list and its click
 * handlers. Delete and make-default each ask for confirmation, then call their request methods. A
 * successful request shows the server message in an OK dialog, and pressing OK fetches the list
 * again.
 */
package com.talnolia.ui.food_select_address

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.R
import com.talnolia.databinding.FoodOrderSelectAddressBinding
import com.talnolia.models.requestmodels.GetAddressListRequest
import com.talnolia.models.requestmodels.MakeDefalutAddressRequest
import com.talnolia.models.requestmodels.RemovedAddressRequest
import com.talnolia.models.responsemodels.AddressList
import com.talnolia.models.responsemodels.AddressListResponse
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.food_order.getAddressList
import com.talnolia.ui.food_order.makeAsDefaultAddress
import com.talnolia.ui.food_order.removedAddress
import com.talnolia.ui.food_order_add_new_address.FoodOrderAddAddressFragment
import com.talnolia.ui.food_select_address.adapter.SelectAddressAdapter
import com.talnolia.ui.interfaces.OnFoodSelectAddressClick
import com.talnolia.ui.interfaces.OnOkClickListener
import com.talnolia.ui.interfaces.OnYesNoClickListener
import com.talnolia.util.AndroidUtility
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.littaxi.driver.dialog.CustomYesNoDialog

class FoodOrderSelectAddressFragment : BaseFragment("Address List") {

    private lateinit var binding: FoodOrderSelectAddressBinding
    private var tabTitle = ArrayList<String>()
    private var categoryList: ArrayList<FoodCategoryData>? = null 
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var address: AddressList
    /**
     * Set by the add-button handler just before navigating, and passed to the add-address screen
     * as its default flag.
     */
    var isDefalut = false
    var automaticallyDefalutAPICalled = false
    /**
     * Written only in setAdapter when the fetched list has at least one entry, so an empty reply
     * leaves the earlier count in place.
     */
    var addressSize = 0
    var filterIdStr = ""
    companion object {
        /**
         * Takes no arguments and returns a new fragment on each call.
         */
        fun getInstance(): FoodOrderSelectAddressFragment {
            return FoodOrderSelectAddressFragment()
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        // Passing false keeps the inflated view detached from container. binding must be assigned
        // here because every later method reads it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.food_order_select_address,
            container,
            false
        )
        return binding.root
    }

    override fun afterFragmentResume() {
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        Log.d("ACTIVITY_Recs", "afterActivityCreated $base_activity")
        (base_activity as DashboardActivity).hideBottomNavigation()

        // The add button is wired before the fetch starts, so it responds while the list is still
        // loading.
        initView()
        getAddressListApiCalled()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen name is logged again each time the user comes back,
        // for example from the add-address screen.
        firebaseAnalytics = FirebaseAnalytics.getInstance(base_activity)
        firebaseAnalytics.setCurrentScreen(base_activity, "Address", null)
    }

    private fun getAddressListApiCalled() {
        base_activity.showLoader()
        val userDetails = AndroidUtility.getUserDetails(base_activity)

        val request = GetAddressListRequest()
        request.user_id = userDetails?.user_id.orEmpty()

        // If the parsed reply has null data, nothing on screen changes. The error callback hides
        // the loader and switches to the no-data text.
        base_activity.getAddressList(request, {
            val response =
                Gson().fromJson(it, AddressListResponse::class.java)
            if (response.data != null) {
                binding.textNoDataFound.visibility = View.GONE
                setAdapter(response.data)
            }
        }, {
            base_activity.hideLoader()
            binding.textNoDataFound.visibility = View.VISIBLE
            binding.recycleviewSelectAddress.visibility = View.GONE
        })
    }

    /**
     * Refetching on OK makes the list reflect the deletion or default change the server just
     * confirmed.
     */
    private fun showDialogMessage(message: String) {
        AndroidUtility.showOkDialog(base_activity, message, object : OnOkClickListener {
            override fun onOkClicked() {
                // Runs again the same fetch that first filled the list.
                getAddressListApiCalled()
            }
        })
    }

    private fun initView() {
        address = AddressList()
        binding.textAddNewAddress.setOnClickListener {
            base_activity.showLoader()
            // The loader stays up for one second before the flag is computed and the add-address
            // screen opens with the blank AddressList created above.
            Handler().postDelayed({
                // The new address becomes the default when no saved addresses are shown
                isDefalut = if (binding.recycleviewSelectAddress.isShown) {
                    false
                } else {
                    true
                }

                base_activity.hideLoader()
                base_activity.startFragment(BaseActivity.container,
                    FoodOrderAddAddressFragment.newInstance(
                        false, address, isDefalut
                    ))

            }, 1000)
        }
    }

    /**
     * Builds a new layout manager and adapter on each successful fetch. An empty list hides the
     * RecyclerView and shows the no-data text instead, and the add button then treats the next
     * address as default.
     */
    private fun setAdapter(addressList: ArrayList<AddressList>) {
        if (addressList.size > 0) {
            addressSize = addressList.size
            binding.recycleviewSelectAddress.visibility = View.VISIBLE
            binding.textNoDataFound.visibility = View.GONE
            with(binding.recycleviewSelectAddress) {
                layoutManager = LinearLayoutManager(base_activity)
                adapter = SelectAddressAdapter(
                    base_activity,
                    addressList, object : OnFoodSelectAddressClick {
                        override fun editAddress(addressDetails: AddressList) {
                            // The edit path passes the tapped address with true and a fixed false
                            // default flag, unlike the add path, which computes the flag.
                            base_activity.startFragment(BaseActivity.container,
                                FoodOrderAddAddressFragment.newInstance(
                                    true, addressDetails, false
                                ))
                            (base_activity as DashboardActivity).hideBottomNavigation()
                        }

                        override fun deleteAddress(address: AddressList) {
                            CustomYesNoDialog(base_activity, base_activity.getString(R.string.app_name), "Do you want to remove this address?", "YES", "NO", object : OnYesNoClickListener {
                                override fun onYesClicked() {
                                    // A null address id is sent as an empty string.
                                    removedAddressAPI(address.food_member_address_id.orEmpty())
                                }

                                override fun onNoClicked() {}
                            }).show()
                        }

                        override fun marksAsDefalutAddress(address: AddressList) {
                            // The default marker is compared as the string "1". An address that is
                            // already default gets only an info dialog, and no request is sent.
                            if (address.is_default == "1") {
                                AndroidUtility.showOkDialog(
                                    base_activity,
                                    "Already set an address as default address.",
                                    null
                                )

                            } else {
                                CustomYesNoDialog(base_activity, base_activity.getString(R.string.app_name), "Do you want to make this address as default?", "YES", "NO", object : OnYesNoClickListener {
                                    override fun onYesClicked() {
                                        makeAsDefultAddres(address.food_member_address_id.orEmpty())
                                    }

                                    override fun onNoClicked() {}
                                }).show()
                            }
                        }
                    })
            }
        } else {
            binding.recycleviewSelectAddress.visibility = View.GONE
            binding.textNoDataFound.visibility = View.VISIBLE
        }
    }


    /**
     * Sends the stored user id, which is empty when no user details are found, together with the
     * address id. On success the server message goes to showDialogMessage, which refetches after
     * OK. On failure the loader is hidden and the error text is shown without refetching.
     */
    fun removedAddressAPI(food_member_address_id: String) {
        base_activity.showLoader()
        val userDetails = AndroidUtility.getUserDetails(base_activity)

        val request = RemovedAddressRequest()
        request.user_id = userDetails?.user_id.orEmpty()
        request.food_member_address_id = food_member_address_id

        base_activity.removedAddress(request, {
            showDialogMessage(it)
        }, {
            base_activity.hideLoader()
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    /**
     * Follows the same request, success and failure pattern as removedAddressAPI, but calls
     * makeAsDefaultAddress with a MakeDefalutAddressRequest instead.
     */
    fun makeAsDefultAddres(food_member_address_id: String) {
        base_activity.showLoader()
        val userDetails = AndroidUtility.getUserDetails(base_activity)

        val request = MakeDefalutAddressRequest()
        request.user_id = userDetails?.user_id.orEmpty()
        request.food_member_address_id = food_member_address_id

        base_activity.makeAsDefaultAddress(request, {
            showDialogMessage(it)
        }, {
            base_activity.hideLoader()
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }


}
