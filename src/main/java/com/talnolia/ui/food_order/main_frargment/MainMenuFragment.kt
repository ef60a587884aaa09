/*
 * Shows the food items of one category, keeps a cart summary bar in step with the server, and
 * opens the cart, filter and search screens. getLayout inflates the main binding, and
 * afterActivityCreated samples the login state and calls initView. getItemList is the entry point:
 * it loads items, the cart summary and the categories. Each add or remove tap goes through
 * addToCartApiRequest or removedToCartApiRequest, whose success handler calls getCardDetails, and
 * cardDetails then writes the totals into the main bar and both dialog bindings. Because of that,
 * initView must have inflated those lateinit dialog bindings before any cart response arrives.
 */
package com.talnolia.ui.food_order.main_frargment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.R
import com.talnolia.databinding.DialogAddOnBinding
import com.talnolia.databinding.DialogFoodFilterDialogBinding
import com.talnolia.databinding.DialogFoodSearchDialogBinding
import com.talnolia.databinding.MainMenuFragmentBinding
import com.talnolia.models.requestmodels.AddCartItemRequest
import com.talnolia.models.requestmodels.GetCartItemRequest
import com.talnolia.models.requestmodels.GetCategoryRequest
import com.talnolia.models.requestmodels.GetItemListRequest
import com.talnolia.models.requestmodels.RemovedCartItemRequest
import com.talnolia.models.requestmodels.SearchItemListRequest
import com.talnolia.models.responsemodels.AddOnitemList
import com.talnolia.models.responsemodels.CartItemListData
import com.talnolia.models.responsemodels.CartItemListResponse
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.models.responsemodels.FoodCategoryResponse
import com.talnolia.models.responsemodels.FoodItemList
import com.talnolia.models.responsemodels.FoodItemListData
import com.talnolia.models.responsemodels.FoodItemListingResponse
import com.talnolia.models.responsemodels.ItemList
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dialog.CustomLoaderDialog
import com.talnolia.ui.food_order.adapter.AddOnFoodItemListAdapter
import com.talnolia.ui.food_order.adapter.FilterCategoryAdapter
import com.talnolia.ui.food_order.adapter.FoodOrderListAdapter
import com.talnolia.ui.food_order.addCartItem
import com.talnolia.ui.food_order.getCategoryData
import com.talnolia.ui.food_order.getItemList
import com.talnolia.ui.food_order.getSearchItemList
import com.talnolia.ui.food_order.removedCartItem
import com.talnolia.ui.food_order.getCardDetails as getCardDetailsApi
import com.talnolia.ui.food_order_filter_dialog.FoodOrderFilterDialogFragment
import com.talnolia.ui.food_order_filter_item.FoodOrderFilterItemFragment
import com.talnolia.ui.food_order_searching.FoodOrderSearchingFragment
import com.talnolia.ui.food_order_view_cart.FoodOrderViewCartFragment
import com.talnolia.ui.interfaces.OnAddOnFoodItemClick
import com.talnolia.ui.interfaces.OnFoodItemClick
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.login.LoginActivity
import com.talnolia.util.AndroidUtility
import com.talnolia.util.DEVICE_TYPE
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.util.ArrayList

/**
 * base_activity is cast to DashboardActivity wherever the bottom navigation is hidden, so these
 * click paths need a DashboardActivity host or they throw ClassCastException.
 */
class MainMenuFragment : BaseFragment(TITLE) {

    private lateinit var binding: MainMenuFragmentBinding
    private lateinit var dialogFilterBinding: DialogFoodFilterDialogBinding
    private lateinit var dialogBinding: DialogAddOnBinding
    /**
     * Set once in afterActivityCreated and passed to every FoodOrderListAdapter; the click
     * handlers below check userData again at tap time instead of reading this flag.
     */
    var isLogin:Boolean=false

