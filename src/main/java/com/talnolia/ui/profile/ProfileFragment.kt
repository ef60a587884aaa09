/*
 * Shows and edits the signed-in user's profile inside the dashboard. On activity creation it
 * fetches the profile, caches it as JSON under "user_details" in Prefs and fills the form, then
 * wires click handlers for gender, birth date, photo and submit. Gender is kept in the gender
 * field as an "M"/"F" code while the label shows the word. A cropped photo is held as a File in
 * mUserImage until submit, which checks fields in a fixed order and sends a SignUpRequest plus the
 * optional image. The reply is cached again and the dashboard's setUserData is called.
 */
package com.talnolia.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.bruce.pickerview.popwindow.DatePickerPopWin
import com.bumptech.glide.Glide
import com.talnolia.R
import com.talnolia.databinding.FragmentProfileBinding
import com.talnolia.models.requestmodels.SignUpRequest
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dialog.CustomBottomSheetDialog
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.util.AndroidUtility
import com.talnolia.util.Prefs
import com.talnolia.util.RealPathUtil
import com.google.gson.Gson
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

class ProfileFragment : BaseFragment("Profile") {

    private lateinit var binding: FragmentProfileBinding
    /**
     * Set only by the profile fetch and null until it answers, so setData and the update read it
     * null-safely.
     */
    private var userDetails: UserDetails? = null
    /**
     * Holds "M" or "F" as sent to the server; it is null until the profile loads or a choice is
     * made, and the update then sends an empty string.
     */
    private var gender: String? = null
    /**
     * Set only when the cropped image resolves to an existing file; null means the update goes out
     * without a new photo.
     */
    private var mUserImage: File? = null

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        return binding.root
    }


    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        // The fetch starts before the listeners are set; setData runs later in its callback and
        // overwrites whatever the form holds by then.
        callGetProfileApi()
        initView()
    }

    /**
     * Assumes the host is DashboardActivity; any other host throws ClassCastException here.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showBottomNavigation()
    }

    private fun initView() {

        binding.tvGender.setOnClickListener {
            showBottomSheetDialog()
        }
        binding.tvDateOfBirth.setOnClickListener {
            showDatePicker()
        }
        binding.ivProfileImage.setOnClickListener {
            showImagePicker()
        }
        binding.ivNext.setOnClickListener { validateAndUpdate() }

    }

    private fun setData() {

        binding.edtFirstName.setText(userDetails?.name)
        binding.edtlastName.setText(userDetails?.last_name)
        binding.edtEmail.setText(userDetails?.email)
        binding.tvDateOfBirth.setText(userDetails?.dob)
        binding.edtAddress.setText(userDetails?.address)
        binding.tvPhoneNumber.setText(userDetails?.mobile)
        gender = userDetails?.gender
        // Any value other than "M", null included, shows Female.
        if (gender == "M") {
            binding.tvGender.setText("Male")
        } else {
            binding.tvGender.setText("Female")
        }
        // A URL naming No_Image_Available.jpg is replaced by the local user icon; any other value,
        // null included, goes to Glide with that icon as placeholder.
        if (userDetails?.profile_image != null
            && userDetails?.profile_image!!.contains("No_Image_Available.jpg")
        ) {
            Glide.with(this)
                .load(R.drawable.ic_user_name)
                .placeholder(R.drawable.ic_user_name)
                .into(binding.ivProfileImage)

        } else {
            Glide.with(this)
                    .load(userDetails?.profile_image)
                    .placeholder(R.drawable.ic_user_name)
                    .into(binding.ivProfileImage)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only crop results are handled; they arrive here because showImagePicker starts the crop
        // with this fragment.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val resultUri = result.uri
                    setImage(resultUri)
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    val error = result.error
                }
            }
        }

    }

    private fun showBottomSheetDialog() {
        val genderList = ArrayList<String>()
        genderList.add("Male")
        genderList.add("Female")

        val customBottomSheetDialog =
                CustomBottomSheetDialog(base_activity, genderList, object : OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        binding.tvGender.setText(genderList.get(position))
                        // Position maps to the code by list order: 0 (Male) gives "M", anything
                        // else gives "F". Reordering genderList would mismatch label and code.
                        gender = if (position == 0) {
                            "M"
                        } else {
                            "F"
                        }
                    }
                })
        customBottomSheetDialog.show()
    }


    private fun showImagePicker() {
        // Square crop; the result comes back through onActivityResult.
        CropImage.activity()
                .setAspectRatio(1, 1)
                .start(base_activity, this)
    }


    private fun setImage(uri: Uri) {
        // The content URI is turned into a path so the upload can send a File. The preview loads
        // straight from the URI, so it shows even when that file is missing, and mUserImage then
        // keeps its earlier value.
        val realPath: String = RealPathUtil.getRealPath(base_activity, uri)
        val userImage = File(realPath)

        Glide.with(this)
                .load(uri)
                .into(binding.ivProfileImage)
        if (userImage.exists()) {
            mUserImage = userImage
        }
    }

    private fun showDatePicker() {

        // Today's date, in the yyyy-MM-dd form the picker starts on.
        val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)

        val pickerPopWin = DatePickerPopWin.Builder(base_activity,
                DatePickerPopWin.OnDatePickedListener { year, month, day, dateDesc ->
                    val endDate = (day.toString() + "/"
                            + month + "/"
                            + year)
                    // The picked parts are joined as day/month/year. For example, day 5, month 3
                    // and year 1990 give "5/3/1990". That string goes through formatDateFromString
                    // with dd/MM/yyyy as both input and output pattern before it reaches the
                    // label.
                    binding.tvDateOfBirth.setText(AndroidUtility.formatDateFromString("dd/MM/yyyy",
                            "dd/MM/yyyy", endDate))
                }).textConfirm("CONFIRM") //text of confirm button
                .textCancel("CANCEL") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(24)

                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#F68310")) //color of confirm button
                .minYear(1950) //min year in loop
                .maxYear(2550) // max year in loop
                .showDayMonthYear(true) // shows like dd mm yyyy
                .dateChose(currentDate) // date chose when init popwindow
                .build()
        pickerPopWin.showPopWin(base_activity)
    }


    private fun validateAndUpdate() {
        val strName = binding.edtFirstName.text.toString().trim()
        val strLastName = binding.edtlastName.text.toString().trim()
        val strEmail = binding.edtEmail.text.toString().trim()
        val strDOB = binding.tvDateOfBirth.text.toString().trim()
        val strAddress = binding.edtAddress.text.toString().trim()

        // Checks run top to bottom, and only the first failing one shows a dialog; nothing is sent
        // unless all pass.
        if (strName == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter your first name", null)
        } else if (strLastName == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter your last name", null)
        } else if (strEmail == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter your email", null)
        } else if (!AndroidUtility.isValidEmail(strEmail)) {
            AndroidUtility.showOkDialog(base_activity, "Please enter a valid email", null)
        } else if (gender == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter your gender", null)
        } else if (strDOB == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter your date of birth", null)
        } else if (!checkBirthday(strDOB)) {
            AndroidUtility.showOkDialog(base_activity, "User must be 18 years or greater", null)
        } else if (strAddress == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter your location", null)
        } else {
            val mSignUpRequest = SignUpRequest()
            mSignUpRequest.name = strName
            mSignUpRequest.last_name = strLastName
            mSignUpRequest.email = strEmail
            // Mobile is not editable here, so the loaded value is resent, or an empty string if
            // the profile never loaded.
            mSignUpRequest.mobile = userDetails?.mobile ?: ""
            mSignUpRequest.dob = strDOB
            mSignUpRequest.gender = gender ?: ""
            mSignUpRequest.address = strAddress
            callUpdateProfileApi(mSignUpRequest)
        }
    }

    private fun callUpdateProfileApi(mSignUpRequest: SignUpRequest) {
        base_activity.updateProfile(mSignUpRequest, mUserImage, {
            // Expects the reply's "user" array to hold at least one element; only index 0 is used.
            val userObject = it.getAsJsonArray("user")
            // This local userDetails shadows the field, so the field keeps the fetched object
            // while Prefs gets the updated one.
            val userDetails = Gson().fromJson(userObject.get(0), UserDetails::class.java)
            val strData = Gson().toJson(userDetails)
            // Written under the same key as the fetch, before setUserData is called.
            Prefs.with(base_activity).write("user_details", strData)
            (base_activity as DashboardActivity).setUserData()
            AndroidUtility.showOkDialog(base_activity, "Profile updated successfully", null)
        }, {
            // The failure callback hands over the message string shown in the dialog.
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }


    // The age from the dd/MM/yyyy date counts this year's birthday only once it has come.
    private fun checkBirthday(birthday: String): Boolean {
        // The age is cut to an Int. A user who is exactly 18 passes, and one who is 17 fails.
        return AndroidUtility.getAge(birthday).toInt() >= 18
    }

    private fun callGetProfileApi() {
        base_activity.getProfile({
            val userObject = it.getAsJsonArray("user")
            val gson = Gson()
            // Kept in the field so later submits can reuse its mobile number.
            userDetails = gson.fromJson(userObject.get(0), UserDetails::class.java)
            val strData = gson.toJson(userDetails)
            Prefs.with(base_activity).write("user_details", strData)
            // Runs only after the cache write; a failed fetch leaves the form empty and just shows
            // the error.
            setData()

        }, {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }


}
