/*
 * Shows the user's wallet balance and a short preview of recent transactions, and lets the user
 * choose or type an amount to add. Setup wires the preset amount buttons, the transaction link and
 * the proceed button, then fetches the balance; the history is fetched only after the balance
 * succeeds. Proceeding checks the amount and starts PayUActivity for a result. A successful result
 * sends an add-wallet request, and when that succeeds the amount is cleared and the
 * balance-then-history fetch runs again.
 */
package com.talnolia.ui.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.R
import com.talnolia.databinding.FragmentWalletBinding
import com.talnolia.models.AddWalletRequest
import com.talnolia.models.TransactionListResponse
import com.talnolia.models.WalletResponse
import com.talnolia.models.responsemodels.TransactionData
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.payuIntegration.PayUActivity
import com.talnolia.ui.wallet.adapter.WalletAdapter
import com.talnolia.util.AndroidUtility
import com.talnolia.util.Prefs
import com.google.gson.Gson

class WalletFragment : BaseFragment(title = "Wallet") {

    /**
     * Set in getLayout. Every view access in this class assumes getLayout has already run.
     */
    private lateinit var binding: FragmentWalletBinding
    private lateinit var mWalletAdapter: WalletAdapter

    companion object {
        // Our defined Intent request code
        const val REQUEST_CODE_PAYMENT = 103

        fun newInstance(): WalletFragment {
            return WalletFragment()
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wallet, container, false
        )
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).showUnselectBottomNavigation()
    }

    private fun initView() {
        // The preset buttons only fill the amount field and the user can still edit it afterwards.
        // The field's text, not the checked button, is what gets sent for payment.
        binding.radioGroupMoneyAmount.setOnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                R.id.rad199 -> binding.edtAmount.setText("199")
                R.id.rad299 -> binding.edtAmount.setText("299")
                R.id.rad399 -> binding.edtAmount.setText("399")
            }
        }
        binding.tvtransaction.setOnClickListener {
            (base_activity as DashboardActivity).startFragment(BaseActivity.container, WalletTransactionFragment.newInstance(), false)
        }
        binding.tvProceed.setOnClickListener { callPayUIntent() }
        getWalletDetails()
    }

    private fun callPayUIntent() {
        val amount = binding.edtAmount.text.toString().trim()
        // Rejects blank, non-numeric and zero input. For example, "abc" parses to null, becomes
        // 0.0 and is rejected, and "0.00" is rejected the same way.
        if ("" == amount || (amount.toDoubleOrNull() ?: 0.0) == 0.0) {
            AndroidUtility.showOkDialog(
                base_activity,
                "Please enter a valid amount",
                null
            )
            return
        }

        val intent = Intent(base_activity, PayUActivity::class.java)
        // The amount is passed as the trimmed text, not as a number.
        intent.putExtra("wallet_amount", amount)
        startActivityForResult(intent, REQUEST_CODE_PAYMENT)
    }

    private fun setAdapter(transactionList: ArrayList<TransactionData>) {
        // Each call builds a new adapter instead of updating the existing one.
        mWalletAdapter = WalletAdapter(base_activity, transactionList)
        binding.rvTransactionList.layoutManager =
            LinearLayoutManager(base_activity, RecyclerView.VERTICAL, false)
        binding.rvTransactionList.adapter = mWalletAdapter
    }

    /**
     * Parses the response as a WalletResponse and copies wallet_amount into the cached user
     * details. It then saves those details under "user_details" in prefs, so later reads of the
     * stored details see the new balance.
     */
    private fun getWalletDetails() {
        base_activity.getWalletBalance(
            {
                val mGson = Gson()
                val walletResponse = mGson.fromJson(it, WalletResponse::class.java)
                val mUserDetails = AndroidUtility.getUserDetails(base_activity)
                mUserDetails?.walletBalance = walletResponse.wallet_amount
                val mUserDetailsJson = mGson.toJson(mUserDetails)
                val prefs = Prefs.with(base_activity)
                prefs.write("user_details", mUserDetailsJson)
                binding.tvAvailableBalance.text = "${getString(R.string.available_balance)} ${mUserDetails?.walletBalance}"
                // Chained here so the history loads only after a successful balance call. If the
                // balance call fails, the history is not requested.
                getTransactionList()
            },
            {
                AndroidUtility.showOkDialog(
                    base_activity, it, null
                )
            }
        )
    }

    private fun getTransactionList() {
        base_activity.getTransactionHistory(
            {
                val gson = Gson()
                val transactionListResponse = gson.fromJson(it, TransactionListResponse::class.java)
                val transactionList = transactionListResponse.transactionList
                // A null or empty list hides the whole transactions section.
                if (transactionList != null && transactionList.size > 0) {
                    binding.rlTransactions.visibility = View.VISIBLE
                    val list = ArrayList<TransactionData>()
                    // Only the five most recent entries are shown here
                    if (transactionList.size > 5) {
                        // For example, with 8 entries subList(0, 5) keeps indices 0 to 4. Copying
                        // them into a new list detaches the result from the response's list.
                        list.addAll(transactionList.subList(0, 5))
                    } else {
                        list.addAll(transactionList)
                    }
                    setAdapter(list)
                } else {
                    binding.rlTransactions.visibility = View.GONE
                }
            },
            {
                binding.rlTransactions.visibility = View.GONE
                AndroidUtility.showOkDialog(
                    base_activity, it, null
                )
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_PAYMENT) {
            // Only an OK result for the payment request code goes on to credit the wallet. A
            // cancelled payment or any other request code does nothing.
            if (resultCode == Activity.RESULT_OK) {
                // The "PayuResponse" extra becomes the transaction id. If the intent or the extra
                // is missing, a fixed default string is used instead.
                val payuResponse = data?.getStringExtra("PayuResponse") ?: "00000"
                callAddMoneyToWallet(payuResponse)
            }
        }
    }

    private fun callAddMoneyToWallet(transactionId: String) {
        // The amount is read from the field again at result time. If the field is blank, no
        // request is sent.
        val amount = binding.edtAmount.text.toString().trim()
        if ("" == amount) {
            return
        }
        val mRequest = AddWalletRequest().apply {
            this.user_id = AndroidUtility.getUserDetails(base_activity)?.user_id
            this.amount = amount
            this.payment_mode = "online"
            this.transaction_id = transactionId
        }
        base_activity.addWallet(
            mRequest,
            {
                // On success the server's message is shown and the field is cleared.
                // getWalletDetails then refreshes both the balance and the history preview.
                AndroidUtility.showOkDialog(
                    base_activity, it, null
                )
                binding.edtAmount.setText("")
                getWalletDetails()
            },
            {
                AndroidUtility.showOkDialog(
                    base_activity, it, null
                )
            }
        )
    }
}
