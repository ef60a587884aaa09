/*
 * Drives a form that either adds a new address or edits an existing one, then submits it through
 * the activity's addAddress call. The arguments packed by newInstance pick the mode. In edit mode
 * the fields are filled from the passed AddressList and its id is kept. In add mode only the name
 * and phone are filled, from the stored user details. The default checkbox state is mirrored into
 * a "1"/"0" string that is sent as is_default. Saving checks the required fields in order, shows a
 * loader and submits; a success message shows a dialog whose OK goes back, while an error hides
 * the loader and shows the error.
 */
package com.talnolia.ui.food_order_add_new_address

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FoodOrderAddAddressBinding
import com.talnolia.models.requestmodels.AddAddressRequest
import com.talnolia.models.responsemodels.AddressList
import com.talnolia.models.responsemodels.FoodCategoryData
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.food_order.addAddress
import com.talnolia.ui.interfaces.OnOkClickListener
import com.talnolia.util.AndroidUtility
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList

class FoodOrderAddAddressFragment : BaseFragment("Address") {
    private lateinit var binding: FoodOrderAddAddressBinding
    private var isEditable: Boolean = false
    private var isDefalut: Boolean = false
    private var categoryList: ArrayList<FoodCategoryData>? = null
    var filterIdStr: String = ""
    private var tabTitle: ArrayList<String> = ArrayList()
    private var foodCategoryData: FoodCategoryData? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Holds "1" or "0" and is copied straight into is_default on save.
     */
    private var marksAsDefalut:String = "0"
    /**
     * Stays empty in add mode; in edit mode it takes the model's id so the request names the
     * address being edited.
     */
    private var food_member_address_id:String = ""
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.food_order_add_address, container, false)
        return binding.root
    }

    override fun afterFragmentResume() {
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        Log.d("ACTIVITY_Recs", "afterActivityCreated $base_activity")
        (base_activity as DashboardActivity).hideBottomNavigation()
        initView()
    }

    override fun onResume() {
        super.onResume()
        firebaseAnalytics = FirebaseAnalytics.getInstance(base_activity)
        firebaseAnalytics.setCurrentScreen(base_activity, "Address", null)
    }

    private fun initView() {
        // The !! throws if the fragment was created without arguments; newInstance always sets
        // them.
        isEditable = arguments!!.getBoolean("isEditable", false)
        isDefalut = arguments!!.getBoolean("isDefault", false)
        if(isEditable){
            // This is read only in edit mode, though newInstance stores an AddressList in both
            // modes.
            val model = arguments!!.getSerializable("addressList") as AddressList
            binding.etName.setText(model.name)
            binding.textAddNewAddress.text = "Edit Address"
            food_member_address_id = model.food_member_address_id ?: ""
            binding.edtPhoneNo.setText(model.phone)
            binding.etPinCode.setText(model.pincode)
            binding.etState.setText(model.state)
            binding.etAddress.setText(model.address)
            binding.etLocality.setText(model.locality)
            binding.etCity.setText(model.district)
            // Only the exact string "1" counts as default; null or any other value clears it. This
            // overrides the isDefault argument read above.
            if (model.is_default == "1"){
                binding.ckMarksAsDefault.isChecked = true
                marksAsDefalut = "1"
                isDefalut = true
            }
            else{
                binding.ckMarksAsDefault.isChecked = false
                marksAsDefalut = "0"
                isDefalut = false
            }
        }
        else{
            val user_data = AndroidUtility.getUserDetails(base_activity)
            binding.etName.setText(user_data?.name)
            binding.edtPhoneNo.setText(user_data?.mobile)
            binding.textAddNewAddress.text = "Add New Address"
        }
        binding.llCancel.setOnClickListener {
            base_activity.doBack()
        }
        // A default address must stay default, so the checkbox is locked
        if(isDefalut){
            marksAsDefalut = "1"
            binding.ckMarksAsDefault.isChecked = true
            binding.ckMarksAsDefault.isEnabled = false
        }
        else{
            binding.ckMarksAsDefault.isEnabled = true
        }
        // The listener is attached after the box is set in code, so those earlier changes do not
        // fire it; that is why marksAsDefalut is set by hand alongside them.
        binding.ckMarksAsDefault.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                marksAsDefalut = "1"
            }
            else{
                marksAsDefalut = "0"
            }
        }
        binding.llSave.setOnClickListener {
            calledAddAddressAPi()
        }
    }
    /**
     * Serves as the success callback, so the OK button returns to the previous screen after a
     * save.
     */
    private fun showDialogMessage(msg : String){
        AndroidUtility.showOkDialog(base_activity, msg, object : OnOkClickListener{
            override fun onOkClicked() {
                base_activity.doBack()
            }
        })
    }
    /**
     * The checks run in order and stop at the first empty field, so only one message shows at a
     * time. The phone field is not checked, and text made only of spaces passes.
     */
    private fun calledAddAddressAPi() {
        if (binding.etName.text.toString().isEmpty()) {
            AndroidUtility.showOkDialog(base_activity,"Please enter your name",null)
            return
        } else if (binding.etPinCode.text.toString().isEmpty()) {
            AndroidUtility.showOkDialog(base_activity,"Please enter your PinCode",null)
            return
        } else if (binding.etState.text.toString().isEmpty()) {
            AndroidUtility.showOkDialog(base_activity,"Please enter your State",null)
            return
        } else if (binding.etAddress.text.toString().isEmpty()) {
            AndroidUtility.showOkDialog(base_activity,"Please enter your Address",null)
            return
        } else if (binding.etLocality.text.toString().isEmpty()) {
            AndroidUtility.showOkDialog(base_activity,"Please enter your Locality / Town",null)
            return
        } else if (binding.etCity.text.toString().isEmpty()) {
            AndroidUtility.showOkDialog(base_activity,"Please enter your City / District",null)
            return
        } else {
            base_activity.showLoader()
            val addAddressRequest = AddAddressRequest()
            // The !! throws if no user details are stored; a null user_id is sent as "".
            addAddressRequest.user_id = userData!!.user_id ?: ""
            addAddressRequest.address = binding.etAddress.text.toString()
            addAddressRequest.name = binding.etName.text.toString()
            addAddressRequest.pincode = binding.etPinCode.text.toString()
            addAddressRequest.phone = binding.edtPhoneNo.text.toString()
            addAddressRequest.district = binding.etCity.text.toString()
            addAddressRequest.state = binding.etState.text.toString()
            addAddressRequest.food_member_address_id = food_member_address_id
            addAddressRequest.locality = binding.etLocality.text.toString()
            addAddressRequest.is_default = marksAsDefalut
            // The first lambda receives the success message and the second the error text; only
            // the error path hides the loader here.
            base_activity.addAddress(
                addAddressRequest,
                { message -> showDialogMessage(message) },
                { error: String ->
                    base_activity.hideLoader()
                    AndroidUtility.showOkDialog(base_activity,error,null)
                })
        }
    }

    /**
     * This getter re-reads the stored details on every access instead of caching them.
     */
    val userData :UserDetails? get() = AndroidUtility.getUserDetails(base_activity)

    companion object {
        // All three values go into the bundle; an AddressList must be passed even when isEditable
        // is false.
        fun newInstance(isEditable: Boolean, addressList: AddressList, isDefault: Boolean): FoodOrderAddAddressFragment {
            val fragment = FoodOrderAddAddressFragment()
            val bundle = Bundle()
            bundle.putSerializable("addressList", addressList)
            bundle.putBoolean("isEditable", isEditable)
            bundle.putBoolean("isDefault", isDefault)
            fragment.arguments = bundle
            return fragment
        }
    }
}
