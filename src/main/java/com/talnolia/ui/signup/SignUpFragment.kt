/*
 * Collects sign-up details, either typed in or prefilled from a Facebook profile, validates them
 * and passes a SignUpRequest to UpdateProfileFragment once chkEmailPhone accepts the mobile and
 * email. A non-empty fbId, from the fragment arguments or from the Facebook button, hides the
 * password fields and skips every password check. The Facebook button runs LoginManager, whose
 * result comes back through onActivityResult into callbackManager; a Graph "me" request then fills
 * fbId and name, and checkFbLogin sends them with a device token to fbLogin. If fbLogin succeeds,
 * the user details are saved in Prefs and the activity finishes with RESULT_OK; if its message
 * contains "invalid", the user stays on this form with the Facebook data prefilled.
 */
package com.talnolia.ui.signup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentSignupBinding
import com.talnolia.models.FbLoginRequest
import com.talnolia.models.requestmodels.SignUpRequest
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.LoginBaseFragment
import com.talnolia.ui.login.LoginActivity
import com.talnolia.ui.login.fbLogin
import com.talnolia.ui.login.generateDeviceToken
import com.talnolia.ui.updateProfile.UpdateProfileFragment
import com.talnolia.util.AndroidUtility
import com.talnolia.util.Prefs
import com.talnolia.util.DEVICE_TYPE
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import org.json.JSONObject

class SignUpFragment : LoginBaseFragment("Signup Step 1") {

    companion object {
        fun newInstance() = SignUpFragment()
        /**
         * Stores the Facebook id and name under the keys "id" and "name", which initView reads
         * back while the fields are still null.
         */
        fun newInstance(fbId: String, name: String): SignUpFragment {
            val signUpFragment = SignUpFragment()
            val bundle = Bundle()
            bundle.putString("id", fbId)
            bundle.putString("name", name)
            signUpFragment.arguments = bundle
            return signUpFragment
        }
    }

    private lateinit var binding: FragmentSignupBinding
    /**
     * Null or empty means a plain email and password sign-up; any other value puts the form in
     * Facebook mode. Both fields are set from the arguments or by the Graph callback.
     */
    private var fbId: String? = null
    private var name: String? = null

