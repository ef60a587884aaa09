/*
 * Shows the food items for one category and filter taken from the fragment arguments, and keeps a
 * cart summary bar in step with the server. afterActivityCreated records whether stored user
 * details exist, then initView requests the item list and cart details and inflates the dialog
 * bindings. Item results go through setAdapter, which fills the RecyclerView or shows the no-data
 * text. Quantity taps from FoodOrderListAdapter reach onFoodItemClick, which sends one-unit add or
 * remove requests; each success re-fetches the cart, and cardDetails writes the count and amount
 * into the main bar and both dialog bindings. Adding the first unit of an item with add-ons opens
 * a bottom dialog whose add-on changes are sent against the parent item id.
 */
package com.talnolia.ui.food_order_filter_item

import android.app.ActionBar
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talnolia.R
import com.talnolia.databinding.DialogAddOnBinding
import com.talnolia.databinding.DialogFoodFilterDialogBinding
import com.talnolia.databinding.DialogFoodSearchDialogBinding
import com.talnolia.databinding.FoodOrderFilterFragmentBinding
import com.talnolia.models.requestmodels.AddCartItemRequest
import com.talnolia.models.requestmodels.GetCartItemRequest
import com.talnolia.models.requestmodels.GetCategoryRequest
import com.talnolia.models.requestmodels.GetFilterItemListRequest
import com.talnolia.models.requestmodels.RemovedCartItemRequest
import com.talnolia.models.responsemodels.AddOnitemList
import com.talnolia.models.responsemodels.CartItemListData
import com.talnolia.models.responsemodels.CartItemListResponse
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.models.responsemodels.FoodItemList
import com.talnolia.models.responsemodels.FoodItemListData
import com.talnolia.models.responsemodels.FoodItemListingResponse
import com.talnolia.models.responsemodels.ItemList
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dialog.CustomLoaderDialog
import com.talnolia.ui.food_order.addCartItem
import com.talnolia.ui.food_order.getCardDetails
import com.talnolia.ui.food_order.getFilterItemList
import com.talnolia.ui.food_order.removedCartItem
import com.talnolia.ui.food_order.adapter.AddOnFoodItemListAdapter
import com.talnolia.ui.food_order.adapter.FilterCategoryAdapter
import com.talnolia.ui.food_order.adapter.FoodOrderListAdapter
import com.talnolia.ui.food_order_view_cart.FoodOrderViewCartFragment
import com.talnolia.ui.interfaces.OnAddOnFoodItemClick
import com.talnolia.ui.interfaces.OnFoodItemClick
import com.talnolia.ui.login.LoginActivity
import com.talnolia.util.AndroidUtility
import com.talnolia.util.DEVICE_TYPE
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import java.util.ArrayList

class FoodOrderFilterItemFragment : BaseFragment("Menu") {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var adapterFilterCategory: FilterCategoryAdapter
    private lateinit var foodCategoryData: FoodCategoryData
    /**
     * Last cart amount and item count as the server's strings; "0.0" and "0" until the first cart
     * response, and set to "" when the server omits a field.
     */
    var total_price: String = "0.0"
    var total_item: String = "0"
    /**
     * Copy of the category argument made in getItemList; empty when the argument is missing.
     */
    var categoryId: String = ""

