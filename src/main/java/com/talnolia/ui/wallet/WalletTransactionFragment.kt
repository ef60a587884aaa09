/*
 * Shows the user's complete transaction history on its own screen. When the activity is created it
 * fetches the history once and parses it with Gson. It then either binds the entire list to the
 * RecyclerView or shows the no-data text. A failed request also shows the no-data text, along with
 * the error in a dialog.
 */
package com.talnolia.ui.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.R
import com.talnolia.databinding.FragmentWalletTransactionsBinding
import com.talnolia.models.TransactionListResponse
import com.talnolia.models.responsemodels.TransactionData
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.wallet.adapter.WalletAdapter
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

class WalletTransactionFragment : BaseFragment(title = "Wallet Transaction") {

    /**
     * Set in getLayout, which must run before the history callbacks touch any views.
     */
    private lateinit var binding: FragmentWalletTransactionsBinding
    private lateinit var mWalletAdapter: WalletAdapter

    companion object {
        fun newInstance(): WalletTransactionFragment {
            return WalletTransactionFragment()
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wallet_transactions, container, false
        )
        return binding.root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        // Loaded once when the activity is created, not again on each resume.
        getTransactionList()
    }

    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    private fun setAdapter(transactionList: ArrayList<TransactionData>) {
        // Each call builds a new adapter instead of updating the existing one.
        mWalletAdapter = WalletAdapter(base_activity, transactionList)
        binding.rvTransactionList.layoutManager =
            LinearLayoutManager(base_activity, RecyclerView.VERTICAL, false)
        binding.rvTransactionList.adapter = mWalletAdapter
    }

    private fun getTransactionList() {
        base_activity.getTransactionHistory(
            {
                val gson = Gson()
                val transactionListResponse = gson.fromJson(it, TransactionListResponse::class.java)
                val transactionList = transactionListResponse.transactionList
                // Unlike the five-entry preview in WalletFragment, this screen passes the full
                // list without trimming it. A null or empty list shows the no-data text.
                if (transactionList != null && transactionList.size > 0) {
                    setVisibility(true)
                    setAdapter(transactionList)
                } else {
                    setVisibility(false)
                }
            },
            {
                setVisibility(false)
                AndroidUtility.showOkDialog(
                    base_activity, it, null
                )
            }
        )
    }

    /**
     * Toggles both views together so that exactly one of the no-data text and the list is visible.
     */
    private fun setVisibility(isVisible : Boolean) {
        if (isVisible) {
            binding.tvNoData.visibility = View.GONE
            binding.rvTransactionList.visibility = View.VISIBLE
        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.rvTransactionList.visibility = View.GONE
        }
    }
}