    private var adapter: FoodOrderListAdapter? = null
    private lateinit var adapterFilterCategory: FilterCategoryAdapter
    private var itemList = ArrayList<ItemList>()
    /**
     * Replaced by each category response that has data; it stays empty until then and is what the
     * filter screen and the filter dialog adapter receive.
     */
    private var categoryList = ArrayList<FoodCategoryData>()
    /**
     * Rebuilt from scratch on every category click in setNotifyDataSet and handed to the filter
     * adapter.
     */
    private var demoCategoryList = ArrayList<FoodCategoryData>()
    private lateinit var foodCategoryData: FoodCategoryData
    /**
     * Mirrors the last cart summary; it becomes an empty string when the server omits the amount,
     * because cardDetails falls back to "".
     */
    var total_price:String="0.0"
    var total_item:String="0"
    /**
     * Stored by getItemList; the search dialog's apply and back actions reuse it.
     */
    var categoryId:String=""
    /**
     * Food category id chosen in the filter dialog; it must be non-empty before apply opens
     * FoodOrderFilterItemFragment, and reopening the dialog does not reset it.
     */
    var fliterCategory:String=""
    private lateinit var searchDialog:DialogFoodSearchDialogBinding
    /**
     * Sort key set by the checked radio button, one of "popular", "lowToHigh" or "highToLow"; it
     * is empty until one is checked.
     */
    var filterStr:String=""
    /**
     * Last non-empty text typed in the search box; emptying the box leaves it unchanged, so apply
     * can fall back to it.
     */
    var searchingStr:String=""
    private var layoutManager: LinearLayoutManager? = null
    private var firstVisibleInListview: Int = 0
    private var mCustomLoaderDialog: CustomLoaderDialog? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics




    companion object {
        private const val TITLE = "Menu"

        /**
         * Stores the title under the "TITLE" key that getTitleFrag reads; the title passed to
         * BaseFragment still comes from the TITLE constant.
         */
        fun newInstance(title: String): MainMenuFragment {
            val frag = MainMenuFragment()
            val b = Bundle()
            b.putString("TITLE", title)
            frag.arguments = b
            return frag
        }
    }

