/*
 * Shows one food item's details and lets the user pick a variant, add-ons and a quantity before
 * putting the item into the booking held on the application object. The food id comes from the
 * fragment arguments set by newInstance. initView wires the buttons and requests the details, and
 * the response callback keeps either the cart's entry for that id or the first returned item.
 * setData fills the views and builds the variant radio buttons and the add-on grid, and
 * calculateTotalPrice recomputes the shown total whenever the variant, add-ons or quantity change.
 * The kept FoodData object is the state every handler changes, and it is what gets stored in the
 * cart.
 */
package com.talnolia.ui.menu

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentMenuDetailsBinding
import com.talnolia.models.FoodIdRequest
import com.talnolia.models.responsemodels.AddOn
import com.talnolia.models.responsemodels.FoodData
import com.talnolia.models.responsemodels.FoodListResponse
import com.talnolia.models.responsemodels.Variant
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.menu.adapter.AddOnAdapter
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import me.himanshusoni.quantityview.QuantityView

class MenuDetailsFragment : BaseFragment("Mushroom Pizza") {
    private fun getFoodId(): String {
        // Falls back to an empty string when the arguments or the key are missing, so the request
        // and the cart lookup always get a non-null id.
        return this.arguments?.getString("FoodId", "")?:""
    }

    lateinit var mAddOnAdapter: AddOnAdapter
    private var mVariantList: ArrayList<Variant>? = null
    private var mFoodData: FoodData? = null
    private var mAddOnList: ArrayList<AddOn>? = null
    /**
     * Index into mVariantList of the chosen variant. It starts at 0, so the first variant prices
     * the item until a default flag or a user choice replaces it.
     */
    private var variantPosition: Int = 0
    private lateinit var binding: FragmentMenuDetailsBinding
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_details, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.llBottom.tvContinue.setText("add to cart")
        binding.llBottom.tvContinue.setOnClickListener {
            // A zero quantity only shows the dialog and leaves the cart unchanged.
            if (binding.quantityView.quantity == 0) {
                AndroidUtility.showOkDialog(
                    base_activity,
                    "please add quantity to the food",
                    null
                )
            } else {
                val mTalnoLiaApplication = base_activity.applicationContext as TalnoLiaApplication
                // The list is created only when mBookingDetails exists. If mBookingDetails is
                // null, every safe call below is skipped and nothing is stored, while doBack still
                // runs.
                if (mTalnoLiaApplication.mBookingDetails?.foodList== null)
                    mTalnoLiaApplication.mBookingDetails?.foodList = ArrayList()
                var isInCart = false
                // Every cart entry with the same foodId is replaced by the current mFoodData, so
                // an item already in the cart is updated rather than duplicated. Only an id with
                // no match is appended.
                for (i in 0 until (mTalnoLiaApplication.mBookingDetails?.foodList?.size
                    ?: 0)) {
                    val foodId = mTalnoLiaApplication.mBookingDetails?.foodList?.get(i)?.foodId

                    if (foodId == (mFoodData?.foodId)) {
                        mTalnoLiaApplication.mBookingDetails?.foodList?.set(i, mFoodData?:FoodData())
                        isInCart = true
                    }
                }
                if (!isInCart) {
                    mTalnoLiaApplication.mBookingDetails?.foodList?.add(
                        mFoodData?:FoodData()
                    )
                }
                // Serialises the whole booking for the verbose log.
                val json: String =
                    Gson().toJson(mTalnoLiaApplication.mBookingDetails)
                Log.v("tag", json)
                (base_activity as DashboardActivity).doBack()
            }
        }

