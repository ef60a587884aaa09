/*
 * Turns a menu label into dashboard navigation. onMenuClick matches the label without regard to
 * case. It then swaps a fragment into BaseActivity.container through startFragment, opens the
 * store listing, starts the login screen for a result, or asks the user to confirm logout. Some
 * branches also set the shared LOAD_FRAGMENT value or flag the dashboard as coming from food
 * ordering. When logout is confirmed, clearLogin wipes stored preferences, rebuilds the drawer
 * menu for a logged-out user, returns to Home and resets the drawer header.
 */
package com.talnolia.ui.dashboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.appcompat.widget.AppCompatTextView

import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.booking.BookingFragment
import com.talnolia.ui.booking.BookingHistoryFragment
import com.talnolia.ui.booking.CancelBookingFragment
import com.talnolia.ui.changeMobile.ChangeMobileFragment
import com.talnolia.ui.favourites.FavouritesFragment
import com.talnolia.ui.food_order.FoodOrderFragment
import com.talnolia.ui.food_order_history.FoodOrderHistoryFragment
import com.talnolia.ui.home.HomeFragment
import com.talnolia.ui.information.InformationFragment
import com.talnolia.ui.interfaces.OnYesNoClickListener
import com.talnolia.ui.login.LoginActivity
import com.talnolia.ui.membership.MembershipFragment
import com.talnolia.ui.password.CreateNewPasswordFragment
import com.talnolia.ui.pdf_view.PDFViewFragment
import com.talnolia.ui.profile.ProfileFragment
import com.talnolia.ui.search.SearchFragment
import com.talnolia.ui.wallet.WalletFragment
import com.talnolia.util.LOAD_FRAGMENT
import com.talnolia.util.LOGIN_REQUEST
import com.talnolia.util.Prefs
import com.talnolia.util.USER_DETAILS
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView
import com.littaxi.driver.dialog.CustomYesNoDialog

/**
 * Used by every label match below. For example, "home".equalsIgnoreCase("Home") is true.
 */
fun String.equalsIgnoreCase(txt:String):Boolean=this.equals(txt,true)

object MenuClick {
    fun onMenuClick(baseActivity: BaseActivity, menu_name: String) {
        val container = BaseActivity.container
        // Labels are checked in order and the first match wins. An unmatched label does nothing,
        // since the when has no else branch.
        when {
            menu_name.equalsIgnoreCase("Home") -> {
                // Each bottom tab sets its own LOAD_FRAGMENT index: Home 0, Search 1, Booking 2,
                // Profile 3.
                LOAD_FRAGMENT = 0
                baseActivity.startFragment(container, HomeFragment.newInstance(), true)
            }
            menu_name.equalsIgnoreCase("Search") -> {
                LOAD_FRAGMENT = 1
                baseActivity.startFragment(container, SearchFragment.newInstance(), true)
            }
            menu_name.equalsIgnoreCase("Booking") -> {
                LOAD_FRAGMENT = 2
                baseActivity.startFragment(container, BookingFragment.newInstance(), true)
            }
            menu_name.equalsIgnoreCase("Profile") -> {
                LOAD_FRAGMENT = 3
                baseActivity.startFragment(container, ProfileFragment.newInstance(), true)
            }
            menu_name.equalsIgnoreCase("Favourites") -> {
                baseActivity.startFragment(
                    BaseActivity.container,
                    FavouritesFragment.newInstance(),
                    true
                )
            }
            menu_name.equalsIgnoreCase("Canceled") -> {
                baseActivity.startFragment(
                    BaseActivity.container,
                    CancelBookingFragment.newInstance(),
                    true
                )
            }
            menu_name.equalsIgnoreCase("About Us") -> {
                baseActivity.startFragment(
                    BaseActivity.container,
                    InformationFragment.newInstance("About Us"),
                    true
                )
            }
            menu_name.equalsIgnoreCase("FAQs") -> {
                baseActivity.startFragment(
                    BaseActivity.container,
                    InformationFragment.newInstance("FAQs"),
                    true
                )
            }
            menu_name.equalsIgnoreCase("Rate Us") -> moveToPlayStore(baseActivity)
            menu_name.equalsIgnoreCase("Privacy Policy") -> baseActivity.startFragment(
                BaseActivity.container,
                InformationFragment.newInstance("Privacy Policy"),
                true
            )
            menu_name.equalsIgnoreCase("Terms & Conditions") -> baseActivity.startFragment(
                BaseActivity.container,
                InformationFragment.newInstance("Terms & Conditions"),
                true
            )
            // baseActivity must be a DashboardActivity, or the cast throws ClassCastException.
            // setFromFood(true) runs before the fragment starts.
            menu_name.equalsIgnoreCase("Online Food Order") -> {
                (baseActivity as DashboardActivity).setFromFood(true);baseActivity.startFragment(
                    BaseActivity.container,
                    FoodOrderFragment.getInstance(),
                    true
                )
            }
            menu_name.equalsIgnoreCase("My Food Orders") -> {
                (baseActivity as DashboardActivity).setFromFood(true);baseActivity.startFragment(
                    BaseActivity.container,
                    FoodOrderHistoryFragment.getInstance(),
                    true
                )
            }
            menu_name.equalsIgnoreCase("Change Mobile Number") -> baseActivity.startFragment(
                BaseActivity.container,
                ChangeMobileFragment.newInstance(),
                true
            )
            // Opens the same ProfileFragment as "Profile", but sets LOAD_FRAGMENT to 0 instead of
            // 3.
            menu_name.equalsIgnoreCase("My profile") -> {
                LOAD_FRAGMENT = 0
                baseActivity.startFragment(
                    BaseActivity.container,
                    ProfileFragment.newInstance(),
                    true
                )
            }
            menu_name.equalsIgnoreCase("Menu") -> baseActivity.startFragment(
                BaseActivity.container,
                PDFViewFragment.newInstance(),
                true
            )
            menu_name.equalsIgnoreCase("Membership Purchase") -> baseActivity.startFragment(
                BaseActivity.container,
                MembershipFragment.newInstance(),
                true
            )
            menu_name.equalsIgnoreCase("Booking History") -> baseActivity.startFragment(
                BaseActivity.container,
                BookingHistoryFragment.newInstance(),
                true
            )
            // Clears the application's pending food booking request before the wallet opens.
            menu_name.equalsIgnoreCase("Wallet") -> {
                (baseActivity.applicationContext as TalnoLiaApplication).mFoodBookingRequest = null
                baseActivity.startFragment(
                    BaseActivity.container,
                    WalletFragment.newInstance(),
                    true
                )
            }
            // Only shows the confirmation dialog. Nothing is cleared until Yes is pressed.
            menu_name.equalsIgnoreCase("Logout") -> showLogout(baseActivity)
            menu_name.equalsIgnoreCase("Change Password") -> baseActivity.startFragment(
                BaseActivity.container,
                CreateNewPasswordFragment.newInstance(),
                true
            )
            menu_name.equalsIgnoreCase("Login") -> movetoLogin(baseActivity)
        }
    }

