/*
 * Shows the summary of one food order, passed in as a Serializable through the fragment arguments.
 * newInstance stores the order under the "myOrderResponce" key. Once the activity is created,
 * afterActivityCreated hides the dashboard's bottom navigation and calls initView, which reads
 * that order back, fills the text views, shows or hides the discount and add-on sections, and
 * binds two RecyclerViews through setItemAdapter and setAddOnAdapter. onResume reports the screen
 * name to Firebase Analytics on every resume.
 */
package com.talnolia.ui.food_order_history

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.talnolia.R
import com.talnolia.databinding.FoodOrderHistoryDetailsBinding
import com.talnolia.models.responsemodels.AddOnitemList
import com.talnolia.models.responsemodels.AddressList
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.models.responsemodels.MyOrderItemList
import com.talnolia.models.responsemodels.MyOrderResponceData
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.food_order_history.adapter.FoodAddOnOrdertemDetailsAdapter
import com.talnolia.ui.food_order_history.adapter.FoodOrdertemDetailsAdapter
import com.talnolia.ui.interfaces.OnItemClickListener
import com.google.firebase.analytics.FirebaseAnalytics

class FoodOrderHistoryDetailsFragment() : BaseFragment("Order Summary") {
    private lateinit var binding: FoodOrderHistoryDetailsBinding
    private var tabTitle = kotlin.collections.ArrayList<String>()
    var filterIdStr = ""
    private var categoryList: java.util.ArrayList<FoodCategoryData>? = null
    private var address: AddressList? = null
    private  var firebaseAnalytics: FirebaseAnalytics? = null
    companion object {
        /**
         * Create the fragment through this factory so that its arguments hold the key initView
         * reads. initView's non-null cast throws if the order is missing.
         */
        fun newInstance(myOrderResponceData: MyOrderResponceData): FoodOrderHistoryDetailsFragment {
            val myFragment = FoodOrderHistoryDetailsFragment()
            val args = Bundle()
            args.putSerializable("myOrderResponce",myOrderResponceData)
            myFragment.arguments = args
            return myFragment
        }
    }



    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.food_order_history_details, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        Log.d("ACTIVITY_Recs","afterActivityCreated"+" "+base_activity.toString())
        (base_activity as DashboardActivity).hideBottomNavigation()
        initView()


    }
    private fun initView() {
        var bundle = arguments

        var myOrderResponceData = bundle?.getSerializable("myOrderResponce") as MyOrderResponceData

        binding.textOrderNo.setText("Order No: ${myOrderResponceData.food_order_id}")
        binding.textOrderStatus.setText(myOrderResponceData.food_order_status)
        binding.textOrderDate.setText(myOrderResponceData.order_date)

        binding.textPayable.setText(myOrderResponceData.payable_amount)
        // The parts are joined with commas after a leading space. Because of the safe calls, a
        // null address puts the text "null" in place of each part.
        binding.textAddress.setText(" "+myOrderResponceData.address?.address+",  "+myOrderResponceData.address?.locality+", "+myOrderResponceData.address?.district+",  "+myOrderResponceData.address?.state+",  "+myOrderResponceData.address?.pincode)

            // The delivery row is always shown, whatever the charge, unlike the discount row
            // below.
            binding.llDelivery.visibility=VISIBLE
            binding.textDeliveryPrice.setText(myOrderResponceData.delivery_charge)
            binding.viewCouponDelivery.visibility=VISIBLE
        if (!myOrderResponceData.discount_amount.isNullOrEmpty() && myOrderResponceData.discount_amount?.toDouble()!=0.0) {

            binding.llDiscount.visibility = VISIBLE
            binding.textDiscountAmount.setText(myOrderResponceData.discount_amount)
        } else {
            binding.llDiscount.visibility = GONE
        }

        // A null item list becomes an empty list, so the adapter always receives a list and the
        // RecyclerView just shows no rows.
        setItemAdapter(myOrderResponceData.items?: java.util.ArrayList())

        // The add-on heading, list and dividers are shown only when there is at least one add-on.
        // Otherwise they are all hidden, together with viewAddTwo.
        if ((myOrderResponceData.addons?.size ?: 0) >0){
            binding.recycleviewAddOnOrderHistoryDetailsItem.visibility= VISIBLE
            binding.textAddOn.visibility= VISIBLE
            binding.viewAddOn.visibility= VISIBLE
            binding.viewCouponDelivery.visibility= VISIBLE
            setAddOnAdapter(myOrderResponceData.addons?: java.util.ArrayList())
        }else{
            binding.recycleviewAddOnOrderHistoryDetailsItem.visibility= GONE
            binding.textAddOn.visibility= GONE
            binding.viewAddOn.visibility= GONE
            binding.viewAddTwo.visibility= GONE


        }
    }


    override fun afterFragmentResume() {
    }

    override fun onResume() {
        super.onResume()
        // The Analytics instance is fetched again on each resume. setCurrentScreen logs the screen
        // under this fixed name against the host activity.
        firebaseAnalytics = FirebaseAnalytics.getInstance(base_activity)
        firebaseAnalytics!!.setCurrentScreen(base_activity, "Food Order Summary", null)
    }

    /**
     * The dialog is made non-cancelable, so only its OK button closes it. That button's handler is
     * empty and relies on the default dismissal.
     */
    private fun showDialogMessage(msg: String) {
        val builder = AlertDialog.Builder(base_activity)
        builder.setTitle("Fenicia")
        builder.setMessage(msg)
        builder.setPositiveButton(
            "OK"
        ) { _, _ -> }

        val alertDialog: AlertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Rows are laid out by a LinearLayoutManager in its default vertical orientation. The click
     * listener is empty, so tapping an item does nothing.
     */
    private fun setItemAdapter(arrayList: ArrayList<MyOrderItemList>) {

        val itemAdapter =FoodOrdertemDetailsAdapter(base_activity,arrayList,
            object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {

                }
            }
        )
        binding.recycleviewOrderHistoryDetailsItem.apply {
            layoutManager = LinearLayoutManager(base_activity)
            adapter = itemAdapter
        }
    }

    /**
     * This mirrors setItemAdapter for the add-on list. It is called only when initView finds at
     * least one add-on.
     */
    private fun setAddOnAdapter(arrayList: ArrayList<AddOnitemList>) {

        val addOnAdapter =FoodAddOnOrdertemDetailsAdapter(base_activity,arrayList,
            object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {

                }
            }
        )
        binding.recycleviewAddOnOrderHistoryDetailsItem.apply {
            layoutManager = LinearLayoutManager(base_activity)
            adapter = addOnAdapter
        }
    }


}
