/*
 * Shows food categories as a horizontal row of radio items and the foods of the selected category
 * as a vertical list, and keeps the booking's food list and displayed total in step with the
 * quantities chosen. Loading runs as a chain: the fragment fetches categories, preselects the
 * first one and fetches its foods, and each later category tap fetches again. Each food response
 * replaces adapterFoodList, which the search box filters. Quantity changes edit bookingFoodList
 * and then recompute the footer total. Skip and Continue both open the cart screen.
 */
package com.talnolia.ui.menu

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentMenuBinding
import com.talnolia.models.Category
import com.talnolia.models.CategoryRequest
import com.talnolia.models.FoodCategoryResponse
import com.talnolia.models.responsemodels.FoodData
import com.talnolia.models.responsemodels.FoodListResponse
import com.talnolia.ui.addToCart.AddToCartFragment
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.menu.adapter.MenuListAdapter
import com.talnolia.ui.menu.adapter.MenuTypeAdapter
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

class MenuListFragment : BaseFragment("select menu") {

    /**
     * Full, unfiltered food list from the latest getMenuList response, so each search filters from
     * it; null until a response arrives.
     */
    private var adapterFoodList: ArrayList<FoodData>? = null
    /**
     * The application's booking food list when one exists, otherwise a new empty list; quantity
     * taps add, update or remove entries here.
     */
    private var bookingFoodList: ArrayList<FoodData>? = null
    /**
     * Assigned only in setMenuTypeAdapter, so reading it before categories have loaded throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mMenuTypeAdapter: MenuTypeAdapter
    private lateinit var mMenuListAdapter: MenuListAdapter
    /**
     * Set in getLayout; every other method reads it, so they can only run after the view has been
     * inflated.
     */
    private lateinit var binding: FragmentMenuBinding;

