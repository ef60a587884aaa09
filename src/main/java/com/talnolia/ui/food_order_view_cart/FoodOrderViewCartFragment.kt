/*
 * Shows the user's food cart, its add-ons, the default delivery address and the totals, and drives
 * checkout from them. On creation it asks the server for the cart and the default address. Each
 * cart reply refills the count and price fields and rebuilds both lists through setAdapter. Each
 * quantity tap sends an add or remove request, and every successful request reloads the cart, so
 * the screen follows the server after each change. The pay button either opens the order cart
 * screen or runs checkout. Checkout clears any coupon and then copies the totals and lists into
 * the application's booking details.
 */
package com.talnolia.ui.food_order_view_cart

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FoodOrderViewCartBinding
import com.talnolia.models.requestmodels.AddCartItemRequest
import com.talnolia.models.requestmodels.CheckOutRequest
import com.talnolia.models.requestmodels.GetAddressListRequest
import com.talnolia.models.requestmodels.GetCartItemRequest
import com.talnolia.models.requestmodels.RemoveCouponRequest
import com.talnolia.models.requestmodels.RemovedCartItemRequest
import com.talnolia.models.responsemodels.AddOnitemList
import com.talnolia.models.responsemodels.AddressList
import com.talnolia.models.responsemodels.AddressListResponse
import com.talnolia.models.responsemodels.CartItemListData
import com.talnolia.models.responsemodels.CartItemListResponse
import com.talnolia.models.responsemodels.CheckOutResponce
import com.talnolia.models.responsemodels.CheckOutResponceData
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.models.responsemodels.FoodItemList
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.addToCart.AddToCartFragment
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.food_order.addCartItem
import com.talnolia.ui.food_order.checkOutRequest
import com.talnolia.ui.food_order.getAddressList
import com.talnolia.ui.food_order.getCardDetails
import com.talnolia.ui.food_order.removeCoupon
import com.talnolia.ui.food_order.removedCartItem
import com.talnolia.ui.food_order_cart.FoodOrderCartFragment
import com.talnolia.ui.food_order_view_cart.adapter.AddOnFoodItemViewCartListAdapter
import com.talnolia.ui.food_order_view_cart.adapter.ViewCartAdapter
import com.talnolia.ui.food_select_address.FoodOrderSelectAddressFragment
import com.talnolia.ui.interfaces.OnAddOnFoodItemViewCartClick
import com.talnolia.ui.interfaces.OnFoodViewItemClick
import com.talnolia.util.AndroidUtility
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

/**
 * The count text view doubles as state: when it reads "0", the pay button shows a message instead
 * of going on.
 */
class FoodOrderViewCartFragment : BaseFragment("View Cart") {

    private var categoryList: ArrayList<FoodCategoryData>? = null
    private var foodCategoryData: FoodCategoryData? = null
    private lateinit var binding: FoodOrderViewCartBinding
    private var tabTitle = ArrayList<String>()
    var filterIdStr: String = ""
    /**
     * Only cardDetails sets this, and cardDetailsCheckOut reads it. A cart load must succeed
     * before checkout, or reading this lateinit property throws.
     */
    private lateinit var cartItemListData: CartItemListData
    /**
     * Replaced on every setAdapter call. The food item callbacks call notifyDataSetChanged on
     * whichever adapter is current.
     */
    private lateinit var viewCartAdapter: ViewCartAdapter
    private lateinit var firebaseAnalytics: FirebaseAnalytics