    /**
     * The view is inflated without attaching to container; binding must be set here because
     * initView and every response handler write to it.
     */
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.main_menu_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * Runs after the view exists; the loader dialog is built first, then the login flag, then
     * initView.
     */
    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        mCustomLoaderDialog = CustomLoaderDialog(base_activity)
        if (userData!=null){
            isLogin=true
        }else{
            isLogin=false
        }
        initView()
    }

    /**
     * Read from AndroidUtility on every access, so each check sees the current stored user, and
     * every userData!! after a null check reads it again.
     */
    val userData: UserDetails?
        get() = AndroidUtility.getUserDetails(base_activity)

    /**
     * Starts the item, cart-summary and category requests in that order; the cart request only
     * goes out when a user is logged in.
     */
    fun getItemList(itemId:String) {
        Log.i("ItemId:", itemId)
        callItemList(itemId)
        categoryId=itemId
        getCardDetails()
        callGetCategoryAPI()
    }

    private fun callItemList(categoryId: String) {
        // The list is hidden before the request and shown again only by setAdapter when data
        // arrives, so an empty result or an error leaves just the no-data text.
        binding.recycleviewItem.visibility=View.GONE
        base_activity.showLoader()
        val model = GetItemListRequest()
        model.category_id = categoryId
        // Anonymous users send only category_id; logged-in users also send user_id (empty when
        // null) and DEVICE_TYPE.
        if (userData !=null){
            model.user_id = userData!!.user_id ?: ""
            model.device_type=DEVICE_TYPE
        }
        base_activity.getItemList(model, { jsonObject ->
            val res = Gson().fromJson(jsonObject, FoodItemListingResponse::class.java)
            if (res.data != null && res.data!!.size > 0) {
                setAdapter(res.data as ArrayList<FoodItemListData>)
            } else {
                binding.recycleviewItem.visibility=View.GONE
                binding.textNoDataFound.visibility=View.VISIBLE
            }
        }, { error ->
            binding.recycleviewItem.visibility=View.GONE
            binding.textNoDataFound.visibility=View.VISIBLE
        })
    }

    /**
     * The request carries the search key and, when logged in, the user fields; a failure shows the
     * no-data text on the main list rather than inside the search dialog.
     */
    private fun getSearch(categoryId: String, searchingData: String) {
        searchDialog.recycleviewSearchList.visibility=View.GONE
        base_activity.showLoader()
        val model = SearchItemListRequest()
        model.search_key = searchingData
        if (userData !=null){
            model.user_id = userData!!.user_id ?: ""
            model.device_type=DEVICE_TYPE
        }
        base_activity.getSearchItemList(model, { jsonObject ->
            val res = Gson().fromJson(jsonObject, FoodItemListingResponse::class.java)
        }, { error ->
            binding.recycleviewItem.visibility=View.GONE
            binding.textNoDataFound.visibility=View.VISIBLE
        })

    }

    private fun callGetCategoryAPI() {
        base_activity.showLoader()
        val model = GetCategoryRequest()
        // The source is fixed to "MOB"; a null or empty data list leaves categoryList as it was,
        // and errors appear in an OK dialog.
        model.source = "MOB"
        base_activity.getCategoryData(model, { jsonObject ->
            val res = Gson().fromJson(jsonObject, FoodCategoryResponse::class.java)

            if (res.data != null && res.data!!.size > 0) {
                setCategoryData(res.data as ArrayList<FoodCategoryData>)
            }
        }, { error ->
            AndroidUtility.showOkDialog(base_activity, error, null)
        })
    }

    private fun setCategoryData(arrayList: ArrayList<FoodCategoryData>) {
        categoryList=arrayList
    }

    /**
     * Copies one cart summary into the main bar, the add-on dialog and the search dialog.
     * Visibility compares the count as a string: exactly "0" hides the main and search bars, and
     * anything else, including null, shows them. For example, count "3" and amount "450.00" show
     * both bars with 3 and 450.00, and set total_item to "3".
     */
    private fun cardDetails(data: CartItemListData) {
        if (data.total_item_count.equals("0")){
            binding.llViewCartDetails.visibility=View.GONE
            searchDialog.llViewCartDetails.visibility=View.GONE
        }else{
            binding.llViewCartDetails.visibility=View.VISIBLE
            searchDialog.llViewCartDetails.visibility=View.VISIBLE
        }
        binding.textNoOfItem.text=data.total_item_count ?: ""
        binding.textViewPrice.text=data.total_amount ?: ""
        total_price= data.total_amount ?: ""
        total_item= data.total_item_count ?: ""
        dialogBinding.textViewPrice.text=data.total_amount ?: ""
        dialogBinding.textNoOfItem.text=data.total_item_count ?: ""
        searchDialog.textViewPrice.text=data.total_amount ?: ""
        searchDialog.textNoOfItem.text=data.total_item_count ?: ""
    }

    /**
     * All three dialog bindings are inflated without a parent, so cardDetails can write to them
     * before any dialog is shown; dialogAddOnFoodItem and dialogSearch later replace them with
     * fresh inflations.
     */
    private fun initView() {
        dialogFilterBinding = DialogFoodFilterDialogBinding.inflate(LayoutInflater.from(base_activity), null, false)
        dialogBinding = DialogAddOnBinding.inflate(LayoutInflater.from(base_activity), null, false)
        searchDialog = DialogFoodSearchDialogBinding.inflate(LayoutInflater.from(base_activity), null, false)
        // The cart opens only for a logged-in user; otherwise LoginActivity is started.
        binding.llViewCartDetails.setOnClickListener {
            if (userData !=null){
                base_activity.startFragment(
                    BaseActivity.container,
                    FoodOrderViewCartFragment.getInstance()
                )
                (base_activity as DashboardActivity).hideBottomNavigation()
            }else{
                moveToLogin()
            }
        }
        binding.llFilter.setOnClickListener {
            // Passes the current categoryList, which is empty if the category response has not
            // arrived yet.
            base_activity.startFragment(BaseActivity.container, FoodOrderFilterDialogFragment.newInstance(categoryList))
            (base_activity as DashboardActivity).hideBottomNavigation()
        }
        binding.llSearch.setOnClickListener {
            // Search opens without any login check.
            base_activity.startFragment(BaseActivity.container, FoodOrderSearchingFragment.getInstance())
            (base_activity as DashboardActivity).hideBottomNavigation()
        }
    }

    /**
     * Each call builds a new layout manager and adapter over the given list; an empty list shows
     * the no-data text instead.
     */
    private fun setAdapter(itemList: ArrayList<FoodItemListData>) {
        if (itemList.size > 0) {
            binding.recycleviewItem.visibility=View.VISIBLE
            binding.textNoDataFound.visibility=View.GONE
            binding.recycleviewItem.also {it.layoutManager = LinearLayoutManager(base_activity)
                it.adapter = FoodOrderListAdapter(base_activity, itemList,object :OnFoodItemClick{
                    override fun countIncreased(count: Int, foodItemList: FoodItemList) {
                        // Login is checked at tap time; logged-out taps go to LoginActivity and
                        // send nothing.
                        if (userData !=null){
                            Log.i("Add::", "$count,I:${foodItemList.food_item_id}")
                            // Each increase adds exactly one unit, whatever the adapter's count.
                            addToCartApiRequest(foodItemList.food_item_id ?: "", "1")
                            // The add-on dialog opens only for the first unit (count == 1) of an
                            // item whose addons list is non-empty; the elvis yields 0 for null
                            // addons, so the comparison is false.
                            if (foodItemList.addons?.size ?: 0 > 0 && count == 1) {
                                foodItemList.addons?.let { dialogAddOnFoodItem(it, foodItemList.food_item_id ?: "") }
                                // Must come after dialogAddOnFoodItem, because that call replaces
                                // dialogBinding; set earlier, the name would land on the discarded
                                // binding.
                                dialogBinding.textViewItemName.text=foodItemList.item_name
                            }
                        }else{
                            moveToLogin()
                        }

                    }

                    override fun countDecreased(count: Int, itemId: String) {
                        Log.i("Removed::", "$count,I:$itemId")
                        // Always removes one unit per tap, whatever the adapter's count.
                        removedToCartApiRequest(itemId, "1")
                    }

                    override fun errorMessage(message: String) {
                        // Any error reported by the adapter is treated as a need to log in,
                        // whatever the message says.
                        moveToLogin()
                    }
                },isLogin)}
        }else{
            binding.textNoDataFound.visibility=View.VISIBLE
            binding.recycleviewItem.visibility=View.GONE
        }
        binding.recycleviewItem.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down (dy > 0) hides the filter bar; an upward scroll or a dy of 0
                // shows it again.
                if (dy > 0) {
                    binding.llFilterView.visibility=View.GONE
                } else {
                    binding.llFilterView.visibility=View.VISIBLE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }
    /**
     * An empty food_item_addon_id adds the base item; a non-empty one adds that add-on under
     * itemId. The totals are not computed locally: success refetches the cart summary through
     * getCardDetails. Callers must ensure a user is logged in, since user_id is read with !!.
     */
    fun addToCartApiRequest(itemId:String,quantity:String,food_item_addon_id:String="") {
        base_activity.showLoader()
        val model= AddCartItemRequest()
        model.item_id=itemId
        model.quantity=quantity
        model.user_id= userData!!.user_id?: ""
        model.food_item_addon_id=food_item_addon_id
        base_activity.addCartItem(model,{jsonObject->
            getCardDetails()
        }){error->
            AndroidUtility.showOkDialog(base_activity,error,null)
        }
    }

    /**
     * Does nothing when logged out, so the bar keeps its previous state. A success with null data
     * also changes nothing, while a failure resets the main bar text to "0" and "0.0" and hides
     * the main and search cart bars.
     */
    fun getCardDetails() {
        if (userData !=null){
            base_activity.showLoader()
            val model= GetCartItemRequest()
            model.user_id= userData!!.user_id?: ""
            base_activity.getCardDetailsApi(model,{res->
                val jsonPack=Gson().fromJson(res, CartItemListResponse::class.java )
                if (jsonPack.data!=null){
                    cardDetails(jsonPack.data!!)
                }
            }){error->
                binding.textNoOfItem.setText("0")
                binding.textViewPrice.setText("0.0")
                binding.llViewCartDetails.visibility=View.GONE
                searchDialog.llViewCartDetails.visibility=View.GONE
            }
        }
    }
    /**
     * Mirror of addToCartApiRequest for removal, with the same login precondition and the same
     * refresh of the summary on success.
     */
    fun removedToCartApiRequest(itemId:String,quantity:String,food_item_addon_id:String="") {
        base_activity.showLoader()
        val model= RemovedCartItemRequest()
        model.item_id=itemId
        model.user_id= userData!!.user_id?: ""
        model.food_item_addon_id=food_item_addon_id
        model.quantity=quantity
        base_activity.removedCartItem(model,{res->
            getCardDetails()
        }){error->
            AndroidUtility.showOkDialog(base_activity,error,null)
        }
    }

    /**
     * LoginActivity is started on top, and this fragment stays in place underneath.
     */
    fun moveToLogin() {
        val intent = Intent(base_activity, LoginActivity::class.java)
        startActivity(intent)
    }

    override fun afterFragmentResume() {

    }

    override fun onResume() {
        super.onResume()
        // The analytics instance is fetched again on every resume, and the screen is reported
        // under the fixed TITLE, not the title argument.
        firebaseAnalytics= FirebaseAnalytics.getInstance(base_activity)
        firebaseAnalytics.setCurrentScreen(base_activity, TITLE, null)
    }

    private fun getTitleFrag(): String {
        // Returns an empty string both when there are no arguments and when the key is absent.
        return if (arguments != null)
            arguments!!.getString("TITLE") ?: ""
        else
            ""
    }

    private fun dialogAddOnFoodItem(itemList: ArrayList<AddOnitemList>, mainFoodId: String) {
        // Inflating again here means later cardDetails calls update only the most recently built
        // add-on dialog.
        dialogBinding = DialogAddOnBinding.inflate(LayoutInflater.from(base_activity), null, false)

        val dialog = Dialog(base_activity, R.style.DialogSlideAnim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)

        // Full width, with the height wrapped to the content and anchored to the bottom of the
        // screen.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setGravity(Gravity.BOTTOM)

        dialog.setCancelable(true)

        dialog.show()

        // Copied from the main bar's current text; later changes arrive through cardDetails.
        dialogBinding.textNoOfItem.setText(binding.textNoOfItem.text.toString())
        dialogBinding.textViewPrice.setText(binding.textViewPrice.text.toString())

        // Unlike the main bar, this opens the cart without a login check; the dialog is only
        // opened from the logged-in branch of countIncreased.
        dialogBinding.llViewCartDetails.setOnClickListener {
                dialog.dismiss()
                base_activity.startFragment(
                    BaseActivity.container,
                    FoodOrderViewCartFragment.getInstance()
                )
                (base_activity as DashboardActivity).hideBottomNavigation()
            }
        dialogBinding.recyclerViewAddOn.also { it.layoutManager = LinearLayoutManager(base_activity)
            // Each add-on tap adds or removes one unit of that add-on, tied to mainFoodId.
            it.adapter = AddOnFoodItemListAdapter(base_activity, itemList,object :OnAddOnFoodItemClick{
                override fun countIncreased(count: Int, addOnId: String) {
                    addToCartApiRequest(mainFoodId,"1",addOnId)
                }

                override fun countDecreased(count: Int, addOnId: String) {
                    removedToCartApiRequest(mainFoodId,"1",addOnId)
                }

                override fun errorMessage(message: String) {

                }
            })
        }

    }

    /**
     * Same per-item behaviour as setAdapter, but it fills the search dialog list and adds no
     * scroll listener.
     */
    private fun setSearchAdapter(itemList: ArrayList<FoodItemListData>) {
        if (itemList.size>0){
            searchDialog.recycleviewSearchList.visibility=View.VISIBLE
            searchDialog.textSearchDataFound.visibility=View.GONE
            searchDialog.recycleviewSearchList.also { it.layoutManager = LinearLayoutManager(base_activity)
                it.adapter = FoodOrderListAdapter(base_activity, itemList,object : OnFoodItemClick {
                    override fun countIncreased(count: Int, foodItemList: FoodItemList) {
                        if (userData !=null){
                            Log.i("Add::", "$count,I:${foodItemList.food_item_id}")
                            addToCartApiRequest(foodItemList.food_item_id ?: "", "1")
                            if (foodItemList.addons?.size ?: 0 > 0 && count == 1) {
                                foodItemList.addons?.let { dialogAddOnFoodItem(it, foodItemList.food_item_id ?: "") }
                                dialogBinding.textViewItemName.text=foodItemList.item_name
                            }
                        }else{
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
                },isLogin)
            }
        }else{
            searchDialog.recycleviewSearchList.visibility=View.GONE
            searchDialog.textSearchDataFound.visibility=View.VISIBLE
        }
    }

    private fun dialogSearch() {
        // A fresh binding replaces searchDialog, so cardDetails and getCardDetails update this
        // dialog from now on.
        searchDialog = DialogFoodSearchDialogBinding.inflate(LayoutInflater.from(base_activity), null, false)

        val dialog = Dialog(base_activity, R.style.DialogSlideAnim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(searchDialog.root)

        // Fills the whole screen, unlike the add-on dialog, which wraps its content.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setGravity(Gravity.BOTTOM)

        dialog.setCancelable(true)

        dialog.show()

        searchDialog.textNoOfItem.text=binding.textNoOfItem.text.toString()
        searchDialog.textViewPrice.text=binding.textViewPrice.text.toString()

        searchDialog.llViewCartDetails.setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed before the login check, so both the cart and the login paths
            // close it.
            if (userData !=null) {
                base_activity.startFragment(
                    BaseActivity.container,
                    FoodOrderViewCartFragment.getInstance()
                )
                (base_activity as DashboardActivity).hideBottomNavigation()
            }else{
                moveToLogin()
            }
        }

        searchDialog.btnApplySearch.setOnClickListener {
            // Chooses the query: an empty box with nothing remembered shows a prompt; an empty box
            // with a remembered value searches searchingStr; otherwise it searches the trimmed box
            // text. For example, typing "rice" and then backspacing to empty leaves searchingStr
            // as "r", so apply searches "r".
            if (searchDialog.edSearch.text.toString().length==0 && searchingStr.equals("")){
                AndroidUtility.showOkDialog(activity as DashboardActivity,"Please provide searching data",null)
            }else if (searchDialog.edSearch.text.toString().length==0){
                getSearch(categoryId,searchingStr)
            }else {
                getSearch(categoryId,searchDialog.edSearch.text.toString().trim())
            }
        }
        searchDialog.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Emptying the box only hides the result list; searchingStr keeps its last
                // non-empty value.
                if (s.isNullOrEmpty()) {
                    searchDialog.recycleviewSearchList.visibility=View.GONE
                    searchDialog.textSearchDataFound.visibility=View.VISIBLE
                } else if (!s.isNullOrEmpty()) {
                    searchingStr = s.toString()
                }

            }
        })

        // Setting empty text also fires afterTextChanged, which hides the list again.
        searchDialog.imgClearSearch.setOnClickListener {
            searchDialog.edSearch.setText("")
            searchDialog.recycleviewSearchList.visibility=View.GONE
            searchDialog.textSearchDataFound.visibility=View.VISIBLE
        }
        // Closing the search reloads the main list for the stored categoryId.
        searchDialog.imageBack.setOnClickListener {
            dialog.dismiss()
            callItemList(categoryId)
        }
    }


    private fun dialogFilterSort() {
        // A new filter binding is built for each opening, but fliterCategory and filterStr keep
        // their values from earlier openings.
        dialogFilterBinding = DialogFoodFilterDialogBinding.inflate(LayoutInflater.from(base_activity), null, false)

        val dialog = Dialog(base_activity, R.style.DialogSlideAnim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogFilterBinding.root)

        // Full-screen dialog, laid out like the search dialog.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setGravity(Gravity.BOTTOM)

        dialog.setCancelable(true)

        dialog.show()

        dialogFilterBinding.imageBack.setOnClickListener {dialog.dismiss() }

        dialogFilterBinding.rlCategoryList.layoutManager = LinearLayoutManager(base_activity)
        // The adapter starts from categoryList; later clicks swap in a rebuilt copy, and the id is
        // still read from categoryList at the same position, which matches because the copy keeps
        // the order.
        adapterFilterCategory = FilterCategoryAdapter(base_activity,categoryList,object :OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                setNotifyDataSet(position)
                fliterCategory= categoryList.get(position).food_category_id?:""
                Log.i("FilterCategoryName:",categoryList.get(position).category_name!!)
           }
           })
        dialogFilterBinding.rlCategoryList.adapter = adapterFilterCategory

        // Each listener only sets filterStr when its button becomes checked, so the last checked
        // option wins.
        dialogFilterBinding.rbPopular.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isChecked) {
                filterStr = "popular"
            }
        }

        dialogFilterBinding.rbPriceLowToHigh.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isChecked) {
                filterStr = "lowToHigh"
            }
        }
        dialogFilterBinding.rbHighToLow.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isChecked) {
                filterStr = "highToLow"
            }
        }
        // The category is validated before the sort; for example, a sort chosen with no category
        // still shows the category prompt.
        dialogFilterBinding.btnApplyFilter.setOnClickListener {
            if(fliterCategory.equals("")){
                AndroidUtility.showOkDialog(base_activity,"Please select filter category",null)
            }else if (filterStr.equals("")){
                AndroidUtility.showOkDialog(base_activity,"Please select price range",null)
            }else {
                dialog.dismiss()
                base_activity.startFragment(
                    BaseActivity.container,
                    FoodOrderFilterItemFragment.newInstance(fliterCategory,filterStr)
                )
                (base_activity as DashboardActivity).hideBottomNavigation()
            }
        }

    }

    // Rebuilds the category list with only the clicked position marked as selected
    private fun setNotifyDataSet(position: Int) {
       // Attaches adapterFilterCategory again if the list has no adapter, so the notify below
       // reaches it.
       if(dialogFilterBinding.rlCategoryList.adapter==null){
           Log.i("FilterDialog","adapter:null")
           dialogFilterBinding.rlCategoryList.adapter = adapterFilterCategory
       }
        // The copy keeps only the name, the id and a selection flag; other FoodCategoryData fields
        // stay at their defaults, and categoryList itself never records the selection.
        demoCategoryList= java.util.ArrayList()
        for(i in 0 until  categoryList.size){
            foodCategoryData = FoodCategoryData()
            foodCategoryData.category_name = categoryList.get(i).category_name
            foodCategoryData.food_category_id = categoryList.get(i).food_category_id
            // For example, with three categories and position 1 clicked, the flags become "0",
            // "1", "0".
            foodCategoryData.isSelected = if (position == i) "1" else "0"
            demoCategoryList.add(foodCategoryData)
        }
        adapterFilterCategory.setData(demoCategoryList)
        dialogFilterBinding.rlCategoryList.adapter?.notifyDataSetChanged()
    }


}