    private fun showLogout(baseActivity: BaseActivity) {
        // Yes runs clearLogin. No has an empty handler, so declining changes no state.
        CustomYesNoDialog(baseActivity,baseActivity.getString(R.string.app_name), "Are you sure, you want Logout?",
            "yes", "no", object: OnYesNoClickListener{
        override fun onYesClicked() {
            clearLogin(baseActivity)
        }

        override fun onNoClicked() {

        }
    }).show()
    }

    internal fun clearLogin(baseActivity: BaseActivity) {
        // Wipes every stored preference, then writes USER_DETAILS back as an empty string.
        Prefs.with(baseActivity).clear()
        Prefs.with(baseActivity).write(USER_DETAILS, "")
        // As in the food branches, this cast requires a DashboardActivity.
        val activity = baseActivity as DashboardActivity
        val menuAdapter = activity.menuAdapter
        // The existing list is cleared and refilled in place, then notifyDataSetChanged runs. The
        // drawer then shows the logged-out items without the adapter being replaced.
        menuAdapter.menuItemList.clear()
        menuAdapter.menuItemList.addAll(activity.createNonLoginMenuList())
        menuAdapter.notifyDataSetChanged()
        // Going Home sets LOAD_FRAGMENT to 0. Selecting the Home bottom tab afterwards keeps the
        // bar in step with the fragment shown.
        onMenuClick(baseActivity, "Home")
        activity.setBottomMenuSelected(R.id.navigation_home)
        // Resets the drawer header to a guest state: the greeting text, the default avatar, and a
        // blank membership id and expiry date.
        val destination=activity.binding.drawerHeader
        destination.findViewById<AppCompatTextView>(R.id.tvUserName).text="Welcome"
        destination.findViewById<NameInitialsCircleImageView>(R.id.ivProfileImage).setImageResource(R.drawable.ic_user_name)
        destination.findViewById<AppCompatTextView>(R.id.tvMembershipId).text=""
        destination.findViewById<AppCompatTextView>(R.id.tvExpiryOn).text=""
        LOAD_FRAGMENT = 0
    }

    // The login result comes back to baseActivity's onActivityResult with the request code
    // LOGIN_REQUEST.
    fun movetoLogin(baseActivity: BaseActivity) {
        baseActivity.startActivityForResult(
            Intent(baseActivity, LoginActivity::class.java),
            LOGIN_REQUEST
        )
    }

    fun moveToPlayStore(baseActivity: BaseActivity) {
        // First tries the market: URI, which needs an installed app that handles it. If none does,
        // startActivity throws ActivityNotFoundException, and the catch opens the same listing as
        // a web URL instead.
        try {
            baseActivity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id="
                                + "com.talnolia"
                    )
                )
            )
        } catch (e: ActivityNotFoundException) {
            baseActivity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id="
                                + "com.talnolia"
                    )
                )
            )
        }
    }
}