    /**
     * The view is inflated with attachToParent false, because the fragment framework attaches the
     * returned root itself.
     */
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_menu,
            container,
            false
        )
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
     }

    override fun afterFragmentResume() {
     }

    private fun initView() {

        // Skip and Continue start the same AddToCartFragment in BaseActivity.container.
        binding.tvSkip.setOnClickListener {
            (base_activity as DashboardActivity).startFragment(
                BaseActivity.container,
                AddToCartFragment.newInstance(),
                false
            )
        }
        binding.llBottom.tvContinue.setOnClickListener {

            (base_activity as DashboardActivity).startFragment(
                BaseActivity.container,
                AddToCartFragment.newInstance(),
                false
            )
        }

        // Either mBookingDetails or its foodList may be null; both cases fall back to the empty
        // list below.
        bookingFoodList = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.foodList
        if (bookingFoodList == null) {
            bookingFoodList = arrayListOf()
        }

        binding.edtSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The listener searches only on the search action and returns false for other actions, so
        // their default handling still runs.
        binding.edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMenuList()
                    return true
                }
                return false
            }
        })

        // Starts the load chain; the food list is requested only after categories arrive.
        getMenuCategoryList()
    }

    private fun searchMenuList() {
        val mKeyWord = binding.edtSearch.text.toString().trim()
        // Filters the whole list last loaded, so each search starts afresh and an empty keyword
        // matches every item with a non-null name; items with a null name are always dropped.
        // Before any list has loaded there is nothing to search.
        setMenuListAdapter((adapterFoodList ?: return).filter {
            it.name?.contains(mKeyWord, true) ?: false
        } as ArrayList<FoodData>)
    }

    /**
     * A new adapter is built for every list shown, so position in the click callback always
     * indexes the list currently displayed, which may be a search result.
     */
    private fun setMenuListAdapter(mFoodList: ArrayList<FoodData>) {
        mMenuListAdapter =
            MenuListAdapter(base_activity, mFoodList, object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {

                    when (view.id) {
                        R.id.quantityView -> {
                            // Keep the booking list in sync with the quantity chosen in the list
                            if ((bookingFoodList?.size ?: 0) > 0) {
                                // A quantity of zero removes the first booking entry with the same
                                // foodId; the break stops the loop right after removeAt, so later
                                // indices are not read against the shortened list.
                                if ((mFoodList[position].quantity ?: 0) == 0) {
                                    for (i in 0 until (bookingFoodList?.size ?: 0)) {
                                        if (bookingFoodList?.get(i)?.foodId == mFoodList[position].foodId) {
                                            bookingFoodList?.removeAt(i)
                                            break
                                        }
                                    }
                                } else {
                                    // Otherwise every booking entry with a matching foodId takes
                                    // the new quantity, and the item is appended only if none
                                    // matched. Example: booking holds foodId "7" with quantity 1
                                    // and the user picks 3, so that entry becomes 3; foodId "9"
                                    // with quantity 2 is not present, so it is appended.
                                    var isAvailable = false
                                    for (i in 0 until (bookingFoodList?.size ?: 0)) {
                                        if (bookingFoodList?.get(i)?.foodId == mFoodList[position].foodId) {
                                            isAvailable = true
                                            bookingFoodList?.get(i)?.quantity =
                                                mFoodList[position].quantity

                                        }
                                    }
                                    if (!isAvailable) {
                                        bookingFoodList?.add(mFoodList[position])

                                    }
                                }

                            } else {
                                // With an empty booking list the item is appended without checking
                                // its quantity.
                                bookingFoodList?.add(mFoodList[position])


                            }
                            calculateTotalPrice()
                        }

                        // Opens the detail screen for the tapped food, passing "" when its foodId
                        // is null.
                        R.id.tvAdd -> {
                            (base_activity as DashboardActivity).startFragment(
                                BaseActivity.container,
                                MenuDetailsFragment.newInstance(mFoodList[position].foodId ?: ""),
                                false
                            )
                        }
                    }
                }
            }
            )
        val layoutManager = LinearLayoutManager(base_activity, LinearLayoutManager.VERTICAL, false)
        binding.rvMenuList.layoutManager = layoutManager
        binding.rvMenuList.adapter = mMenuListAdapter
    }

    private fun setMenuTypeAdapter(categoryList: ArrayList<Category>) {
        mMenuTypeAdapter = MenuTypeAdapter(base_activity, categoryList, object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                when (view.id) {
                    R.id.radMovieType -> {

                        // Keeps exactly one category selected. Example: tapping position 2 of 4
                        // leaves only index 2 true.
                        for (mPosition in 0 until categoryList.size) {
                            if (mPosition == position) {
                                categoryList[mPosition].isSelected = true
                            } else {
                                categoryList[mPosition].isSelected = false
                            }
                        }
                        // A full refresh is used because both the old and the new radio rows
                        // change.
                        mMenuTypeAdapter.notifyDataSetChanged()

                        // Loads the tapped category's foods, using "" when its id is null.
                        getMenuList(categoryList[position].category_id ?: "")
                    }
                }
            }
        }
        )
        // The RecyclerView must already have a LinearLayoutManager, which is not created here;
        // otherwise this cast throws.
        val layoutManager = binding.rvMenuType.layoutManager as LinearLayoutManager
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvMenuType.adapter = mMenuTypeAdapter
    }

    private fun getMenuCategoryList() {
        // The first lambda receives the JSON on success and the second receives an error message
        // that is shown in a dialog.
        base_activity.getFoodCategory({ jsonObject ->
            val mFoodCategoryResponse =
                Gson().fromJson(jsonObject, FoodCategoryResponse::class.java)
            val categoryList = mFoodCategoryResponse.categoryList

            // The first category is marked selected and its foods are requested, so the screen
            // opens with a list; a null or empty category list shows a generic error dialog
            // instead.
            if (categoryList != null && categoryList.size > 0) {
                categoryList?.get(0)?.isSelected = true
                setMenuTypeAdapter(categoryList ?: arrayListOf())
                getMenuList(categoryList?.get(0)?.category_id ?: "")

            } else {
                AndroidUtility.showOkDialog(
                    base_activity,
                    getString(R.string.something_went_wrong),
                    null
                )
            }
        }, { errorMessage ->
            AndroidUtility.showOkDialog(
                base_activity,
                errorMessage,
                null
            )
        })
    }

    /**
     * Internal, so code elsewhere in the module can trigger a reload for a category id.
     */
    internal fun getMenuList(mCategoryId: String) {
        val mCategoryRequest = CategoryRequest()
        mCategoryRequest.category_id=mCategoryId

        base_activity.getFoodList(mCategoryRequest, { jsonObject ->
            val mFoodListResponse =
                Gson().fromJson(jsonObject, FoodListResponse::class.java)
            val mFoodList = mFoodListResponse.mFoodList
            // Stored even when null or empty, replacing the previous category's list, so searches
            // only ever cover the latest category.
            adapterFoodList = mFoodList

            // Parsed as (mFoodList?.size ?: 0) > 0, because the elvis operator binds tighter than
            // >, so a null list counts as empty.
            if (mFoodList?.size ?: 0 > 0) {
                setMenuListAdapter(mFoodList ?: arrayListOf())
                // Shows the total of the application's booking list as soon as the foods appear,
                // including selections made before this load.
                calculateTotalFoodPrice()

                setVisibility(true)

            } else {
                setVisibility(false)
            }
        }, { errorMessage ->
            setVisibility(false)
            AndroidUtility.showOkDialog(
                base_activity,
                errorMessage,
                null
            )
        })
    }


    /**
     * Exactly one of the list and the no-data text is visible after each call.
     */
    private fun setVisibility(isVisible: Boolean) {

        if (isVisible) {
            binding.tvNoData.visibility = View.GONE
            binding.rvMenuList.visibility = View.VISIBLE
        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.rvMenuList.visibility = View.GONE
        }
    }

    /**
     * Totals the booking list as calculateTotalFoodPrice does: selected variant prices, or the
     * price when there are no variants, times quantity, plus each selected add-on once; a missing
     * price or quantity counts as zero. Example: prices 120 and 80 with quantities 2 and 1 give
     * 320.0.
     */
    private fun calculateTotalPrice() {
        // A missing booking list gives zero items, so the total shows 0.0.
        val totalCount: Int = bookingFoodList?.size ?: 0
        var totalPrice = 0.0
        if (totalCount > 0) {
            for (i in 0 until totalCount) {
                val food = bookingFoodList?.get(i)
                val variants = food?.mVariantList ?: arrayListOf()
                val price = if (variants.size > 0) variants.filter { it.isSelected }.sumOf {
                    it.foodVariantPrice?.toDouble() ?: 0.0
                } else food?.price?.toDouble() ?: 0.0
                totalPrice += price * (food?.quantity ?: 0) + (food?.mAddOnList ?: arrayListOf())
                    .filter { it.isSelected }.sumOf { it.addonPrice?.toDouble() ?: 0.0 }
            }

        }

        // The Double is concatenated as is, so 320.0 appears as "320.0" after the rupee sign.
        binding.llBottom.tvTotalPrice.text =
            getString(R.string.rupee_sign) + " " + totalPrice + " total amount"
    }
    /**
     * Totals the application's booking list: selected variant prices times quantity, or the base
     * price times quantity when there are no variants, plus each selected add-on once.
     * Example: variant 150 with quantity 2 plus add-on 30 gives 330.0.
     */
    private fun calculateTotalFoodPrice() {
        var totalPrice = 0.0
        val mBookingDetails = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
        val foodList = mBookingDetails?.foodList

        // A null or empty booking list leaves the total at 0.0.
        if (foodList != null && foodList.size > 0) {
            for (i in foodList.indices) {
                val food: FoodData = foodList[i]
                if (food != null) {
                    if (food.mVariantList != null && (food.mVariantList ?: arrayListOf()).size > 0) {
                        for (j in 0 until (food.mVariantList?.size ?: 0)) {
                            val variantData = food.mVariantList?.get(j)
                            if (variantData != null) {
                                if (variantData.isSelected) {
                                    totalPrice += (variantData.foodVariantPrice?.toDouble() ?: 0.0) * (food.quantity
                                        ?: 0)

                                }
                            }
                        }
                    } else {
                        totalPrice += (food?.price?.toDouble() ?: 0.0) * (food.quantity ?: 0)
                    }
                    if (food.mAddOnList != null && (food.mAddOnList ?: arrayListOf()).size > 0) {
                        for (j in 0 until (food.mAddOnList?.size ?: 0)) {
                            val addonData = food.mAddOnList?.get(j)
                            if (addonData != null) {
                                if (addonData.isSelected) {
                                    totalPrice += addonData.addonPrice?.toDouble() ?: 0.0

                                }
                            }
                        }
                    }
                }
            }
        }
        binding.llBottom.tvTotalPrice.text =
            getString(R.string.rupee_sign) + " " + totalPrice + " total amount"
    }
    companion object {

        /**
         * Takes no arguments; all state comes from the application and the network calls.
         */
        fun newInstance(): MenuListFragment {
            return MenuListFragment()
        }

    }

}
