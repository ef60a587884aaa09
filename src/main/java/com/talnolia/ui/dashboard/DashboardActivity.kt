/*
 * Main screen that keeps a drawer menu, a header with the user's name, picture and membership, and
 * a bottom bar in step with the login state. onCreate binds the layout, passes drawerLayout and
 * rlContent to setToolBar, opens Home through MenuClick and asks for location settings. Drawer
 * groups and bottom tabs both route by their label to MenuClick.onMenuClick. A login result
 * rebuilds the menu and header, a location-settings result fetches the last location, and every
 * result is also passed to the fragments.
 */
package com.talnolia.ui.dashboard

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.ActivityDashboardBinding
import com.talnolia.models.responsemodels.CheckMembershipResponse
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.dashboard.adapter.MenuAdapter
import com.talnolia.ui.dashboard.adapter.MenuItem
import com.talnolia.ui.membership.checkMembership as checkMembershipApi
import com.talnolia.util.AndroidUtility
import com.talnolia.util.LOGIN_REQUEST
import com.talnolia.util.REQUEST_CHECK_SETTINGS
import com.talnolia.util.displayLocationSettingsRequest
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson

/**
 * The main screen: drawer menu, header bar, fragments in R.id.container and the bottom tabs.
 */
class DashboardActivity : BaseActivity() {

    /**
     * Assigned in onCreate. Every method that touches a view reads it, so they must not run before
     * the content view is set.
     */
    lateinit var binding: ActivityDashboardBinding
    /**
     * Created in initDrawerMenuView. setMenu then refills its menuItemList in place.
     */
    lateinit var menuAdapter: MenuAdapter
    @JvmField
    var fromFood = false
    // Whether the drawer shows the food entries (get-food-application-status is "1").
    private var foodNav = false
    var location: Location? = null

