/*
 * Base for activities that host fragments under a header with a menu button, a back button and a
 * title, plus an optional left navigation drawer. Subclasses call setToolBar after their layout is
 * set; it makes the drawer slide the content, finds the header views by the ids they supply, and
 * then calls their initDrawerMenuView. Fragment swaps go through startFragment, which switches
 * between menu and back buttons and locks the drawer while back is shown. doBack undoes that, and
 * on the last back-stack entry asks for a second press before finishing.
 */
package com.talnolia.ui.base

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.talnolia.R
import com.talnolia.ui.dialog.CustomLoaderDialog
import com.talnolia.util.AndroidUtility

abstract class BaseActivity : AppCompatActivity() {

    private var tv_title: TextView? = null
    private var btn_back: ImageView? = null
    private var navigation_drawer: DrawerLayout? = null
    private var tool_bar: Toolbar? = null
    private var mBackPressed: Long = 0
    private val TIME_INTERVAL = 2000 // # milliseconds, desired time passed between two back presses.
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    /**
     * Created in setNavigationTheme during onCreate, so showLoader and hideLoader must not be
     * called before onCreate has run.
     */
    private lateinit var mCustomLoaderDialog: CustomLoaderDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTheme()

        test()
    }

    private fun setNavigationTheme() {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = resources.getColor(R.color.colorPrimaryDark)
        }
        mCustomLoaderDialog = CustomLoaderDialog(this )
    }

    private fun test() {
        println("test")
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

    }

    fun setTv_title(title: String) {
        if (tv_title != null)
            tv_title!!.text = title
    }

    protected fun setToolBar(drawerLayout: DrawerLayout, content: RelativeLayout) {
        this.navigation_drawer = drawerLayout
        if (navigation_drawer != null) {
            navigation_drawer!!.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    // Moves the content by the drawer's visible width, e.g. a 300px drawer at
                    // offset 0.5 shifts the content 150px to the right.
                    val slideX = drawerView.width * slideOffset
                    content.translationX = slideX
                }

                override fun onDrawerOpened(drawerView: View) {

                }

                override fun onDrawerClosed(drawerView: View) {
                }

                override fun onDrawerStateChanged(newState: Int) {

                }
            })

        }

        // The layout must already be set and all three ids must exist in it, since initHeader
        // casts each findViewById result to a non-null type.
        initHeader(menuId, backBtnId, tvTitleId)

        initDrawerMenuView()
    }

    protected abstract val menuId: Int

    protected abstract val tvTitleId: Int

    protected abstract val backBtnId: Int

    protected abstract fun initDrawerMenuView()

    fun hideToolbar() {
        tool_bar?.visibility = View.GONE
    }

    fun showToolBar() {
        tool_bar?.visibility = View.VISIBLE
    }

    private fun initHeader(menu_id: Int, back_btn_id: Int, title_txt_id: Int) {
        btn_menu = findViewById<View>(menu_id) as ImageView
        btn_back = findViewById<View>(back_btn_id) as ImageView
        tv_title = findViewById<View>(title_txt_id) as TextView
        if (btn_menu != null)
            btn_menu!!.setOnClickListener { v ->
                AndroidUtility.hideKeyboardFrom(this@BaseActivity, v)
                if (navigation_drawer != null)
                    navigation_drawer!!.openDrawer(Gravity.LEFT)
            }
        if (btn_back != null)
            btn_back!!.setOnClickListener { doBack() }
    }

    fun doBack() {
        val mFragmentManager = supportFragmentManager
        val currentFragment = mFragmentManager.findFragmentById(container)
        if (navigation_drawer != null && navigation_drawer!!.isDrawerOpen(Gravity.LEFT)) {
            if (navigation_drawer != null)
                navigation_drawer!!.closeDrawer(Gravity.LEFT)
        } else {
            // At the root entry back does not pop: the first press shows a toast and records the
            // time, and a second press within TIME_INTERVAL finishes; e.g. presses at 1000 ms and
            // 2500 ms finish, while 1000 ms and 3500 ms only toast again.
            if (mFragmentManager.backStackEntryCount == 1) {
                // double press back to exit from app
                if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                    finish()

                } else {
                    val msg = getString(R.string.press_back_again)
                    AndroidUtility.showToast(this@BaseActivity, msg)
                    mBackPressed = System.currentTimeMillis()
                }

            } else {
                mFragmentManager.popBackStackImmediate()
                // Once popped down to the root entry, the menu button returns and the drawer
                // unlocks.
                if (mFragmentManager.backStackEntryCount == 1) {
                    hideBackButton()
                }
            }
        }
    }

    fun startFragment(fragment_container: Int, fragment: Fragment, clearBackStack: Boolean) {
        doStartFragment(fragment_container, fragment, clearBackStack)
    }

    fun startFragment(fragment_container: Int, fragment: Fragment) {
        doStartFragment(fragment_container, fragment, false)
    }

    private fun doStartFragment(fragment_container: Int, fragment: Fragment, clearBackStack: Boolean) {
        if (navigation_drawer != null && navigation_drawer!!.isDrawerOpen(Gravity.LEFT)) {
            if (navigation_drawer != null)
                navigation_drawer!!.closeDrawer(Gravity.LEFT)
        }

        // Clearing makes the new fragment the only entry, so the menu button is shown; otherwise a
        // back button replaces it and the drawer is locked shut.
        if (clearBackStack) {
            clearBackStack()
            showHideBack(false)
        } else {
            showHideBack(true)
        }
        val mFragmentManager = supportFragmentManager
        val mFragmentTransaction = mFragmentManager.beginTransaction()
        // set the custom animation.
        mFragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
        mFragmentTransaction.replace(fragment_container, fragment)
        // Every fragment, including the first, goes on the back stack, which is why doBack treats
        // a count of 1 rather than 0 as the root screen.
        mFragmentTransaction.addToBackStack(fragment.javaClass.name)
        Log.d("BaeActivity:", "Name: " + fragment.javaClass.name)
        mFragmentTransaction.commit()
    }

    fun showLoader() {
        mCustomLoaderDialog.show()
    }

    fun hideLoader() {
        // Cancels only while showing, so calling this without a prior showLoader does nothing.
        if (mCustomLoaderDialog.isShowing)
            mCustomLoaderDialog.cancel()
    }


    private fun autoShowHideBack() {
        val mFragmentManager = supportFragmentManager
        val count = mFragmentManager.backStackEntryCount
        Log.d("BaeActivity:", "count: $count")
        showHideBack(count > 1)
    }

    fun showBackButton() {
        showHideBack(true)
    }

    fun hideBackButton() {
        showHideBack(false)
    }

    /**
     * Showing back makes the menu button INVISIBLE, keeping its layout space, and locks the drawer
     * closed so it cannot be swiped open; hiding back reverses all three.
     */
    fun showHideBack(isShowBack: Boolean) {
        if (isShowBack) {
            if (btn_back != null)
                btn_back!!.visibility = View.VISIBLE
            if (btn_menu != null)
                btn_menu!!.visibility = View.INVISIBLE

            if (navigation_drawer != null)
                navigation_drawer!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            if (navigation_drawer != null)
                navigation_drawer!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

            if (btn_back != null)
                btn_back!!.visibility = View.INVISIBLE
            if (btn_menu != null)
                btn_menu!!.visibility = View.VISIBLE
        }
    }

    private fun clearBackStack() {
        val mFragmentManager = supportFragmentManager
        val count = mFragmentManager.backStackEntryCount
        if (count > 0) {
            for (i in 0 until count) {
                // Queues one pop per entry counted at the start; popBackStack runs asynchronously,
                // so the stack is not yet empty when this returns.
                mFragmentManager.popBackStack()
            }
        }
    }

    companion object {
        val container = R.id.container
    }

    /**
     * Set in initHeader and read by showHideBack; until setToolBar runs it is null and
     * showHideBack leaves it untouched.
     */
    var btn_menu: ImageView? = null
}
