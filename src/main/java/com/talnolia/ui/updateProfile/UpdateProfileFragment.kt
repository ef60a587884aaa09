/*
 * Completes a sign-up by adding gender, date of birth, location and an optional cropped profile
 * image to a SignUpRequest passed in through the fragment arguments. Clicks fill in the fields:
 * the bottom sheet sets gender, the date picker sets the date text, and the crop result sets
 * mUserImage. On submit, validateAndSignUp checks the inputs, then gets a device token from Prefs
 * or generates one, and only then calls signUp. If the call succeeds, the first returned user is
 * saved to Prefs as JSON, and ThankYouFragment is shown after the OK dialog.
 */
package com.talnolia.ui.updateProfile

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
import com.talnolia.databinding.FragmentUpdateProfileBinding
import com.talnolia.models.requestmodels.SignUpRequest
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.LoginBaseFragment
import com.talnolia.ui.dialog.CustomBottomSheetDialog
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.interfaces.OnOkClickListener
import com.talnolia.ui.login.LoginActivity
import com.talnolia.ui.login.generateDeviceToken
import com.talnolia.ui.signup.signUp
import com.talnolia.ui.thankyou.ThankYouFragment
import com.talnolia.util.AndroidUtility
import com.talnolia.util.Prefs
import com.talnolia.util.RealPathUtil
import com.talnolia.util.DEVICE_TYPE
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

class UpdateProfileFragment : LoginBaseFragment("Signup Step 2") {

    private lateinit var binding: FragmentUpdateProfileBinding
    /**
     * Stays null unless a crop result resolves to an existing file; signUp receives it as it is,
     * so sign-up can go ahead without an image.
     */
    private var mUserImage: File? = null
    /**
     * Holds the code "M" or "F", not the label shown; while it is still null, validation stops at
     * the gender check.
     */
    private var gender: String? = null
    /**
     * Copied once from the arguments in initView, then filled in by validateAndSignUp before it is
     * sent.
     */
    private lateinit var mSignUpRequest: SignUpRequest