    /**
     * This layout's menu, title and back view ids, supplied to BaseActivity.
     */
    override val menuId = R.id.ivMenu
    override val tvTitleId = R.id.tvTitle
    override val backBtnId = R.id.ivBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setToolBar, which receives views from this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        setToolBar(binding.drawerLayout, binding.rlContent)
        MenuClick.onMenuClick(this, "Home")
        setBottomMenuSelected(R.id.navigation_home)
        displayLocationSettingsRequest(this)
    }

    override fun initDrawerMenuView() {
        menuAdapter = MenuAdapter(this, ArrayList())
        setMenu()
        binding.elvMenu.setAdapter(menuAdapter)
        // Returning true consumes the click, so ExpandableListView does not expand the group.
        binding.elvMenu.setOnGroupClickListener { _, _, position, _ ->
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            MenuClick.onMenuClick(this, menuAdapter.getGroup(position).groupTitle)
            true
        }
        // Tab titles are MenuClick's labels; Booking and Profile need a login.
        binding.bottomNavigation.setOnItemSelectedListener {
            val name = it.title.toString()
            if ((name == "Booking" || name == "Profile") && AndroidUtility.getUserDetails(this) == null) {
                MenuClick.movetoLogin(this)
                // Returning false keeps the tapped tab unselected while the login screen opens,
                // for example Profile when logged out.
                false
            } else {
                MenuClick.onMenuClick(this, name)
                true
            }
        }
        setUserData()
    }

    /**
     * Each label becomes a group with an empty child list.
     */
    private fun menuList(vararg labels: String) = labels.mapTo(ArrayList()) { MenuItem(it, ArrayList()) }

    fun createNonLoginMenuList() =
        menuList("Login", "Menu", "About Us", "FAQs", "Privacy Policy", "Terms & Conditions", "Rate Us")

    /**
     * The logged-in menu has 17 entries, or 15 while foodNav is false.
     */
    private fun createLoginMenuList() = menuList(
        "My profile", "Favourites", "Membership Purchase", "Wallet", "Online Food Order", "My Food Orders",
        "Menu", "Change Password", "Change Mobile Number", "Canceled", "Booking History", "About Us", "FAQs",
        "Privacy Policy", "Terms & Conditions", "Rate Us", "Logout"
    ).apply { if (!foodNav) removeAll { it.groupTitle == "Online Food Order" || it.groupTitle == "My Food Orders" } }

    private fun setMenu() {
        // The list is cleared and refilled rather than replaced because the adapter displays this
        // same list. Whether getUserDetails returns a user picks which set is shown.
        menuAdapter.menuItemList.clear()
        menuAdapter.menuItemList.addAll(
            if (AndroidUtility.getUserDetails(this) != null) createLoginMenuList() else createNonLoginMenuList()
        )
        menuAdapter.notifyDataSetChanged()
    }

    fun showFoodOrderNav() {
        foodNav = true
        setMenu()
    }

    fun showNonFoodOrderNav() {
        foodNav = false
        setMenu()
    }

    fun setUserData() {
        // Without a stored user, the header keeps whatever it already showed.
        val user = AndroidUtility.getUserDetails(this) ?: return
        // trim drops the trailing space when last_name is empty.
        binding.tvUserName.text = "${user.name} ${user.last_name}".trim()
        // image is null for an empty path or for the No_Image_Available.jpg placeholder, so no URL
        // is given. The first letter of name is the initials text.
        val image = user.profile_image.takeIf { it.isNotEmpty() && !it.contains("No_Image_Available.jpg") }
        binding.ivProfileImage.setImageInfo(
            NameInitialsCircleImageView.ImageInfo.Builder(user.name.take(1))
                .setTextColor(android.R.color.white).setImageUrl(image)
                .setCircleBackgroundColorRes(R.color.colorPrimary).build()
        )
    }

    fun checkMembership() {
        checkMembershipApi({
            val data = Gson().fromJson(it, CheckMembershipResponse::class.java).mCheckMembershipData
            // A missing membership or field blanks its line. The empty error callback leaves both
            // lines unchanged.
            binding.tvMembershipId.text = data?.membershipId?.let { id -> "Membership Id: $id" } ?: ""
            binding.tvExpiryOn.text = data?.expiryDate?.let { date -> "Expiry On: $date" } ?: ""
        }, {})
    }

    fun setFromFood(fromFood: Boolean) {
        this.fromFood = fromFood
    }

    fun isFromFood() = fromFood

    fun setBottomMenuSelected(id: Int) {
        binding.bottomNavigation.menu.findItem(id).isChecked = true
    }

    fun hideBottomNavigation() {
        binding.bottomNavigation.visibility = View.GONE
    }

    fun showBottomNavigation() {
        binding.bottomNavigation.visibility = View.VISIBLE
    }

    fun showUnselectBottomNavigation() {
        showBottomNavigation()
        val menu = binding.bottomNavigation.menu
        // In exclusive mode one item stays checked. Making group 0 non-exclusive lets every item
        // be unchecked, and exclusivity is restored afterwards.
        menu.setGroupCheckable(0, true, false)
        for (i in 0 until menu.size()) menu.getItem(i).isChecked = false
        menu.setGroupCheckable(0, true, true)
    }

    // Reached through displayLocationSettingsRequest; null while the device has no fix.
    fun getDeviceLocation() {
        LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnCompleteListener {
            // A successful task can still yield null, which replaces an earlier fix. A failed task
            // keeps the previous value.
            if (it.isSuccessful) location = it.result
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a login, the menu set, header and membership lines are all refreshed.
        if (resultCode == RESULT_OK && requestCode == LOGIN_REQUEST) {
            setMenu()
            setUserData()
            checkMembership()
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CHECK_SETTINGS) {
            // Reached when the user accepted the location settings prompt.
            getDeviceLocation()
        }
        // Every attached fragment receives the result whatever its request code, including the
        // ones handled above.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onBackPressed() {
        doBack()
    }
}
