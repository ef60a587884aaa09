/*
 * Lets a signed-in user change their password. It reads the old password, the new one and its
 * repeat from three text fields, checks them in a fixed order and stops at the first failure with
 * an OK dialog. When all checks pass, it builds a request carrying the stored user id and both
 * passwords and passes it to the host activity. The binding is created in getLayout, so initView,
 * called from afterActivityCreated, depends on getLayout having run first.
 */
package com.talnolia.ui.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentNewPasswordBinding
import com.talnolia.models.requestmodels.CreateNewPasswordRequest
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.home.HomeFragment
import com.talnolia.ui.interfaces.OnOkClickListener
import com.talnolia.util.AndroidUtility

class CreateNewPasswordFragment : BaseFragment("Change password") {


    /**
     * Assigned only in getLayout; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNewPasswordBinding

    companion object {
        fun newInstance(): CreateNewPasswordFragment {
            return CreateNewPasswordFragment()
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_password, container, false)
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * The cast assumes the host is DashboardActivity; any other host throws ClassCastException
     * when the fragment resumes.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showUnselectBottomNavigation()
    }

    private fun initView() {
        binding.ivNext.setOnClickListener {
            validateAndChangePassword()
        }

    }

    private fun validateAndChangePassword() {
        // Trimming makes whitespace-only input count as empty and strips outer spaces from the
        // passwords that are sent.
        val oldPassword= binding.edtOldPassword.text.toString().trim()
        val password = binding.edtNewPassword.text.toString().trim()

        val re_enter_password = binding.edtReEnterPassword.text.toString().trim()

        if (oldPassword  == "") {
            AndroidUtility.showOkDialog(
                base_activity,
                "Please enter your old password",
                null
            )
            return
        }

        if (password == "") {
            AndroidUtility.showOkDialog(
                base_activity,
                "Please enter your password",
                null
            )
            return
        } else if (password.length < 6) {
            AndroidUtility.showOkDialog(
                base_activity,
                "Password must be minimum 6 characters containing atleast 1 alphabet and 1 number",
                null
            )
            return
        } else if (!AndroidUtility.validatePassword(password)) {
            AndroidUtility.showOkDialog(
                base_activity,
                "Password must be minimum 6 characters containing atleast 1 alphabet and 1 number",
                null
            )
            return
        } else if (re_enter_password  == "") {
            AndroidUtility.showOkDialog(
                base_activity,
                "Please re-enter new password",
                null
            )
            return
        } else if (re_enter_password != password) {
            AndroidUtility.showOkDialog(
                base_activity,
                "Password does not match",
                null
            )
            return
        }

        // The return type is nullable, and the safe call below leaves user_id null when no user
        // details are stored.
        val userDetails : UserDetails? = AndroidUtility.getUserDetails(base_activity)

        var request = CreateNewPasswordRequest()
        request.user_id = userDetails?.user_id
        request.old_password = oldPassword
        request.new_password = password


        callChangePasswordApi(request)

    }

    private fun callChangePasswordApi(mCreateNewPasswordRequest: CreateNewPasswordRequest) {
        // The first lambda's message is shown with an OK action that opens HomeFragment. The
        // second lambda's message is shown with no follow-up, so the user stays on the form.
        base_activity.createNewPassword(
            mCreateNewPasswordRequest, {
            AndroidUtility.showOkDialog(base_activity, it, object : OnOkClickListener {
                override fun onOkClicked() {
                    base_activity.startFragment(BaseActivity.container, HomeFragment.newInstance(), true)
                }
            })
        }, {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }
}