    companion object {
        fun newInstance(signUpRequest: SignUpRequest): UpdateProfileFragment = UpdateProfileFragment().apply {
            val args = Bundle()
            // The key must match the one the signUpRequest getter reads back.
            args.putParcelable("SIGNUP_REQUEST", signUpRequest)
            arguments = args
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_profile, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) = initView()

    override fun afterFragmentResume() {}

    private val signUpRequest: SignUpRequest
        get() {
            // Each read goes back to the arguments; if the arguments or the key are missing, an
            // empty SignUpRequest is returned instead of null.
            return arguments?.getParcelable("SIGNUP_REQUEST") ?: SignUpRequest()
        }

    private fun initView() {
        binding.ivNext.setOnClickListener { validateAndSignUp() }

        binding.tvSubmit.setOnClickListener { validateAndSignUp() }

        binding.tvGender.setOnClickListener { showBottomSheetDialog() }

        binding.tvDateOfBirth.setOnClickListener { showDatePicker() }

        binding.rlProfileImage.setOnClickListener { showImagePicker() }

        // initView sets this; validateAndSignUp uses it and is reached only from the click
        // listeners above.
        mSignUpRequest = signUpRequest

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the crop activity's request code is handled; other results are ignored here.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Only the two cases below are handled; a cancelled crop matches neither, so the
            // current image is kept.
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val resultUri = result.uri
                    setImage(resultUri)
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    val error = result.error
                    AndroidUtility.showOkDialog(base_activity, getString(R.string.something_went_wrong), null)
                }
            }
        }
    }

    private fun showImagePicker() {
        CropImage.activity()
                .setAspectRatio(1, 1)
                .start(base_activity, this)
    }

    private fun setImage(fileUri: Uri) {
        val originalImagePath = RealPathUtil.getRealPath(base_activity, fileUri)
        val file = File(originalImagePath)
        // The preview loads straight from the URI either way, but the upload file is kept only if
        // the resolved path exists.
        Glide.with(this).load(fileUri).into(binding.profileImage)
        if (file.exists()) mUserImage = file
    }

    private fun validateAndSignUp() {
        // The checks run in order, and only the first one that fails shows a dialog; with both
        // gender and date empty, only the gender message appears.
        val dob = binding.tvDateOfBirth.text.toString()
        val address = binding.edtLocation.text.toString()

        if (gender.isNullOrEmpty()) {
            AndroidUtility.showOkDialog(base_activity, "please enter gender", null)
        } else if (dob == "") {
            AndroidUtility.showOkDialog(base_activity, "please enter date of birth", null)
        } else if (!checkBirthday(dob)) {
            AndroidUtility.showOkDialog(base_activity, "User must be 18 years or greater", null)
        } else if (address == "") {
            AndroidUtility.showOkDialog(base_activity, "please enter location", null)
        } else {
            mSignUpRequest.dob = dob
            mSignUpRequest.gender = gender ?: ""
            mSignUpRequest.address = address
            mSignUpRequest.deviceType = DEVICE_TYPE

            // An empty stored value means no token yet; a generated token is written back so later
            // submits reuse it.
            val existingDeviceToken = Prefs.with(base_activity).read("device_token", "")
            if (existingDeviceToken == "") {
                base_activity.generateDeviceToken {
                    Prefs.with(base_activity).write("device_token", it)
                    mSignUpRequest.deviceToken = it
                    // The call happens inside the callback, so the request is never sent before
                    // deviceToken is set.
                    callSignUpApi(mSignUpRequest)
                }
            } else {
                mSignUpRequest.deviceToken = existingDeviceToken
                callSignUpApi(mSignUpRequest)
            }
        }
    }

    private fun callSignUpApi(mSignUpRequest: SignUpRequest) {
        base_activity.signUp(mSignUpRequest, mUserImage, fun(response: JsonObject) {
            // Only element 0 of the "user" array is used; the Gson round-trip through UserDetails
            // means the stored JSON keeps just the fields that UserDetails maps.
            val userDetailsArray = response.getAsJsonArray("user")
            val gson = Gson()
            val userDetails = gson.fromJson(userDetailsArray[0], UserDetails::class.java)
            val userDetailsString = gson.toJson(userDetails)
            Prefs.with(base_activity).write("user_details", userDetailsString)

            AndroidUtility.showOkDialog(base_activity, "Registration Successful", object : OnOkClickListener {
                override fun onOkClicked() {
                    // Moving to the thank-you screen waits for the user to tap OK.
                    base_activity.startFragment(LoginActivity.container, ThankYouFragment.newInstance(), true)
                }
            })
        }, fun(message: String) {
            // On failure, the message passed to this callback is shown and the fields are left as
            // they are for another try.
            AndroidUtility.showOkDialog(base_activity, message, null)
        })
    }

    private fun showBottomSheetDialog() {
        val mList: MutableList<String> = mutableListOf()
        mList.add("Male")
        mList.add("Female")

        val bottomSheetDialog = CustomBottomSheetDialog(base_activity, ArrayList(mList), object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                binding.tvGender.text = mList[position]
                // Position 0 gives "M" and any other position gives "F", so this mapping relies on
                // the order in which mList is filled.
                gender = if (position == 0) "M" else "F"
            }
        })
        bottomSheetDialog.show()
    }

    private fun showDatePicker() {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Today's date in yyyy-MM-dd sets the picker's first selection.
        val currentDate = sdf.format(Calendar.getInstance().time)

        val datePickerPopWin = DatePickerPopWin.Builder(base_activity) { year, month, day, dateDesc ->
            val stringDate = "$day/$month/$year"

            // The picker values are joined as day/month/year and run through formatDateFromString
            // with dd/MM/yyyy as both input and output pattern; the resulting text is what
            // validateAndSignUp reads as dob.
            binding.tvDateOfBirth.text = AndroidUtility.formatDateFromString("dd/MM/yyyy",
                    "dd/MM/yyyy", stringDate)
        }
                .textConfirm("CONFIRM")
                .textCancel("CANCEL")
                .btnTextSize(16)
                .viewTextSize(24)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#F68310"))
                .minYear(1950)
                .maxYear(2550)
                .showDayMonthYear(true)
                .dateChose(currentDate)
                .build()

        datePickerPopWin.showPopWin(base_activity)
    }

    // The age from the dd/MM/yyyy date counts this year's birthday only once it has come.
    private fun checkBirthday(birthDate: String): Boolean {
        // The limit includes 18, so a user who is exactly 18 passes.
        return AndroidUtility.getAge(birthDate).toInt() >= 18
    }
}
