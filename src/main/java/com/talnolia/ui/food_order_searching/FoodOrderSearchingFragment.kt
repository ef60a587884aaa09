/*
 * Searches food items by a typed term and lists the results with plus and minus controls; each tap
 * adds or removes one unit in the cart held by the server. After every cart change the cart is
 * fetched again, and its item count and total fill a "view cart" bar on this screen and in the
 * add-on sheet. Adding the first unit of an item that has add-ons opens a bottom sheet whose own
 * controls send cart changes tied to that parent item. Login state comes from stored user details,
 * read on each access. Guests can search, but cart actions and the cart bar send them to the login
 * screen.
 */
package com.talnolia.ui.food_order_searching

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
import com.talnolia.R
import com.talnolia.databinding.DialogAddOnBinding
import com.talnolia.databinding.DialogFoodSearchDialogBinding
import com.talnolia.models.requestmodels.AddCartItemRequest
import com.talnolia.models.requestmodels.GetCartItemRequest
import com.talnolia.models.requestmodels.GetFilterItemListRequest
import com.talnolia.models.requestmodels.RemovedCartItemRequest
import com.talnolia.models.requestmodels.SearchItemListRequest
import com.talnolia.models.responsemodels.AddOnitemList
import com.talnolia.models.responsemodels.CartItemListData
import com.talnolia.models.responsemodels.CartItemListResponse
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.models.responsemodels.FoodItemList
import com.talnolia.models.responsemodels.FoodSearchItemResponce
import com.talnolia.models.responsemodels.ItemList
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dialog.CustomLoaderDialog
import com.talnolia.ui.food_order.addCartItem
import com.talnolia.ui.food_order.getCardDetails
import com.talnolia.ui.food_order.getSearchItemList
import com.talnolia.ui.food_order.removedCartItem
import com.talnolia.ui.food_order.adapter.AddOnFoodItemListAdapter
import com.talnolia.ui.food_order.adapter.FilterCategoryAdapter
import com.talnolia.ui.food_order.adapter.FoodOrderListAdapter
import com.talnolia.ui.food_order.adapter.ItemListAdapter
import com.talnolia.ui.food_order_view_cart.FoodOrderViewCartFragment
import com.talnolia.ui.interfaces.OnAddOnFoodItemClick
import com.talnolia.ui.interfaces.OnFoodItemClick
import com.talnolia.ui.login.LoginActivity
import com.talnolia.util.AndroidUtility
import com.talnolia.util.DEVICE_TYPE
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

/**
 * Built through the BaseFragment hooks: getLayout inflates the view, afterActivityCreated records
 * login state and wires the screen, and afterFragmentResume notices a login finished elsewhere.
 */
class FoodOrderSearchingFragment : BaseFragment("Search") {

    private lateinit var binding: DialogFoodSearchDialogBinding
    /**
     * Shared by cardDetails and the add-on sheet. It is replaced each time a sheet opens, so cart
     * refreshes write to the most recently opened sheet.
     */
    private lateinit var dialogBinding: DialogAddOnBinding
    private lateinit var mCustomLoaderDialog: CustomLoaderDialog
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var adapter: FoodOrderListAdapter? = null
    private var itemList: ArrayList<ItemList>
    private var categoryList: ArrayList<FoodCategoryData>
    private var demoCategoryList: ArrayList<FoodCategoryData>
    private var adapterFilterCategory: FilterCategoryAdapter? = null
    private var foodCategoryData: FoodCategoryData? = null
    private var layoutManager: LinearLayoutManager? = null
    private var firstVisibleInListview = 0
    /**
     * Hold the last cart response as strings. They stay "0.0" and "0" until the first response,
     * and become empty strings when the response leaves those fields null.
     */
    var total_price = "0.0"
    var total_item = "0"
    var categoryId = ""
    /**
     * Passed to each ItemListAdapter when it is built, so an adapter keeps the value it was given.
     */
    var isLogin: Boolean = false

    init {
        itemList = ArrayList<ItemList>()
        categoryList = ArrayList()
        demoCategoryList = ArrayList()
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_food_search_dialog, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        mCustomLoaderDialog = CustomLoaderDialog(base_activity)
        // isLogin is taken here, and again on resume after a login, and handed to the adapters.
        // userData is read fresh on every access.
        if (userData != null) {
            isLogin = true
        } else {
            isLogin = false
        }
        initView()
    }