        binding.quantityView.setOnQuantityChangeListener(object : QuantityView.OnQuantityChangeListener {
            override fun onQuantityChanged(
                oldQuantity: Int,
                newQuantity: Int,
                programmatically: Boolean
            ) {
                // Stores the new count on mFoodData so it travels with the item into the cart,
                // then refreshes the total. The programmatically flag is ignored.
                mFoodData?.quantity =newQuantity
                calculateTotalPrice()
            }

            override fun onLimitReached() {}
        })
        getFoodDetails()
    }

    private fun getFoodDetails() {
        val mFoodIdRequest = FoodIdRequest()
        mFoodIdRequest.food_id = getFoodId()
        base_activity.getFoodDetails(mFoodIdRequest, { jsonObject ->
            val mFoodListResponse = Gson().fromJson(
                jsonObject,
                FoodListResponse::class.java
            )
            // When the response has no items, nothing is shown.
            if (mFoodListResponse.mFoodList != null && mFoodListResponse.mFoodList?.size ?: 0 > 0) {
                val mTalnoLiaApplication = base_activity.applicationContext as TalnoLiaApplication
                val mFoodDataList = mTalnoLiaApplication.mBookingDetails?.foodList
                if (mFoodDataList != null && mFoodDataList.size > 0) {
                    // singleOrNull gives null when the cart holds zero entries or several entries
                    // with this id, and in that case the first server item is used. Otherwise the
                    // cart copy, with its saved quantity and selections, is reused.
                    mFoodData = mFoodDataList.filter { it.foodId == getFoodId() }.singleOrNull()
                }
                if (mFoodData == null) {
                    mFoodData =
                        mFoodListResponse.mFoodList?.get(0) ?: FoodData()
                }
                setData()
            }
        }) { errorMessage -> AndroidUtility.showOkDialog(base_activity, errorMessage, null) }
    }

    private fun setData() {
        // A null saved quantity is shown as 1.
        binding.quantityView.quantity = mFoodData?.quantity?:1
        base_activity.setTv_title(if (mFoodData != null) mFoodData?.name ?: "" else "")
        binding.tvMenuDesc.text = mFoodData?.description
        Glide.with(base_activity).load(mFoodData?.image).into(binding.menuDetailsImage)

        //Set Variant
        if (mFoodData?.mVariantList != null && (mFoodData?.mVariantList?.size ?: 0) > 0) {
            mVariantList = mFoodData?.mVariantList
            for (i in 0 until (mFoodData?.mVariantList?.size ?: 0)) {
                val isDefault = mFoodData?.mVariantList?.get(i)?.isDefault
                // Each variant flagged "1" is marked selected and moves variantPosition, so if
                // several are flagged the last one sets the price.
                if (isDefault.equals("1", ignoreCase = false)) {
                    mFoodData?.mVariantList?.get(i)?.isSelected = true
                    variantPosition = i
                }
                binding.radioGroupSize.addView(addRadioButton(i, mFoodData?.mVariantList?.get(i)?:Variant()))
            }
        } else {
            binding.tvSelectsize.visibility = View.GONE
            binding.radioGroupSize.visibility = View.GONE
        }
        if (mFoodData?.mAddOnList != null && mFoodData?.mAddOnList?.size ?: 0 > 0) {
            mAddOnList = mFoodData?.mAddOnList
            setAddOnAdapter(mFoodData?.mAddOnList?: arrayListOf())
        } else {
            binding.tvSelectCruste.visibility = View.GONE
            binding.rvSelectCrust.visibility = View.GONE
        }

        // Radio button ids equal the variant indexes (see addRadioButton), so the checked id
        // serves directly as variantPosition.
        binding.radioGroupSize.setOnCheckedChangeListener { radioGroup, checkedId ->
            val radioButton = radioGroup.findViewById<RadioButton>(checkedId)
            if (radioButton.isChecked) {
                variantPosition = radioButton.id
                calculateTotalPrice()
            }
        }
        calculateTotalPrice()
    }

     fun calculateTotalPrice() {
         // Total = (variant price + sum of selected add-on prices) × quantity. For example,
         // variant 200, two selected add-ons at 30 and 20, and quantity 2 give (200 + 50) × 2 =
         // 500.0. With no variants the base is 0.0.
         var totalPrice:Double = mVariantList?.get(variantPosition)?.foodVariantPrice?.toDouble() ?:0.0
        var addOnsPrice: Double = 0.0
        for (i in 0 until (mAddOnList?.size?:0)) {
            val addOn = mAddOnList?.get(i)
            if (addOn != null && addOn.isSelected) {
                addOnsPrice += addOn.addonPrice?.toDouble() ?:0.0
            }
        }
        totalPrice += addOnsPrice
        totalPrice *= binding.quantityView.quantity
        // The Double is concatenated directly, so a whole amount prints with a trailing ".0", as
        // in "500.0".
        binding.llBottom.tvTotalPrice.text =
            getString(R.string.rupee_sign) + " " + totalPrice + " total amount"
    }

    /**
     * Inflates one size row without a parent, and setData adds the row to radioGroupSize. Using
     * the position as both tag and id is what the checked-change listener relies on.
     */
    private fun addRadioButton(position: Int, variant: Variant): View {
        val v = LayoutInflater.from(base_activity).inflate(R.layout.adapter_size, null)
        val radSize = v.findViewById<RadioButton>(R.id.radSize)
        radSize.tag = position
        radSize.id = position
        radSize.text = variant.foodVariantName
        radSize.isChecked = variant.isSelected
        return v
    }

    private fun setAddOnAdapter(addOnList:ArrayList<AddOn>) {
        mAddOnAdapter = AddOnAdapter(base_activity, addOnList, object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (view.id == R.id.rlCrushName) {
                    // Flips isSelected only at the clicked position and leaves the others
                    // unchanged, so several add-ons can be selected at once.
                    for (i in addOnList.indices) {
                        if (i == position) addOnList[i].isSelected =
                            !addOnList[i].isSelected
                    }
                    mAddOnAdapter.notifyDataSetChanged()
                    calculateTotalPrice()
                }
            }
        })
        (binding.rvSelectCrust.layoutManager as GridLayoutManager).spanCount = 2
        binding.rvSelectCrust.adapter = mAddOnAdapter
    }

    companion object{
        /**
         * Stores the id under "FoodId", the same key getFoodId reads.
         */
        fun newInstance(foodId: String): MenuDetailsFragment {
            val myFragment = MenuDetailsFragment()
            val args = Bundle()
            args.putString("FoodId", foodId)
            myFragment.setArguments(args)
            return myFragment
        }
    }

    override fun afterFragmentResume() {
    }
}
