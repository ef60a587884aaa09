/*
 * Robolectric tests of the dashboard's navigation: the home banners and café list, the drawer
 * entries and bottom tabs, the guest menu and logout. Drawer entries are clicked by their position
 * in the menu adapter's list of group titles, which labels and clickDrawer look up. Backend
 * failures are injected through backend.okLeft, which lets a named API path answer a set number of
 * times before it fails. Each test polls with waitUntil until fragment(d) or a list shows the
 * expected state.
 */
package com.talnolia.ui

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.talnolia.AppTest
import com.talnolia.R
import com.talnolia.ui.booking.BookingFragment
import com.talnolia.ui.booking.BookingHistoryFragment
import com.talnolia.ui.booking.CancelBookingFragment
import com.talnolia.ui.changeMobile.ChangeMobileFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.favourites.FavouritesFragment
import com.talnolia.ui.food_order.FoodOrderFragment
import com.talnolia.ui.food_order_history.FoodOrderHistoryFragment
import com.talnolia.ui.home.HomeFragment
import com.talnolia.ui.information.InformationFragment
import com.talnolia.ui.login.LoginActivity
import com.talnolia.ui.membership.MembershipFragment
import com.talnolia.ui.password.CreateNewPasswordFragment
import com.talnolia.ui.pdf_view.PDFViewFragment
import com.talnolia.ui.profile.ProfileFragment
import com.talnolia.ui.search.SearchFragment
import com.talnolia.ui.viewAllCafes.ViewAllCafesFragment
import com.talnolia.ui.wallet.WalletFragment
import com.talnolia.util.AndroidUtility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class NavigationTest : AppTest() {

    /**
     * Group titles in the order the drawer shows them, so each index here is also the item
     * position in elvMenu.
     */
    private fun DashboardActivity.labels() = menuAdapter.menuItemList.map { it.groupTitle }

    private fun DashboardActivity.clickDrawer(label: String) {
        // A label that is not in the menu gives position -1. Callers therefore wait for a label to
        // appear before clicking it.
        binding.elvMenu.performItemClick(null, labels().indexOf(label), 0)
    }

    private fun HomeFragment.cafes() = requireView().findViewById<RecyclerView>(R.id.rvRecomendedCinecafes)

    @Test
    fun homeShowsBannersAndPagesThroughAllCafes() {
        val home = dashboard().get().waitFor<HomeFragment>()
        val cafes = home.cafes()
        waitUntil("all 7 cafés") { cafes.adapter?.itemCount == 7 }
        val banners = home.requireView().findViewById<ViewPager>(R.id.viewPagerHome)
        assertEquals(3, banners.adapter!!.count)
    }

    @Test
    fun homeListsCafesWhenBannersFail() {
        // With 0 good answers left, each bannerList request brings the count below zero and the
        // backend answers Service unavailable. Banners therefore fail every time while the cafés
        // still load.
        backend.okLeft["bannerList"] = 0
        val cafes = dashboard().get().waitFor<HomeFragment>().cafes()
        waitUntil("all 7 cafés") { cafes.adapter?.itemCount == 7 }
    }

    @Test
    fun homeAsksAgainForAPageThatFailed() {
        // One good answer: the first café request succeeds (the count goes from 1 to 0) and the
        // second fails (0 to -1).
        backend.okLeft["recommendedCafeList"] = 1
        val home = dashboard().get().waitFor<HomeFragment>()
        // A count of exactly -1 means the failing request has been made, and isLoading false means
        // the fragment has finished handling it.
        waitUntil("page 2 refused") { backend.okLeft["recommendedCafeList"] == -1 && !home.isLoading() }
        // Clearing the map lets later requests succeed. Each poll then scrolls by one pixel, so
        // the list asks again for the page that failed.
        backend.okLeft.clear()
        val cafes = home.cafes()
        waitUntil("all 7 cafés") { cafes.scrollBy(0, 1); cafes.adapter?.itemCount == 7 }
    }

    @Test
    fun bannersStopTurningOnceHomeIsLeft() {
        val d = dashboard().get()
        val banners = d.waitFor<HomeFragment>().requireView().findViewById<ViewPager>(R.id.viewPagerHome)
        waitUntil("banners") { banners.adapter != null }
        // Leaves home for the all-cafés screen. Six seconds of main-looper time then pass, and the
        // banner pager must still be on its first item.
        d.findViewById<android.view.View>(R.id.tvViewAll).performClick()
        d.waitFor<ViewAllCafesFragment>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(0, banners.currentItem)
    }

    @Test
    fun drawerLabelsAndTabsOpenTheirScreens() {
        loginAs()
        val d = dashboard().get()
        // The food entries are not in the drawer at first, and clickDrawer needs them present to
        // find their positions.
        waitUntil("food entries") { "Online Food Order" in d.labels() }
        // mapOf keeps this insertion order, so the screens open one after another as listed. The
        // four information labels all map to InformationFragment.
        val screens = mapOf<String, Class<out Fragment>>(
            "My profile" to ProfileFragment::class.java, "Favourites" to FavouritesFragment::class.java,
            "Membership Purchase" to MembershipFragment::class.java, "Wallet" to WalletFragment::class.java,
            "Online Food Order" to FoodOrderFragment::class.java, "My Food Orders" to FoodOrderHistoryFragment::class.java,
            "Menu" to PDFViewFragment::class.java, "Change Password" to CreateNewPasswordFragment::class.java,
            "Change Mobile Number" to ChangeMobileFragment::class.java, "Canceled" to CancelBookingFragment::class.java,
            "Booking History" to BookingHistoryFragment::class.java, "About Us" to InformationFragment::class.java,
            "FAQs" to InformationFragment::class.java, "Privacy Policy" to InformationFragment::class.java,
            "Terms & Conditions" to InformationFragment::class.java)
        for ((label, screen) in screens) {
            d.clickDrawer(label)
            waitUntil(label) { screen.isInstance(fragment(d)) }
        }
        // Rate Us opens no fragment; it starts a view intent.
        d.clickDrawer("Rate Us")
        assertEquals(Intent.ACTION_VIEW, nextStarted(d)!!.action)
        // Home comes last, so the test ends back on the home tab.
        val tabs = mapOf(R.id.navigation_search to SearchFragment::class.java, R.id.navigation_booking to BookingFragment::class.java,
            R.id.navigation_profile to ProfileFragment::class.java, R.id.navigation_home to HomeFragment::class.java)
        for ((tab, screen) in tabs) {
            d.binding.bottomNavigation.selectedItemId = tab
            waitUntil(screen.simpleName) { screen.isInstance(fragment(d)) }
        }
    }

    @Test
    fun guestSeesGuestMenuAndLoginForBooking() {
        val d = dashboard().get()
        // Without loginAs, the drawer shows exactly the guest list built by
        // createNonLoginMenuList.
        assertEquals(d.createNonLoginMenuList().map { it.groupTitle }, d.labels())
        d.binding.bottomNavigation.selectedItemId = R.id.navigation_booking
        // As a guest, the booking tab starts LoginActivity for a result with request code 104.
        val login = shadowOf(d).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(104, login.requestCode)
        d.clickDrawer("Login")
        // The drawer's Login entry starts its request with the same code.
        assertEquals(104, shadowOf(d).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun logoutAsksThenClearsSessionAndShowsGuestMenuAndHome() {
        loginAs()
        val d = dashboard().get()
        d.clickDrawer("Wallet")
        waitUntil("wallet") { fragment(d) is WalletFragment }
        d.clickDrawer("Logout")
        val dialog = ShadowDialog.getLatestDialog()
        // Answering no must leave the stored user in place.
        dialog.findViewById<android.view.View>(R.id.dialog_no_tv).performClick()
        assertTrue(AndroidUtility.getUserDetails(d) != null)
        d.clickDrawer("Logout")
        // Answering yes clears the user, returns to home, swaps in the guest menu and resets the
        // greeting to Welcome.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_yes_tv).performClick()
        waitUntil("home") { fragment(d) is HomeFragment }
        assertNull(AndroidUtility.getUserDetails(d))
        assertEquals(d.createNonLoginMenuList().map { it.groupTitle }, d.labels())
        assertEquals("Welcome", d.binding.tvUserName.text.toString())
    }
}
