/*
 * Shows a list of food categories and three sort options, then opens a filtered item screen with
 * the chosen category id and sort key. newInstance stores the category list in the arguments, and
 * initView reads it back, builds the list adapter and wires the radio buttons and the apply
 * button. Tapping a row calls setNotifyDataSet, which gives the adapter a fresh copy of the list
 * with only the tapped entry flagged. The apply button navigates only when both a category and a
 * sort key are set. The host activity must be a DashboardActivity, or the casts throw.
 */
package com.talnolia.ui.food_order_filter_dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.R
import com.talnolia.databinding.DialogFoodFilterDialogBinding
import com.talnolia.models.responsemodels.AddressList
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.food_order.adapter.FilterCategoryAdapter
import com.talnolia.ui.food_order_filter_item.FoodOrderFilterItemFragment
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.util.AndroidUtility
import com.google.firebase.analytics.FirebaseAnalytics

class FoodOrderFilterDialogFragment : BaseFragment("Filter") {
    private lateinit var binding: DialogFoodFilterDialogBinding
    private lateinit var adapterFilterCategory: FilterCategoryAdapter
    private var demoCategoryList: ArrayList<FoodCategoryData> = ArrayList()
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var foodCategoryData: FoodCategoryData
    /**
     * Index of the highlighted row as text; empty means no row has been tapped yet.
     */
    private var lastPosition: String = ""
    private var tabTitle = ArrayList<String>()
    private lateinit var categoryList: ArrayList<FoodCategoryData>
    var filterIdStr = ""
    var categoryId = ""
    /**
     * Id of the tapped category. It stays empty if the tapped entry has no id, so apply still
     * refuses.
     */
    var fliterCategory = ""
    /**
     * Holds "popular", "lowToHigh" or "highToLow" once a radio button is checked; empty blocks
     * apply.
     */
    var filterStr = ""
    var searchingStr = ""
    private var address: AddressList? = null


    companion object {
        fun newInstance(foodCategoryData: ArrayList<FoodCategoryData>): FoodOrderFilterDialogFragment {
            val args = Bundle()
            // This key must match the one read back in initView.
            args.putSerializable("foodCategory", foodCategoryData)
            val fragment = FoodOrderFilterDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_food_filter_dialog, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        Log.d("ACTIVITY_Recs", "afterActivityCreated $base_activity")
        (base_activity as DashboardActivity).hideBottomNavigation()
        initView()
    }

    override fun onResume() {
        super.onResume()
        firebaseAnalytics = FirebaseAnalytics.getInstance(base_activity)
        // Records the screen name with analytics on each resume.
        firebaseAnalytics.setCurrentScreen(base_activity, "Food Order Filter", null /* class override */)
    }

    private fun initView() {
        // If the fragment was not built through newInstance, the arguments are null and this cast
        // throws.
        categoryList = arguments?.getSerializable("foodCategory") as ArrayList<FoodCategoryData>
        binding.rlCategoryList.layoutManager = LinearLayoutManager(base_activity)
        adapterFilterCategory = FilterCategoryAdapter(base_activity, categoryList, object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The highlight is redrawn before the tapped position and its id are stored.
                setNotifyDataSet(position)
                lastPosition = position.toString()
                fliterCategory = categoryList[position].food_category_id ?: ""
                Log.i("FilterCategoryName:", categoryList[position].category_name!!)
            }
        })
        binding.rlCategoryList.adapter = adapterFilterCategory
        // Fields outlive the view, so a view rebuilt on the same instance highlights the earlier
        // choice again.
        if (lastPosition != "") {
            setNotifyDataSet(lastPosition.toInt())
        }
        binding.rbPopular.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isChecked)
                filterStr = "popular"
        }
        binding.rbPriceLowToHigh.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isChecked)
                filterStr = "lowToHigh"
        }
        binding.rbHighToLow.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isChecked)
                filterStr = "highToLow"
        }
        /// Apply filter
        binding.btnApplyFilter.setOnClickListener { view ->
            if (fliterCategory == "") {
                AndroidUtility.showOkDialog(base_activity, "Please select filter category", null)
            } else if (filterStr == "") {
                AndroidUtility.showOkDialog(base_activity, "Please select price range", null)
            } else {
                // Category id and sort key go to the item screen, which replaces this one in the
                // shared container.
                base_activity.startFragment(BaseActivity.container, FoodOrderFilterItemFragment.newInstance(fliterCategory, filterStr))
                (base_activity as DashboardActivity).hideBottomNavigation()
            }
        }
    }

    /**
     * Builds a new list copying only name and id from categoryList, with isSelected "1" at the
     * given position and "0" everywhere else. For example, with three categories and position 1
     * the flags are "0", "1", "0". A position outside the list leaves every flag at "0".
     * categoryList itself is left unchanged, so row indexes keep pointing at the same categories.
     */
    private fun setNotifyDataSet(position: Int) {
        // Puts the adapter back if the list has lost it, so the refresh below has something to
        // redraw.
        if (binding.rlCategoryList.adapter == null) {
            Log.i("FilterDialog", "adapter:" + "null")
            binding.rlCategoryList.adapter = adapterFilterCategory
        }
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
        // Redraws every row so the old highlight is cleared as well.
        binding.rlCategoryList.adapter?.notifyDataSetChanged()
    }

    override fun afterFragmentResume() {
    }
}
