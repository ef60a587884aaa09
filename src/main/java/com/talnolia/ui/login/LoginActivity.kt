/*
 * Hosts the login screens, swapping one fragment at a time into a single container under a shared
 * header with a title and back arrow. Each fragment opened is pushed onto the back stack, and back
 * presses pop entries until one is left, when the activity closes instead. The loader dialog is
 * created in onCreate, so showLoader and hideLoader can only run after it.
 */
package com.talnolia.ui.login

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.talnolia.R
import com.talnolia.databinding.ActivityLoginBinding
import com.talnolia.ui.dialog.CustomLoaderDialog

class LoginActivity : AppCompatActivity() {

    lateinit var binding: ActivityLoginBinding

    lateinit var mCustomLoaderDialog: CustomLoaderDialog

    companion object {
        val container = R.id.container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // Clearing the stack here makes this fragment the bottom entry, which doBack treats as the
        // last screen.
        startFragment(container, LoginWithFragment.newInstance(), true)
        mCustomLoaderDialog = CustomLoaderDialog(this)
        initView()
    }

    fun setTv_title(title: String) {
        binding.header.tvTitle.text = title
    }

    private fun initView() {
        binding.header.ivBack.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        doBack()
    }

    fun doBack() {
        val fm = supportFragmentManager
        // With one entry left, popping would empty the container, so the activity finishes
        // instead, with no exit animation.
        if (fm.backStackEntryCount == 1) {
            finish()
            overridePendingTransition(0, 0)
        } else {
            fm.popBackStackImmediate()
            fm.backStackEntryCount
        }
    }

    fun startFragment(fragmentcontainer: Int, fragment: Fragment, ClearBackStack: Boolean) {
        doStartFragment(fragmentcontainer, fragment, ClearBackStack)
    }

    fun startFragment(fragmentcontainer: Int, fragment: Fragment) {
        doStartFragment(fragmentcontainer, fragment, false)
    }

    private fun doStartFragment(
        fragmentcontainer: Int,
        fragment: Fragment,
        ClearBackStack: Boolean
    ) {
        // Either way the back arrow is made visible; only the stack clearing differs.
        if (ClearBackStack) {
            clearBackStack()
            showHideBack(true)
        } else {
            showHideBack(true)
        }
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        ft.replace(fragmentcontainer, fragment)
        // The class name is the entry's name, so opening the same class twice gives two entries
        // with one name.
        ft.addToBackStack(fragment.javaClass.name)
        Log.d("BaeActivity:", "Name: " + fragment.javaClass.name)
        ft.commit()
    }

    fun hideBackButton() {
        showHideBack(false)
    }

    fun showHideBack(isShowBack: Boolean) {
        if (isShowBack) {
            binding.header.ivBack.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the arrow's layout space, unlike GONE.
            binding.header.ivBack.visibility = View.INVISIBLE
        }
    }

    private fun clearBackStack() {
        val manager = supportFragmentManager
        val count = manager.backStackEntryCount
        if (count > 0) {
            // The count is read once and each popBackStack call queues one pop, so every entry
            // present now is removed.
            for (i in 0 until count) {
                manager.popBackStack()
            }
        }
    }

    fun showLoader() {
        mCustomLoaderDialog.show()
    }

    fun hideLoader() {
        // Checking isShowing first makes repeated or unmatched calls harmless.
        if (mCustomLoaderDialog.isShowing) {
            mCustomLoaderDialog.cancel()
        }
    }

}