    /**
     * Refreshes the cart bar first, then shows an empty search field with no result list, so only
     * the empty-state text can appear before a search.
     */
    private fun initView() {
        getCardDetails()
        binding.edSearch.setText("")
        binding.recycleviewSearchList.visibility = View.GONE
        binding.btnApplySearch.setOnClickListener {
            // An empty or whitespace-only field is rejected; other text is trimmed before sending.
            if (binding.edSearch.text.toString().trim().isEmpty()) {
                AndroidUtility.showOkDialog(activity as DashboardActivity,
                    "Please provide searching data",
                    null)
            } else {
                // The categoryId argument is passed along, but getSearch puts only the search key
                // and user fields into its request.
                getSearch(categoryId,
                    binding.edSearch.text.toString().trim())
            }


        }
        // cardDetails writes to dialogBinding, so a detached binding must exist before any add-on
        // sheet has been opened.
        dialogBinding = DialogAddOnBinding.inflate(LayoutInflater.from(base_activity), null, false)
        binding.llViewCartDetails.setOnClickListener {
            // Logged-in users open the cart fragment with the bottom navigation hidden. Guests are
            // sent to login.
            if (userData != null) {
                base_activity.startFragment(BaseActivity.container,
                    FoodOrderViewCartFragment.getInstance())
                (base_activity as DashboardActivity).hideBottomNavigation()
            } else {
                moveToLogin()
            }

        }
    }

    private fun setAdapter(itemList: ArrayList<FoodItemList>) {
        // Each call builds a new layout manager and adapter, so earlier scroll position and counts
        // are dropped. On an empty list only the empty text is shown, and the list's visibility is
        // left as it was.
        if (itemList.size > 0) {
            binding.recycleviewSearchList.visibility = View.VISIBLE
            binding.textSearchDataFound.visibility = View.GONE
            binding.recycleviewSearchList.layoutManager = LinearLayoutManager(base_activity)

            binding.recycleviewSearchList.adapter =
                ItemListAdapter(base_activity, itemList, object : OnFoodItemClick {
                    override fun countIncreased(count: Int, foodItemList: FoodItemList) {
                        if (userData != null) {
                            Log.i("Add::", "$count,I:${foodItemList.food_item_id}")
                            // Each plus tap sends a quantity of "1" as a change, not a new total.
                            // Three taps send three requests, and each one is followed by a cart
                            // refresh.
                            addToCartApiRequest(foodItemList.food_item_id ?: "", "1")

                            // The elvis binds tighter than the comparison, so null add-ons count
                            // as 0 and skip the sheet.
                            if (foodItemList.addons?.size ?: 0 > 0) {
                                // The sheet opens only on the step from 0 to 1. Going from 1 to 2
                                // sends the add request but does not reopen it.
                                if (count == 1) {
                                    if (foodItemList.addons != null) {
                                        dialogAddOnFoodItem(foodItemList.addons!!,
                                            foodItemList.food_item_id ?: "")
                                    }
                                    // Runs after dialogAddOnFoodItem has replaced dialogBinding,
                                    // so the name lands in the sheet that was just shown.
                                    dialogBinding.textViewItemName.text = foodItemList.item_name
                                }
                            }
                        } else {
                            moveToLogin()
                        }
                    }

                    // Each minus tap removes one unit with no login check here.
                    // removedToCartApiRequest dereferences userData itself.
                    override fun countDecreased(count: Int, itemId: String) {
                        Log.i("Removed::", "$count,I:$itemId")
                        removedToCartApiRequest(itemId, "1")
                    }

                    override fun errorMessage(message: String) {
                        moveToLogin()
                    }

                }, isLogin)
        } else {
            binding.textSearchDataFound.visibility = View.VISIBLE
        }
    }

    /**
     * Same item handling as setAdapter. The one difference is that the empty case also hides the
     * list, so results from an earlier search cannot stay visible.
     */
    private fun setSearchAdapter(itemList: ArrayList<FoodItemList>) {
        if (itemList.size > 0) {
            binding.recycleviewSearchList.visibility = View.VISIBLE
            binding.textSearchDataFound.visibility = View.GONE
            binding.recycleviewSearchList.layoutManager = LinearLayoutManager(base_activity)

            binding.recycleviewSearchList.adapter =
                ItemListAdapter(base_activity, itemList, object : OnFoodItemClick {
                    override fun countIncreased(count: Int, foodItemList: FoodItemList) {
                        if (userData != null) {
                            Log.i("Add::", "$count,I:${foodItemList.food_item_id}")
                            addToCartApiRequest(foodItemList.food_item_id ?: "", "1")

                            if (foodItemList.addons?.size ?: 0 > 0) {
                                if (count == 1) {
                                    if (foodItemList.addons != null) {
                                        dialogAddOnFoodItem(foodItemList.addons!!,
                                            foodItemList.food_item_id ?: "")
                                    }
                                    dialogBinding.textViewItemName.text = foodItemList.item_name
                                }
                            }
                        } else {
                            moveToLogin()
                        }
                    }

                    override fun countDecreased(count: Int, itemId: String) {
                        Log.i("Removed::", "$count,I:$itemId")
                        removedToCartApiRequest(itemId, "1")
                    }

                    override fun errorMessage(message: String) {
                        moveToLogin()
                    }

                }, isLogin)
        } else {
            binding.recycleviewSearchList.visibility = View.GONE
            binding.textSearchDataFound.visibility = View.VISIBLE
        }
    }