    companion object {
        /**
         * Stores both values under string keys that getCategory and getFilter read back, so the
         * keys must match in both places.
         */
        fun newInstance(categoryId: String, filter: String): FoodOrderFilterItemFragment {
            val args = Bundle()
            args.putString("categoryId", categoryId)
            args.putString("filter", filter)
            val fragment = FoodOrderFilterItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FoodOrderFilterFragmentBinding
    private lateinit var dialogFilterBinding: DialogFoodFilterDialogBinding
    private lateinit var dialogBinding: DialogAddOnBinding
    private lateinit var searchDialog: DialogFoodSearchDialogBinding
    private var itemList: ArrayList<ItemList> = ArrayList()
    /**
     * Replaced by setCategoryData with the list it is given; setNotifyDataSet builds
     * demoCategoryList from it.
     */
    private var categoryList: ArrayList<FoodCategoryData> = ArrayList()
    private var demoCategoryList: ArrayList<FoodCategoryData> = ArrayList()
    private var adapter: FoodOrderListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var firstVisibleInListview: Int = 0
    private var mCustomLoaderDialog: CustomLoaderDialog? = null
    /**
     * Set only in afterActivityCreated and passed to each adapter built afterwards; it is not
     * recomputed when the user logs in later.
     */
    var isLogin = false

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.food_order_filter_fragment, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        mCustomLoaderDialog = CustomLoaderDialog(base_activity)

        // Login state here means only that stored user details are present.
        if (getUserData() != null) {
            isLogin = true
        } else {
            isLogin = false
        }
        initView()

    }

    /**
     * Starts the item-list request, copies the category argument, then asks for cart details and
     * prepares the category request; callItemList and getCardDetails both show the loader.
     */
    fun getItemList() {

        Log.i("Category,Filter:", "${getCategory()},${getFilter()}")
        callItemList(getCategory(), getFilter())

        categoryId = getCategory()
        getCardDetails()
        callGetCategoryAPI()


    }

    private fun callItemList(categoryId: String, filter: String) {
        // The list is hidden while the request runs so old rows are not shown until setAdapter or
        // the error branch sets visibility again.
        binding.recycleviewItem.visibility = View.GONE
        base_activity.showLoader()
        val request = GetFilterItemListRequest()
        request.category_id = categoryId
        request.filterBy = filter
        // Guests send the request without user_id and device_type; only logged-in users add them.
        if (getUserData() != null) {
            request.user_id =
                getUserData()!!.user_id ?: ""
            request.device_type =
                DEVICE_TYPE
        }

        base_activity.getFilterItemList(request, onSuccess = {
            val response = Gson().fromJson(it, FoodItemListingResponse::class.java)
            // An empty or null data list reaches setAdapter too, which then shows the no-data text.
            setAdapter(response.data ?: ArrayList())
        }, onError = {
            binding.textNoDataFound.visibility = View.VISIBLE
            binding.recycleviewItem.visibility = View.GONE
        })


    }

    override fun afterFragmentResume() {

    }

    private fun callGetCategoryAPI() {
        base_activity.showLoader()
        val categoryRequest = GetCategoryRequest()
        categoryRequest.source = "MOB"

    }

    /**
     * The count is compared as a string: "0" hides the bar and "3" shows it, while text fields
     * take "" for missing values.
     */
    private fun cardDetails(data: CartItemListData) {
        if (data.total_item_count.equals("0")) {
            binding.llViewCartDetails.visibility = View.GONE
        } else
            binding.llViewCartDetails.visibility = View.VISIBLE
        binding.textNoOfItem.text = data.total_item_count ?: ""
        binding.textViewPrice.text = data.total_amount ?: ""
        total_price = data.total_amount ?: ""
        total_item = data.total_item_count ?: ""

        // Both dialog bindings are lateinit and assigned in initView, so this must run after
        // initView has inflated them; updating them keeps an open dialog's summary in step with
        // the main bar.
        dialogBinding.textViewPrice.text = data.total_amount ?: ""
        dialogBinding.textNoOfItem.text = data.total_item_count ?: ""

        searchDialog.textViewPrice.text = data.total_amount ?: ""
        searchDialog.textNoOfItem.text = data.total_item_count ?: ""


    }

    /**
     * getItemList runs before the dialog bindings are inflated. The cart bar opens the cart
     * fragment for logged-in users and sends guests to login; the cast assumes the host activity
     * is a DashboardActivity.
     */
    private fun initView() {
        getItemList()
        dialogFilterBinding = DialogFoodFilterDialogBinding.inflate(
            LayoutInflater.from(base_activity),
            null,
            false
        )
        dialogBinding = DialogAddOnBinding.inflate(LayoutInflater.from(base_activity), null, false)
        searchDialog =
            DialogFoodSearchDialogBinding.inflate(LayoutInflater.from(base_activity), null, false)
        binding.llViewCartDetails.setOnClickListener {
            if (getUserData() != null) {
                base_activity.startFragment(
                    fragment_container = BaseActivity.container,
                    fragment = FoodOrderViewCartFragment.getInstance()
                )
                (base_activity as DashboardActivity).hideBottomNavigation()
            } else {
                moveToLogin()
            }

        }
    }

    /**
     * A new layout manager and adapter are created on each call, and an empty list switches to the
     * no-data text instead.
     */
    private fun setAdapter(itemList: ArrayList<FoodItemListData>) {


        if (itemList.size > 0) {
            binding.recycleviewItem.visibility = View.VISIBLE
            binding.textNoDataFound.visibility = View.GONE
            binding.recycleviewItem.layoutManager = LinearLayoutManager(base_activity)
            binding.recycleviewItem.adapter =
                FoodOrderListAdapter(
                    mContext = base_activity,
                    itemList = itemList,
                    onFoodItemClick,
                    isLogin = isLogin

                )
        } else {
            binding.textNoDataFound.visibility = View.VISIBLE
            binding.recycleviewItem.visibility = View.GONE
        }

        binding.recycleviewItem.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Positive dy means the content moved up, so the filter bar hides; dy of 12 hides
                // it, while -5 or 0 shows it again.
                if (dy > 0) {
                    binding.llFilterView.visibility = View.GONE
                } else {
                    binding.llFilterView.visibility = View.VISIBLE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }


        })

    }

    /**
     * Shared by the main list adapter and the search adapter, so both send the same cart requests.
     */
    private val onFoodItemClick = object : OnFoodItemClick {
        override fun errorMessage(message: String) {
            moveToLogin()
        }


        // Each increase adds exactly one unit whatever count is. The add-on dialog opens only when
        // count is 1 and the item has add-ons: count 1 with two add-ons opens it, count 2 does
        // not. The item name is set after dialogAddOnFoodItem because that method inflates a new
        // dialogBinding, so setting it earlier would write to the replaced binding.
        override fun countIncreased(count: Int, foodItemList: FoodItemList) {
            if (getUserData() != null) {
                Log.i("Add::", "$count,I:${foodItemList.food_item_id}")
                addToCartApiRequest(foodItemList.food_item_id ?: "", "1")
                if ((foodItemList.addons?.size ?: 0) > 0 && count == 1) {
                    foodItemList.addons?.let {
                        dialogAddOnFoodItem(
                            it,
                            foodItemList.food_item_id ?: ""
                        )
                    }
                    dialogBinding.textViewItemName.text = foodItemList.item_name
                }
            } else {
                moveToLogin()
            }
        }

        // Each decrease removes one unit by item id, independent of count.
        override fun countDecreased(count: Int, itemId: String) {
            Log.i("Removed::", "$count,I:$itemId")
            removedToCartApiRequest(itemId, "1")
        }
    }


    /**
     * An empty add-on id stands for the main item. Success re-fetches the cart so the bar reflects
     * the server, and errors show in an OK dialog. getUserData must be non-null here because of
     * the !! on it.
     */
    fun addToCartApiRequest(itemId: String, quantity: String, food_item_addon_id: String = "") {
        base_activity.showLoader()
        val request = AddCartItemRequest()
        request.item_id = itemId
        request.quantity = quantity
        request.user_id = getUserData()!!.user_id ?: ""
        request.food_item_addon_id = food_item_addon_id
        base_activity.addCartItem(request, onSuccess = {
            getCardDetails()
        }, onError = {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    /**
     * Does nothing for guests. On error the bar is reset to "0" and "0.0" and hidden, while
     * total_price and total_item keep their previous values.
     */
    fun getCardDetails() {
        if (getUserData() != null) {
            base_activity.showLoader()
            val request = GetCartItemRequest()
            request.user_id = getUserData()!!.user_id ?: ""
            base_activity.getCardDetails(request, onSuccess = {
                val response = Gson().fromJson(it, CartItemListResponse::class.java)
                if (response.data != null) {
                    cardDetails(response.data!!)
                }
            }, onError = {
                binding.textNoOfItem.text = "0"
                binding.textViewPrice.text = "0.0"
                binding.llViewCartDetails.visibility = View.GONE
            })
        }

    }

    /**
     * Same flow as addToCartApiRequest: one unit removed, cart re-fetched on success, error shown
     * in an OK dialog, and a stored user required.
     */
    fun removedToCartApiRequest(
        itemId: String,
        quantity: String,
        food_item_addon_id: String = ""
    ) {
        base_activity.showLoader()
        val request = RemovedCartItemRequest()
        request.item_id = itemId
        request.user_id = getUserData()!!.user_id ?: ""
        request.food_item_addon_id = food_item_addon_id
        request.quantity = quantity
        base_activity.removedCartItem(request, onSuccess = {
            getCardDetails()
        }, onError = {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }


    /**
     * Reads the stored user on each call, so login state changes are seen here even though isLogin
     * is fixed; null means a guest.
     */
    fun getUserData(): UserDetails? {
        return AndroidUtility.getUserDetails(base_activity)
    }

    fun moveToLogin() {
        startActivity(Intent(base_activity, LoginActivity::class.java))
    }

    /**
     * The analytics instance is fetched and the "Menu" screen reported on every resume.
     */
    override fun onResume() {
        super.onResume()
        firebaseAnalytics = FirebaseAnalytics.getInstance(base_activity)

        firebaseAnalytics.setCurrentScreen(
            base_activity,
            "Menu",
            null /* class override */
        )
    }

    /**
     * Returns "" when there are no arguments or the key is absent; otherwise the stored string as
     * is.
     */
    private fun getCategory(): String {
        return if (arguments != null && arguments?.getString("categoryId") != null)
            arguments?.getString("categoryId").toString()
        else ""
    }

    private fun getFilter(): String {
        return if (arguments != null && arguments?.getString("filter") != null)
            arguments?.getString("filter").toString()
        else ""
    }

    /**
     * Inflates a fresh dialogBinding on each call, replacing the one cardDetails updates, so later
     * cart refreshes write to the newest dialog. The dialog is full width, wraps its height, sits
     * at the bottom with a transparent background, and starts with the counts copied from the main
     * bar text.
     */
    private fun dialogAddOnFoodItem(itemList: ArrayList<AddOnitemList>, mainFoodId: String) {
        dialogBinding = DialogAddOnBinding.inflate(LayoutInflater.from(base_activity), null, false)
        val dialog = Dialog(base_activity, R.style.DialogSlideAnim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setLayout(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.setCancelable(true)
        dialog.show()

        dialogBinding.textNoOfItem.text = binding.textNoOfItem.text.toString()
        dialogBinding.textViewPrice.text = binding.textViewPrice.text.toString()
        // Dismisses the dialog before opening the cart fragment, again assuming a
        // DashboardActivity host.
        dialogBinding.llViewCartDetails.setOnClickListener {
            dialog.dismiss()
            base_activity.startFragment(
                fragment_container = BaseActivity.container,
                fragment = FoodOrderViewCartFragment.getInstance()
            )
            (base_activity as DashboardActivity).hideBottomNavigation()
        }
        dialogBinding.recyclerViewAddOn.layoutManager =
            LinearLayoutManager(base_activity)
        dialogBinding.recyclerViewAddOn.adapter =
            AddOnFoodItemListAdapter(
                mContext = base_activity,
                itemList = itemList,
                object : OnAddOnFoodItemClick {
                    // Errors from the add-on adapter are ignored.
                    override fun errorMessage(message: String) {

                    }

                    // Add-on changes are sent against the parent item id with the add-on id
                    // attached, one unit at a time.
                    override fun countIncreased(count: Int, addOnId: String) {
                        addToCartApiRequest(mainFoodId, "1", addOnId)
                    }

                    override fun countDecreased(count: Int, addOnId: String) {
                        removedToCartApiRequest(mainFoodId, "1", addOnId)
                    }
                }

            )


    }

    /**
     * Same visibility and adapter rules as setAdapter, applied to the search dialog, with no
     * scroll listener.
     */
    private fun setSearchAdapter(itemList: ArrayList<FoodItemListData>) {
        if (itemList.size > 0) {
            searchDialog.recycleviewSearchList.visibility = View.VISIBLE
            searchDialog.textSearchDataFound.visibility = View.GONE
            searchDialog.recycleviewSearchList.layoutManager = LinearLayoutManager(base_activity)
            searchDialog.recycleviewSearchList.adapter =
                FoodOrderListAdapter(
                    mContext = base_activity,
                    itemList = itemList,
                    onFoodItemClick,
                    isLogin = isLogin
                )
        } else {
            searchDialog.recycleviewSearchList.visibility = View.GONE
            searchDialog.textSearchDataFound.visibility = View.VISIBLE

        }
    }

    /**
     * Builds new FoodCategoryData copies so exactly the entry at position is marked "1" and all
     * others "0"; position 2 of four entries gives "0","0","1","0", and an out-of-range position
     * marks none. Needs adapterFilterCategory assigned and an adapter set on rlCategoryList
     * because of the !!.
     */
    private fun setNotifyDataSet(position: Int) {
        demoCategoryList = ArrayList()
        for (i in 0 until categoryList.size) {
            foodCategoryData = FoodCategoryData()
            if (position == i) {
                foodCategoryData.category_name = categoryList[i].category_name
                foodCategoryData.food_category_id = categoryList[i].food_category_id
                foodCategoryData.isSelected = "1"

            } else {
                foodCategoryData.category_name = categoryList[i].category_name
                foodCategoryData.food_category_id = categoryList[i].food_category_id
                foodCategoryData.isSelected = "0"
            }
            demoCategoryList.add(foodCategoryData)

        }
        adapterFilterCategory.setData(demoCategoryList)
        dialogFilterBinding.rlCategoryList.adapter!!.notifyDataSetChanged()
    }

    /**
     * Keeps the passed list object itself, not a copy, so later changes to that list show up in
     * categoryList.
     */
    private fun setCategoryData(foodCategoryList: ArrayList<FoodCategoryData>) {
        categoryList = foodCategoryList

    }
}