    /**
     * Passing false for attachToRoot leaves the fragment machinery to attach the returned root
     * view to the container.
     */
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.food_order_view_cart, container, false)
        return binding.getRoot()
    }

    /**
     * Both server requests start before initView wires the listeners. Their replies arrive through
     * callbacks, so the address and count fields may still be empty when the listeners are set.
     */
    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        //For Hiding Bottom Navigation
        Log.d("ACTIVITY_Recs", "afterActivityCreated $base_activity")
        (base_activity as DashboardActivity).hideBottomNavigation()
        getCardDetails()
        getAddress()
        initView()

    }

    override fun afterFragmentResume() {

    }

    /**
     * The analytics instance is fetched again and the screen name is reported on every resume, not
     * just on first creation.
     */
    override fun onResume() {
        super.onResume()
        firebaseAnalytics =  FirebaseAnalytics.getInstance(base_activity)
        firebaseAnalytics.setCurrentScreen(base_activity, "View Cart", null)
    }

    /**
     * May return null. Every caller applies !!, so missing stored user details throw a
     * NullPointerException there.
     */
    fun getUserData(): UserDetails? {
        return AndroidUtility.getUserDetails(base_activity)
    }

    /**
     * Uses only the first entry, since getAddress asks for default addresses only. The line reads
     * as "address, locality, district, state pincode". An empty list clears the name, and the pay
     * button treats a blank name as no address.
     */
    fun setDefaultAddress(address: ArrayList<AddressList>) {
        if (address.size > 0) {
            binding.textName.setText(address[0].name)
            binding.textAddAddress.setText("Change Address")
            binding.textAddress.setText("${address[0].address}, ${address[0].locality}, ${address[0].district}, ${address[0].state} ${address[0].pincode}")
        } else {
            binding.textName.setText("")
            binding.textAddress.setText("")
            binding.textAddAddress.setText("Add Address")
        }
    }

    /**
     * Gson parses the success payload. When data is null the screen keeps its current values. On
     * failure the screen shows the empty state and sets the count to "0", which blocks payment.
     */
    fun getCardDetails() {
        base_activity.showLoader()
        val request = GetCartItemRequest()
        // A null user_id is sent as an empty string rather than failing.
        request.user_id = getUserData()!!.user_id ?: ""
        base_activity.getCardDetails(request, {
            val responce = Gson().fromJson(it, CartItemListResponse::class.java)
            if (null != responce.data)
                cardDetails(responce.data!!)

        }, {
            binding.textNoDataFound.visibility = View.VISIBLE
            binding.llItemView.visibility = View.GONE
            binding.textNoOfItem.setText("0")
            binding.textViewPrice.setText("0")
        })
    }

    fun getAddress() {
        base_activity.showLoader()
        val request = GetAddressListRequest()
        request.user_id = getUserData()!!.user_id ?: ""
        // "1" asks the server for the default address only, which setDefaultAddress then reads as
        // the first entry.
        request.is_default = "1"
        base_activity.getAddressList(request, {
            val responce = Gson().fromJson(it, AddressListResponse::class.java)
            if (null != responce.data)
                setDefaultAddress(responce.data!!)

        }, {
            base_activity.hideLoader()
            binding.textName.setText("")
            binding.textAddress.setText("")
            binding.textAddAddress.setText("Add Address")
        })
    }

    private fun initView() {

        // Read once when the view is set up. The click listener keeps this value, so the food flow
        // and the checkout flow are fixed for the life of the view.
        val isFromFood = (base_activity as DashboardActivity).isFromFood()
        if (isFromFood) {
            binding.llDeliveryView.visibility = View.VISIBLE
        } else {
            binding.llDeliveryView.visibility = View.GONE
        }
        binding.textProcessToPay.setOnClickListener {
            if (isFromFood) {

                // Whether an address exists is judged by the name text that setDefaultAddress
                // fills, not by any stored address object.
                if (binding.textName.text.toString().trim().isEmpty()) {
                    AndroidUtility.showOkDialog(base_activity, "Please provide default delivery address.", null)
                } else {
                    // Compares the shown text exactly to "0". A blank count, which cardDetails
                    // shows when total_item_count is null, does not match.
                    if (binding.textNoOfItem.text.toString() == "0") {
                        AndroidUtility.showOkDialog(base_activity, "No order item found.", null)
                    } else {
                        base_activity.startFragment(
                            BaseActivity.container,
                            FoodOrderCartFragment.getInstance()
                        )
                        (base_activity as DashboardActivity).hideBottomNavigation()
                    }
                }
            } else {
                // Outside the food flow no address is needed, and the button goes straight to
                // checkout.
                if (binding.textNoOfItem.text.toString() == "0") {
                    AndroidUtility.showOkDialog(base_activity, "No order item found.", null)
                } else {
                    getCheckOutRequest()
                }
            }


        }
        binding.textAddAddress.setOnClickListener {
            base_activity.startFragment(
                BaseActivity.container,
                FoodOrderSelectAddressFragment.getInstance()
            )
            (base_activity as DashboardActivity).hideBottomNavigation()
        }
    }

    /**
     * Keeps the server data for cardDetailsCheckOut. The count falls back to blank and the total
     * to "0", so the price text still parses as a number at checkout.
     */
    private fun cardDetails(data: CartItemListData) {
        cartItemListData = data
        binding.llBottomView.visibility = View.VISIBLE
        binding.textNoOfItem.setText("${data.total_item_count ?: ""}")
        binding.textViewPrice.setText("${data.total_amount ?: "0"}")
        setAdapter(data.list ?: arrayListOf(), data.addons ?: arrayListOf())
    }


    /**
     * Builds new adapters on every cart reload. The list objects passed in are the ones the
     * callbacks later change in place.
     */
    private fun setAdapter(list: ArrayList<FoodItemList>, addonList: ArrayList<AddOnitemList>) {
        if (list.size > 0) {
            binding.textNoDataFound.visibility = View.GONE
            binding.llItemView.visibility = View.VISIBLE
        } else {
            binding.textNoDataFound.visibility = View.VISIBLE
            binding.llItemView.visibility = View.GONE
        }
        binding.recycleviewViewCartList.layoutManager = LinearLayoutManager(base_activity)
        viewCartAdapter =
            ViewCartAdapter(base_activity, list, object : OnFoodViewItemClick {
                // Sends a fixed quantity of "1" per tap, not the new count. The server total comes
                // back through the getCardDetails reload.
                override fun countIncreased(count: Int, item: FoodItemList) {
                    addToCartApiRequest(item.item_id ?: "", "1")
                }

                override fun countDecreased(count: Int, id: String, position: Int) {
                    Log.i("Count", "" + count)
                    if (count == 0) {
                        // The row is dropped locally before the server call, so the list shrinks
                        // at once. getCardDetails then rebuilds both adapters from the server
                        // response after the remove succeeds or fails.
                        list.removeAt(position)
                        viewCartAdapter.notifyDataSetChanged()
                        removedToCartApiRequest(id, "1")
                    } else {
                        // Above zero, nothing is removed locally. The row's new quantity arrives
                        // with the reload after the request.
                        removedToCartApiRequest(id, "1")
                    }
                }

                override fun errorMessage(msg: String) {

                }

            })
        binding.recycleviewViewCartList.adapter = viewCartAdapter

        // With add-ons present, the item view is made visible even when the food list is empty.
        // For example, zero food items and two add-ons leave both the no-data text and the item
        // view shown.
        if (addonList.size > 0) {
            binding.llAddOnitem.visibility = View.VISIBLE
            binding.llItemView.visibility = View.VISIBLE
        } else {
            binding.llAddOnitem.visibility = View.GONE
        }
        binding.recycleviewAddOnViewCart.isNestedScrollingEnabled = false
        binding.recycleviewViewCartList.isNestedScrollingEnabled = false
        binding.recycleviewAddOnViewCart.layoutManager = LinearLayoutManager(base_activity)
        val viewCartListAdapter =
            AddOnFoodItemViewCartListAdapter(base_activity, addonList, object : OnAddOnFoodItemViewCartClick {
                // The add-on's own id goes as the item id, and foodId fills food_item_addon_id.
                override fun countIncreased(count: Int, id: String, foodId: String) {

                    addToCartApiRequest(id, "1", foodId)

                }

                // Unlike the food list, the remove request is sent before the row is dropped
                // locally. Either way the reload after the reply rebuilds the list.
                override fun countDecreased(count: Int, id: String, foodId: String, position: Int) {
                    if (count == 0) {
                        removedToCartApiRequest(id, "1", foodId)
                        addonList.removeAt(position)
                        binding.recycleviewAddOnViewCart.adapter?.notifyDataSetChanged()

                    } else {
                        removedToCartApiRequest(id, "1", foodId)
                    }

                }

                override fun errorMessage(msg: String) {

                }

            })
        binding.recycleviewAddOnViewCart.adapter = viewCartListAdapter

    }


    /**
     * An empty food_item_addon_id, the default, marks a plain food item. Success reloads the cart;
     * failure only shows the server message, so the screen keeps its old values.
     */
    fun addToCartApiRequest(itemId: String, quantity: String, food_item_addon_id: String = "") {
        base_activity.showLoader()
        val request = AddCartItemRequest()
        request.item_id = itemId
        request.quantity = quantity
        request.user_id = getUserData()!!.user_id ?: ""
        request.food_item_addon_id = food_item_addon_id
        base_activity.addCartItem(request, {

            getCardDetails()
        }, {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    /**
     * The quantity is sent as given, and callers always pass "1". Both outcomes reload the cart,
     * so local removals are undone when the server refuses them.
     */
    fun removedToCartApiRequest(itemId: String, quantity: String, food_item_addon_id: String = "") {
        base_activity.showLoader()
        val request = RemovedCartItemRequest()
        request.item_id = itemId
        request.user_id = getUserData()!!.user_id ?: ""
        request.quantity = quantity
        request.food_item_addon_id = food_item_addon_id
        base_activity.removedCartItem(request, {

            getCardDetails()
        }, {
            // A row dropped locally before a failed remove comes back with the reload.
            getCardDetails()
            AndroidUtility.showOkDialog(base_activity, it, null)
        })

    }

    /**
     * The address id is always sent empty here. On failure the count becomes "0", so another tap
     * on pay shows the no-items message instead.
     */
    fun getCheckOutRequest() {
        base_activity.showLoader()
        val request = CheckOutRequest()
        request.user_id = getUserData()!!.user_id ?: ""
        request.food_member_address_id = ""
        base_activity.checkOutRequest(request, {
            val responce = Gson().fromJson(it, CheckOutResponce::class.java)
            if (null != responce.data)
                cardDetailsCheckOut(responce.data!!)

        }, {
            base_activity.hideLoader()
            binding.textNoOfItem.setText("0")
            binding.textViewPrice.setText("0.0")
        })
    }


    private fun cardDetailsCheckOut(data: CheckOutResponceData) {

        // Checkout goes on to the booking screen only when the cart has no coupon (an empty or
        // null coupon_code). If it has one, the coupon is removed first and checkout is requested
        // again. That loops until the server returns no coupon_code.
        if (data.coupon_code.isNullOrEmpty()) {
            ((base_activity.applicationContext as TalnoLiaApplication).mBookingDetails)?.foodTotalItem =
                binding.textNoOfItem.text.toString()
            ((base_activity.applicationContext as TalnoLiaApplication).mBookingDetails)?.foodTotalPrice =
                binding.textViewPrice.text.toString().toDouble()
            ((base_activity.applicationContext as TalnoLiaApplication).mBookingDetails)?.foodOrderId =
                data.order_id ?: ""
            ((base_activity.applicationContext as TalnoLiaApplication).mBookingDetails)?.onlineFoodOrderList =
                cartItemListData.list ?: ArrayList()

            ((base_activity.applicationContext as TalnoLiaApplication).mBookingDetails)?.onlineFoodAddOnOrderList =
                cartItemListData.addons ?: ArrayList()
            (base_activity as DashboardActivity).startFragment(
                BaseActivity.container,
                AddToCartFragment.newInstance(),
                false
            )
            (base_activity as DashboardActivity).hideBottomNavigation()
        } else {
            // A null coupon_code cannot reach this branch, so the empty fallback is never sent.
            removedCoupon(data.coupon_code ?: "")
        }


    }

    /**
     * Success asks for checkout again, which ends up either on the booking screen or at another
     * removal. Failure shows the message and ends the loop.
     */
    fun removedCoupon(cupon_code: String) {
        base_activity.showLoader()
        val request = RemoveCouponRequest()
        request.user_id = getUserData()!!.user_id ?: ""
        request.cupon_code = cupon_code
        base_activity.removeCoupon(request, {
            getCheckOutRequest()
        }, {
            base_activity.hideLoader()
            base_activity.hideLoader()
            AndroidUtility.showOkDialog(base_activity, it, null)
        })

    }


    companion object {
        /**
         * Returns a new fragment with no arguments. All its data comes from the server once it is
         * created.
         */
        fun getInstance(): FoodOrderViewCartFragment {
            return FoodOrderViewCartFragment()
        }
    }


}
