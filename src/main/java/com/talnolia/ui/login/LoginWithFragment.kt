/*
 * Runs the first login screen, which offers email, phone, account creation and Facebook. The
 * email, phone and sign-up options replace this fragment in the login container. The Facebook
 * button starts a LoginManager login with the public_profile permission. Its result comes back
 * through onActivityResult, which hands it to the callback manager so that the registered callback
 * fires. On success the access token drives a Graph "me" request for the id and name. The id and a
 * device token are then sent to fbLogin. The reply either opens sign-up prefilled with the
 * Facebook id and name, or stores the user details and closes the activity.
 */
package com.talnolia.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentLoginBinding
import com.talnolia.models.FbLoginRequest
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.LoginBaseFragment
import com.talnolia.ui.signup.SignUpFragment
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

class LoginWithFragment : LoginBaseFragment("") {


    private lateinit var binding: FragmentLoginBinding
    /**
     * Stays null until initFacebook runs; onActivityResult only forwards results once it is set.
     */
    private var callbackManager : CallbackManager? = null
    private var loginManager : LoginManager? = null

    companion object {
        fun newInstance(): LoginWithFragment {
            return LoginWithFragment()
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login, container, false
        )
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    override fun afterFragmentResume() {

    }

    private fun initView() {

        binding.rlEmail.setOnClickListener {
            base_activity.startFragment(
                LoginActivity.container,
                LoginWithEmailFragment.newInstance(),
                false
            )
        }

        binding.rlPhoneNumber.setOnClickListener {
            base_activity.startFragment(
                LoginActivity.container,
                LoginWithPhoneFragment.newInstance(),
                false
            )
        }


        binding.tvCreateAccount.setOnClickListener {
            base_activity.startFragment(LoginActivity.container, SignUpFragment.newInstance(), false)
        }



        binding.rlFacebook.setOnClickListener {
            // Passing this fragment makes the login result arrive in this fragment's
            // onActivityResult.
            loginManager?.logInWithReadPermissions(this,listOf("public_profile"))
        }

        // Runs at the end of initView, so the manager and callback are in place before the screen
        // can take a click.
        initFacebook()
    }

    private fun initFacebook() {
        loginManager = LoginManager.getInstance()
        callbackManager = CallbackManager.Factory.create()
        loginManager?.registerCallback(callbackManager, object : FacebookCallback<LoginResult>{
            override fun onSuccess(loginResult: LoginResult?) {
                // A null result or token stops at the early return in facebookGraphRequest.
                val accessToken = loginResult?.accessToken
                facebookGraphRequest(accessToken)
            }

            override fun onCancel() {
            }

            override fun onError(exception: FacebookException) {
            }
        })
    }

    private fun facebookGraphRequest(accessToken : AccessToken?) {
        if(accessToken == null)
            return
        val request : GraphRequest = GraphRequest.newMeRequest(accessToken,object : GraphRequest.GraphJSONObjectCallback{
            override fun onCompleted(mJSONObject: JSONObject?, response: GraphResponse?) {
                Log.v("tag", response.toString())
                // A null JSON object gives a null id and name, and checkFbLogin answers that with
                // the generic error dialog.
                var id = mJSONObject?.getString("id")
                var name = mJSONObject?.getString("name")
                checkFbLogin(id, name)
            }

        })
        val mBundle : Bundle = Bundle()
        // The fields parameter limits what the Graph request returns, and only id and name are
        // read from it.
        mBundle.putString("fields","id,name,email,link")
        request.setParameters(mBundle)
        request.executeAsync()
        
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without this forwarding the SDK never delivers the login result, so onSuccess would not
        // run.
        callbackManager?.onActivityResult(requestCode,resultCode,data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun checkFbLogin(facebookId : String?, name : String?) {
        // A null or empty Facebook id ends in the "something went wrong" dialog rather than a
        // request.
        if(facebookId!=null && facebookId!="") {
            var deviceToken = Prefs.with(base_activity).read("device_token","")
            var fbLoginRequest = FbLoginRequest()
            fbLoginRequest.fb_id = facebookId
            fbLoginRequest.device_type = DEVICE_TYPE
            if(deviceToken == "") {
                // When no token is stored yet, the request is sent only inside this callback after
                // the new token is saved and set.
                base_activity.generateDeviceToken {  token : String ->
                    Prefs.with(base_activity).write("device_token",token)
                    fbLoginRequest.device_token = token
                    // A missing name is passed as "", so sign-up always receives a string.
                    callFacebookLogin(fbLoginRequest,name?:"")
                }
            }else {
                fbLoginRequest.device_token = deviceToken
                callFacebookLogin(fbLoginRequest,name?:"")
            }

        }
        else {
            AndroidUtility.showOkDialog(base_activity,getString(R.string.something_went_wrong),null)
        }

    }
    private fun callFacebookLogin(fbLoginRequest: FbLoginRequest, name : String) {
        Log.v("tag", "Facebook_Id:- " + fbLoginRequest.fb_id)
        // The first lambda receives an object carrying status and response, and the second
        // receives a failure message.
        base_activity.fbLogin(fbLoginRequest,{
            val status = it.status
            // An "invalid" status means no account for this Facebook id yet, so go to sign up
            if(status?.message?.contains("invalid",true) == true) {
                base_activity.startFragment(LoginActivity.container, SignUpFragment.newInstance(fbLoginRequest.fb_id?:"",name), false)
            }else {
                val response = it.response
                // Only the first entry of the "user" array is kept and stored as JSON.
                val userArray = response?.getAsJsonArray("user")
                val gson = Gson()
                val userDetails = gson.fromJson(
                    userArray?.get(0),
                    UserDetails::class.java
                )
                val userJson = gson.toJson(userDetails)
                Prefs.with(base_activity).write(
                    "user_details", userJson
                )
                moveToDashboard()
            }
        },{
            AndroidUtility.showOkDialog(base_activity,it,null)
        })
    }

    private fun moveToDashboard() {
        // RESULT_OK reports success to the launching activity, and the zero transitions remove the
        // closing animation.
        base_activity.setResult(Activity.RESULT_OK)
        base_activity.finish()
        base_activity.overridePendingTransition(0,0)
    }

}
