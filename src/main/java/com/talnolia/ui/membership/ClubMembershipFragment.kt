/*
 * Shows one membership package, passed in through the fragment arguments, and handles buying it.
 * On setup, a membership check shows or hides the purchase button, and the package's benefits fill
 * a tabbed view pager. Tapping purchase stores the package on the application object and opens
 * PayUActivity with request code 103. onActivityResult then reads the transaction id from the
 * result and calls buyMembership, or clears the stored package if the payment was cancelled.
 * TalnoLiaApplication.mMembershipData is the state shared with the payment screen. It is cleared
 * on cancel and after a successful purchase, and kept after a failed purchase.
 */
package com.talnolia.ui.membership

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentClubMembershipBinding
import com.talnolia.models.BuyMembershipRequest
import com.talnolia.models.responsemodels.BenefitsData
import com.talnolia.models.responsemodels.CheckMembershipResponse
import com.talnolia.models.responsemodels.MembershipData
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.clubmembership.adapter.MembershipPagerAdapter
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.payuIntegration.PayUActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar

class ClubMembershipFragment : BaseFragment("") {

    private lateinit var binding: FragmentClubMembershipBinding

    companion object {
        /**
         * The package is stored under "membership_data", the key that getMembershipData reads
         * back.
         */
        fun newInstance(mMembershipData: MembershipData):
                ClubMembershipFragment {
            return ClubMembershipFragment().apply {
                val args = Bundle()
                args.putParcelable("membership_data", mMembershipData)
                arguments = args
            }
        }
    }

    /**
     * Falls back to a default-constructed MembershipData when there are no arguments or the key is
     * absent, so callers never get null.
     */
    private fun getMembershipData() = arguments?.getParcelable<MembershipData>("membership_data")
        ?: MembershipData()

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club_membership, container, false)
        return binding.root
    }

    private fun initView() {
        // This starts an asynchronous check whose callbacks set the purchase button's visibility,
        // independently of the fields filled in below.
        checkMembership()
        val membershipData = getMembershipData()
        // Concatenating the Spanned from Html.fromHtml turns it into plain text, so only the tags'
        // text survives in tvPriceName, not their styling.
        binding.tvPriceName.text =
            getString(R.string.rupee_sign) + membershipData.packagePrice + " " + Html.fromHtml(membershipData.packageName)
        binding.tvDescription.text = Html.fromHtml(membershipData.packageDescription)

        val benefitsList = membershipData.benefitList
        // The pager and tabs are only set up when there is at least one benefit. Null terms are
        // passed as an empty string.
        if (benefitsList != null && benefitsList.size > 0) {
            val packageTerms = membershipData.packageTerms
            setBenifitsAdapter(packageTerms ?: "", benefitsList)
        }

        binding.tvTakeMembership.setOnClickListener {
            (base_activity.applicationContext as TalnoLiaApplication).mMembershipData = membershipData
            startActivityForResult(Intent(base_activity, PayUActivity::class.java), 103)
        }
    }

    private fun setBenifitsAdapter(packageTerms: String, benefitsList: ArrayList<BenefitsData>) {
        val membershipAdapter = MembershipPagerAdapter(benefitsList, packageTerms, childFragmentManager,
            base_activity)
        binding.viewPager.adapter = membershipAdapter
        // Keeps two pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 2
        // The font is loaded from assets every time the adapter is set.
        val face: Typeface = Typeface.createFromAsset(base_activity.assets, "robotoslab_regular.ttf")
        binding.tabs.apply {
            setTypeface(face, Typeface.NORMAL)
            setViewPager(binding.viewPager)
        }
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Assumes the host is a DashboardActivity; any other host makes these casts throw
     * ClassCastException.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).setTv_title("" + Html.fromHtml(getMembershipData().packageName))
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 103) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Falls back to a dummy id when the payment screen returns none
                    var membershipTxnId = "00000"
                    data?.let {
                        // The "PayuResponse" extra replaces the fallback id only when it is
                        // present and non-null.
                        membershipTxnId = it.getStringExtra("PayuResponse") ?: membershipTxnId
                    }
                    callBuyMembershipApi(membershipTxnId)
                }
                // Only a cancel clears the stored package; any result code other than OK or cancel
                // leaves it in place.
                Activity.RESULT_CANCELED -> {
                    (base_activity.applicationContext as TalnoLiaApplication).mMembershipData = null
                }
            }
        }
    }

    private fun checkMembership() {
        base_activity.checkMembership({
            // The success callback gets a JSON string. If it holds no mCheckMembershipData, the
            // button's visibility is left unchanged.
            val jsonObject = Gson().fromJson(it, CheckMembershipResponse::class.java)
            jsonObject.mCheckMembershipData?.let {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                // The expiry date has no time of day, so it resolves to midnight at the start of
                // that day. Any moment on the expiry day itself is therefore not earlier than it,
                // and the button shows again. A malformed date makes parse throw ParseException.
                val mExpiryDate = dateFormat.parse(it.expiryDate)
                val mEndDate = Calendar.getInstance()
                mEndDate.time = mExpiryDate
                val mCurrentDate = Calendar.getInstance()
                val mCurrentDateTime = mCurrentDate.timeInMillis
                val mExpiryDateTime = mEndDate.timeInMillis
                // An active membership hides the purchase button
                if (mCurrentDateTime < mExpiryDateTime) {
                    binding.tvTakeMembership.visibility = View.GONE
                } else {
                    binding.tvTakeMembership.visibility = View.VISIBLE
                }
            }
        }, {
            // If the check fails, the purchase button stays available.
            binding.tvTakeMembership.visibility = View.VISIBLE
        })
    }

    /**
     * user_id is null when no user details are stored. A failed call only shows the message, and
     * the stored package is kept.
     */
    private fun callBuyMembershipApi(transactionId: String) {
        val buyMembershipRequest = BuyMembershipRequest()
        buyMembershipRequest.user_id = AndroidUtility.getUserDetails(base_activity)?.user_id
        buyMembershipRequest.package_id = getMembershipData().packageId
        buyMembershipRequest.package_price = getMembershipData().packagePrice
        buyMembershipRequest.membership_transaction_id = transactionId
        buyMembershipRequest.payment_mode = "online"
        base_activity.buyMembership(buyMembershipRequest, {
            AndroidUtility.showOkDialog(base_activity, "Your membership purchase is successful", null)
            binding.tvTakeMembership.visibility = View.GONE
            (base_activity.applicationContext as TalnoLiaApplication).mMembershipData = null
        }, {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }
}