    /**
     * Requires a logged-in user, since userData is dereferenced with !!. An empty add-on id adds
     * the base item; a non-empty one attaches the add-on to itemId.
     */
    fun addToCartApiRequest(itemId: String, quantity: String, food_item_addon_id: String = "") {
        base_activity.showLoader()
        val mRequest = AddCartItemRequest()
        mRequest.item_id = itemId
        mRequest.quantity = quantity
        mRequest.user_id = userData!!.user_id ?: ""
        mRequest.food_item_addon_id = food_item_addon_id

        // On success the cart is fetched again rather than adjusted locally, so the bar always
        // shows the server's totals. Errors show the message in an OK dialog.
        base_activity.addCartItem(mRequest, onSuccess = {
            getCardDetails()
        }, onError = {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    /**
     * The mirror of addToCartApiRequest, with the same login requirement, the same add-on handling
     * and the same refresh after success.
     */
    fun removedToCartApiRequest(
        itemId: String,
        quantity: String,
        food_item_addon_id: String = "",
    ) {
        base_activity.showLoader()
        val mRequest = RemovedCartItemRequest()
        mRequest.item_id = itemId
        mRequest.user_id = userData!!.user_id ?: ""
        mRequest.food_item_addon_id = food_item_addon_id
        mRequest.quantity = quantity
        base_activity.removedCartItem(mRequest, onSuccess = {
            getCardDetails()
        }, onError = {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    /**
     * Does nothing for guests, so their bar keeps whatever it last showed.
     */
    fun getCardDetails() {
        if (userData != null) {
            base_activity.showLoader()

            val mRequest = GetCartItemRequest()
            mRequest.user_id = userData!!.user_id ?: ""

            base_activity.getCardDetails(mRequest, {
                // The callback receives a raw JSON string, which Gson maps onto the response
                // model. A response with null data leaves the bar unchanged.
                val response = Gson().fromJson(it, CartItemListResponse::class.java)
                if (response.data != null) {
                    cardDetails(response.data)
                }
            }, {
                // On failure the bar is reset to zero and hidden, rather than left with stale
                // totals.
                binding.textNoOfItem.text = "0"
                binding.textViewPrice.text = "0.0"
                binding.llViewCartDetails.visibility = View.GONE

            })
        }
    }

    /**
     * Updates the screen bar, the stored totals and the sheet's bar from one response, so all
     * three stay in step.
     */
    private fun cardDetails(cartItemListData: CartItemListData) {
        // The nullable equals returns false for null, so a null count shows the bar with empty
        // text. Only the exact string "0" hides it; for example "00" would still show it.
        if (cartItemListData.total_item_count.equals("0")) {
            binding.llViewCartDetails.visibility = View.GONE
        } else {
            binding.llViewCartDetails.visibility = View.VISIBLE
        }

        binding.textNoOfItem.text = cartItemListData.total_item_count ?: ""
        binding.textViewPrice.text = cartItemListData.total_amount ?: ""
        total_price = cartItemListData.total_amount ?: ""
        total_item = cartItemListData.total_item_count ?: ""

        dialogBinding.textViewPrice.text = cartItemListData.total_amount ?: ""
        dialogBinding.textNoOfItem.text = cartItemListData.total_item_count ?: ""
    }

    /**
     * Calls AndroidUtility.getUserDetails on every read, so a login or logout done elsewhere is
     * seen at once. A null value means a guest.
     */
    val userData: UserDetails?
        get() = AndroidUtility.getUserDetails(base_activity)

    fun moveToLogin() {
        // Opens login on top of this screen. When the user comes back, afterFragmentResume picks
        // up the new login.
        startActivity(Intent(base_activity, LoginActivity::class.java))
    }

    override fun afterFragmentResume() {
        // A guest who logged in meanwhile gets the cart and, in later results, the user's rows.
        if (!isLogin && userData != null) {
            isLogin = true
            getCardDetails()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen to Firebase Analytics under the name "Menu" on every resume.
        firebaseAnalytics = FirebaseAnalytics.getInstance(base_activity)

        firebaseAnalytics.setCurrentScreen(base_activity, "Menu", null)
    }


    private fun getCategory(): String {
        // Returns an empty string when there is no arguments bundle or the key is missing.
        // getFilter follows the same rule.
        return if (arguments != null) requireArguments().getString("categoryId") ?: ""
        else ""
    }

    private fun getFilter(): String {
        return if (arguments != null) requireArguments().getString("filter") ?: ""
        else ""
    }

    private fun getSearch(categoryId: String, searchingData: String) {
        // The list is hidden before the request, so old results are not shown while the new search
        // loads.
        binding.recycleviewSearchList.visibility = View.GONE
        base_activity.showLoader()
        val mRequest = SearchItemListRequest()
        mRequest.search_key = searchingData
        // Guests send only the search key. Logged-in users also send their id and the device type.
        if (userData != null) {
            mRequest.user_id = userData!!.user_id ?: ""
            mRequest.device_type = DEVICE_TYPE
        }
        base_activity.getSearchItemList(mRequest, {

            val responce = Gson().fromJson(it, FoodSearchItemResponce::class.java)
            // A null data list, an empty data list and a failed request all end the same way: the
            // list is hidden and the "no data found" text is shown.
            if (responce.data != null) {
                if (responce.data?.size ?: 0 > 0) {
                    setSearchAdapter(responce.data ?: ArrayList())
                } else {
                    binding.recycleviewSearchList.visibility = View.GONE
                    binding.textSearchDataFound.visibility = View.VISIBLE
                }
            } else {
                binding.recycleviewSearchList.visibility = View.GONE
                binding.textSearchDataFound.visibility = View.VISIBLE
            }

        }, {
            binding.recycleviewSearchList.visibility = View.GONE
            binding.textSearchDataFound.visibility = View.VISIBLE
        })

    }

    /**
     * Builds a filter request for a category and filter key. As with search, the user id and
     * device type are added only for logged-in users.
     */
    private fun callItemList(categoryId: String, filter: String) {
        binding.recycleviewSearchList.visibility = View.GONE
        base_activity.showLoader()
        val mRequest = GetFilterItemListRequest()
        mRequest.category_id = categoryId
        mRequest.filterBy = filter
        if (userData != null) {
            mRequest.user_id = userData!!.user_id ?: ""
            mRequest.device_type = DEVICE_TYPE
        }
    }

    /**
     * Builds a new bottom sheet each time: no title, full width, content height, transparent
     * background, placed at the bottom and closable by back or outside tap.
     */
    private fun dialogAddOnFoodItem(itemList: ArrayList<AddOnitemList>, mainFoodId: String) {
        val dialogInflater = LayoutInflater.from(base_activity)
        dialogBinding = DialogAddOnBinding.inflate(dialogInflater, null, false)
        val dialog = Dialog(base_activity, R.style.DialogSlideAnim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.setCancelable(true)
        dialog.show()

        // Starts with the totals already on the screen's bar. Later refreshes reach it through
        // cardDetails.
        dialogBinding.textNoOfItem.text = binding.textNoOfItem.text.toString()
        dialogBinding.textViewPrice.text = binding.textViewPrice.text.toString()

        dialogBinding.llViewCartDetails.setOnClickListener {
            // Closes the sheet before opening the cart, so it does not stay over the cart
            // fragment.
            dialog.dismiss()
            base_activity.startFragment(BaseActivity.container,
                FoodOrderViewCartFragment.getInstance())
            (base_activity as DashboardActivity).hideBottomNavigation()
        }

        dialogBinding.recyclerViewAddOn.layoutManager = LinearLayoutManager(base_activity)
        dialogBinding.recyclerViewAddOn.adapter =
            AddOnFoodItemListAdapter(base_activity, itemList, object : OnAddOnFoodItemClick {
                override fun countIncreased(count: Int, addOnId: String) {
                    // Add-on changes always carry the parent item's id together with the add-on
                    // id, one unit per tap, and refresh the cart like the main list does.
                    addToCartApiRequest(mainFoodId, "1", addOnId)
                }

                override fun countDecreased(count: Int, addOnId: String) {
                    removedToCartApiRequest(mainFoodId, "1", addOnId)
                }

                override fun errorMessage(message: String) {

                }
            })
    }


    companion object {
        /**
         * Returns a fragment with no arguments bundle set.
         */
        fun getInstance(): FoodOrderSearchingFragment {
            return FoodOrderSearchingFragment()
        }
    }
}