    private var loginManager: LoginManager? = null
    /**
     * Must be registered in initFacebook and fed from onActivityResult, or the FacebookCallback
     * never runs.
     */
    private var callbackManager: CallbackManager? = null


    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup, container, false)
        return binding.root
    }

    override fun afterFragmentResume() {
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }


    /**
     * This method is used to init views and set click listeners
     */
    private fun initView() {
        // Arguments are read only while a field is unset, so values already set by the Graph
        // callback stay if the view is rebuilt on the same fragment instance. A missing key gives
        // "" rather than null, but null arguments leave both fields null.
        if (fbId == null || name == null) {
            fbId = arguments?.getString("id", "")
            name = arguments?.getString("name", "")
        }
        binding.ivNext.setOnClickListener({ validateAndSignUp() })
        binding.tvSignIn.setOnClickListener({ base_activity.doBack() })
        // Passing this fragment makes the login result come back to this fragment's
        // onActivityResult.
        binding.rlFacebook.setOnClickListener { loginManager?.logInWithReadPermissions(this, listOf("public_profile")) }
        showHidePasswordForFacebook()
        initFacebook()
    }

    private fun showHidePasswordForFacebook() {
        // Empty and null are both treated as no Facebook id, so the password block stays visible.
        if (fbId == null || fbId == "") {
            binding.llPassword.visibility = View.VISIBLE
        } else if (fbId != null && fbId != "") {
            binding.llPassword.visibility = View.GONE
            binding.rlPassword.visibility = View.GONE
            binding.rlconfirmPassword.visibility = View.GONE
            if (name != null && name != "") {
                try {
                    // The name is split at spaces: "Jane Doe" puts "Jane" in the first-name field
                    // and "Doe" in the last-name field, while a single word fills only the first
                    // name.
                    if (name!!.contains(" ")) {
                        binding.edtPersonName.setText(name!!.split(' ')[0])
                        binding.edtLastName.setText(name!!.split(' ')[1])
                    } else
                        binding.edtPersonName.setText(name)
                } catch (e: Exception) {
                    binding.edtPersonName.setText(name)
                }

            }
        }
    }

    private fun initFacebook() {
        loginManager = LoginManager.getInstance()
        callbackManager = CallbackManager.Factory.create()
        loginManager?.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                // A null token is passed on as it is, and facebookGraphRequest returns without a
                // request.
                facebookGraphRequest(loginResult?.accessToken)
            }

            // Cancel and error leave the form as it is and show no message.
            override fun onCancel() {

            }

            override fun onError(exception: FacebookException) {


            }
        })
    }

    /**
     * The checks run in order and stop at the first failure, so only one dialog appears. The five
     * password checks apply only when fbId is null or empty.
     */
    private fun validateAndSignUp() {
        AndroidUtility.hideKeyboardFrom(base_activity, binding.rlSignUP)
        var name = binding.edtPersonName.text.toString().trim()
        val middleName = binding.edtPersonMiddleName.text.toString().trim()
        val lastName = binding.edtLastName.text.toString().trim()
        val email = binding.edtEmail.text.toString().trim()
        val mobile = binding.edtMobileNumber.text.toString().trim()
        val password = binding.edtPassword.text.toString().trim()
        val confirm_password = binding.edtconPassword.text.toString().trim()
        if (name == "") {
            AndroidUtility.showOkDialog(base_activity, "please enter your first name", null)
            return
        }
        if (lastName == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter your last name", null)
            return
        }
        if (email == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter your email", null)
            return
        } else if (!AndroidUtility.isValidEmail(email)) {
            AndroidUtility.showOkDialog(base_activity, "Please enter a valid email", null)
            return
        } else if (mobile == "") {
            AndroidUtility.showOkDialog(base_activity, "Please enter your mobile number", null)
            return
        } else if (mobile.length < 10) {
            AndroidUtility.showOkDialog(base_activity, "Please enter a valid mobile number", null)
            return
        } else if (password == "" && (fbId == "" || fbId == null)) {
            AndroidUtility.showOkDialog(base_activity, "Please enter your password", null)
            return
        } else if (password.length < 6 && (fbId == "" || fbId == null)) {
            AndroidUtility.showOkDialog(base_activity, "Password should be minimum 6 characters containing atleast 1 alphabet and 1 number", null)
            return
        } else if (!AndroidUtility.validatePassword(password) && (fbId == "" || fbId == null)) {
            AndroidUtility.showOkDialog(base_activity, "Password should be minimum 6 characters containing atleast 1 alphabet and 1 number", null)
            return
        } else if (confirm_password == "" && (fbId == "" || fbId == null)) {
            AndroidUtility.showOkDialog(base_activity, "Please enter confirm password", null)
            return
        } else if (confirm_password != password && (fbId == "" || fbId == null)) {
            AndroidUtility.showOkDialog(base_activity, "Password and confirm password does not match", null)
            return
        }

        val signUpRequest = SignUpRequest()
        signUpRequest.name = name
        signUpRequest.last_name = lastName
        signUpRequest.email = email
        signUpRequest.mobile = mobile
        signUpRequest.password = password
        // The request never holds a null fbId; a plain sign-up sends "".
        signUpRequest.fbId = fbId ?: ""
        // The first lambda runs when the email and mobile are accepted and moves on to
        // UpdateProfileFragment without adding it to the back stack flag. The second shows the
        // message it receives.
        base_activity.chkEmailPhone(mobile, email, {
            base_activity.startFragment(LoginActivity.container, UpdateProfileFragment.newInstance(signUpRequest), false)
        }, {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    private fun facebookGraphRequest(accessToken: AccessToken?) {
        if (accessToken == null)
            return
        // The callback overwrites fbId and name with the profile values before checkFbLogin runs,
        // so a later validateAndSignUp treats the user as a Facebook sign-up.
        val request = GraphRequest.newMeRequest(
                accessToken, GraphRequest.GraphJSONObjectCallback { mJSONObject: JSONObject?, response: GraphResponse? ->
            Log.v("tag", response.toString())
            fbId = mJSONObject?.getString("id")
            name = mJSONObject?.getString("name")
            checkFbLogin()
        })
        val parameters = Bundle()
        // Only id and name are read from the reply. Email and link are asked for but not used
        // here.
        parameters.putString("fields", "id,name,email,link")
        request.parameters = parameters
        request.executeAsync()
    }


    private fun checkFbLogin() {
        // An empty id after the Graph call shows a generic error instead of calling fbLogin.
        if (fbId == null || fbId == "")
            AndroidUtility.showOkDialog(base_activity, getString(R.string.something_went_wrong), null)
        else {
            val fbLoginRequest = FbLoginRequest()
            val deviceToken = Prefs.with(base_activity).read("device_token", "")
            fbLoginRequest.fb_id = fbId
            fbLoginRequest.device_type = DEVICE_TYPE
            // A device token stored earlier is reused. If none is stored, a new one is generated
            // and written to Prefs before the login call, so later logins skip the generation
            // step.
            if (deviceToken == "") {
                base_activity.generateDeviceToken({
                    Prefs.with(base_activity).write("device_token", it)
                    fbLoginRequest.device_token = it
                    callFacebookLogin(fbLoginRequest, name ?: "")
                })
            } else {
                fbLoginRequest.device_token = deviceToken
                callFacebookLogin(fbLoginRequest, name ?: "")
            }
        }
    }

    private fun callFacebookLogin(fbLoginRequest: FbLoginRequest, name: String) {
        Log.v("tag", "Facebook_Id:- " + fbLoginRequest.fb_id)
        base_activity.fbLogin(fbLoginRequest, {
            val message = it.status?.message
            // A message containing "invalid" in any letter case leads to sign-up, not login. The
            // form switches to Facebook mode and the name is prefilled.
            if (message?.contains("invalid", ignoreCase = true) == true) {
                showHidePasswordForFacebook()
            } else {
                // The first element of the "user" array is parsed into UserDetails and written
                // back to JSON, so "user_details" holds only the fields UserDetails maps.
                val jsonArray = it.response?.getAsJsonArray("user")
                val gson = Gson()
                val userJson = gson.toJson(gson.fromJson(jsonArray?.get(0), UserDetails::class.java))
                val prefs = Prefs.with(base_activity)
                prefs.write("user_details", userJson)
                moveToDashboard()
            }
        }, {
            // Failures from fbLogin are shown as a dialog, and the form stays open.
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    private fun moveToDashboard() {
        // The result is set before finish so the caller receives RESULT_OK. The zero animations
        // close the activity without a transition.
        base_activity.setResult(Activity.RESULT_OK)
        base_activity.finish()
        base_activity.overridePendingTransition(0, 0)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Sends the Facebook login result to callbackManager, which passes it to the
        // FacebookCallback registered in initFacebook.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
