/*
 * Robolectric tests for the app's food ordering screens: the menu and its tabs, add-ons, filter
 * and search, the cart, addresses, checkout with coupons, wallet and PayUmoney payment, order
 * history, and the food step inside a café booking. Each test logs in through AppTest where it
 * needs to, prepares cart items, addresses or wallet money by posting straight to the backend with
 * api, and can rewrite a backend answer beforehand with answer. It then drives the dashboard the
 * way a user would. The waits all go through settle, which advances the main looper clock, so
 * delayed posts and network callbacks get to run before each check. The helpers build on one
 * another in a fixed order: openMenu, then openCart, then checkout, then payment. Each one expects
 * the state that the one before it leaves behind.
 */
package com.talnolia.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.littaxi.driver.dialog.CustomYesNoDialog
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager
import com.talnolia.AppTest
import com.talnolia.R
import com.talnolia.TalnoLiaApplication
import com.talnolia.models.BookingDateTime
import com.talnolia.models.BookingDetails
import com.talnolia.models.responsemodels.CafeDetails
import com.talnolia.models.responsemodels.FoodData
import com.talnolia.models.responsemodels.Variant
import com.talnolia.ui.addToCart.AddToCartFragment
import com.talnolia.ui.addToCart.adapter.AddToCartAdapter
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.bookcafe.BookCafeFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dashboard.MenuClick
import com.talnolia.ui.dialog.CustomOkDialog
import com.talnolia.ui.food_order.FoodOrderFragment
import com.talnolia.ui.food_order.adapter.FoodOrderListAdapter
import com.talnolia.ui.food_order.main_frargment.MainMenuFragment
import com.talnolia.ui.food_order_add_new_address.FoodOrderAddAddressFragment
import com.talnolia.ui.food_order_cart.FoodOrderCartFragment
import com.talnolia.ui.food_order_filter_dialog.FoodOrderFilterDialogFragment
import com.talnolia.ui.food_order_filter_item.FoodOrderFilterItemFragment
import com.talnolia.ui.food_order_history.FoodOrderHistoryDetailsFragment
import com.talnolia.ui.food_order_history.FoodOrderHistoryFragment
import com.talnolia.ui.food_order_payment.FoodPaymentFragment
import com.talnolia.ui.food_order_searching.FoodOrderSearchingFragment
import com.talnolia.ui.food_order_view_cart.FoodOrderViewCartFragment
import com.talnolia.ui.food_select_address.FoodOrderSelectAddressFragment
import com.talnolia.ui.login.LoginActivity
import com.talnolia.ui.menu.MenuDetailsFragment
import com.talnolia.ui.menu.MenuListFragment
import com.talnolia.ui.menu.adapter.MenuListAdapter
import com.talnolia.ui.payments.FoodPaymentConfirmationFragment
import com.talnolia.ui.payuIntegration.PayUActivity
import com.talnolia.util.AndroidUtility
import com.talnolia.util.Prefs
import me.himanshusoni.quantityview.QuantityView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.function.Consumer

/**
 * Tests share backend, app, loginAs, dashboard, fragment, nextStarted and waitUntil from AppTest.
 * Any answer edit a test registers stays in backend.edits until the test removes it.
 */
class FoodTest : AppTest() {

    /** Runs the main looper with the clock moving (the menu loads its tab after 100 ms, "add address" after 1 s). */
    private fun settle(what: String, done: () -> Boolean) =
        waitUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /**
     * Waits until the dashboard's current fragment has type T and returns it. The type's simple
     * name serves as the wait label. When T is left for inference, as in menuOf(d.next()), it is
     * taken from the parameter type of the receiving call.
     */
    private inline fun <reified T : Fragment> DashboardActivity.next(): T {
        settle(T::class.java.simpleName) { fragment(this) is T }
        return fragment(this) as T
    }

    /** The menu page on screen once its items are in. */
    private fun menuOf(food: FoodOrderFragment): MainMenuFragment {
        // The "Masala Fries" text is the sign that the current page has bound its items. The pager
        // adapter's fragment is whichever page is shown, so this follows the current tab.
        settle("menu items") { (food.mProductPagerAdapter?.fragment as? MainMenuFragment)?.view?.has("Masala Fries") == true }
        return food.mProductPagerAdapter!!.fragment as MainMenuFragment
    }

    /**
     * Depth-first walk that collects every TextView under this view, the view itself included.
     * EditText, Button and CompoundButton extend TextView, so they are collected too. Views that
     * are neither a TextView nor a ViewGroup add nothing.
     */
    private fun View.texts(): List<TextView> =
        if (this is TextView) listOf(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList()

    /** The list row showing [name]. */
    private fun View.row(name: String): View {
        // Only an exact full-text match counts, and the first match wins. If nothing matches,
        // first throws NoSuchElementException.
        var v: View = texts().first { it.text.toString() == name }
        // The climb stops at the nearest RecyclerView above the text. In nested lists, such as a
        // category row that holds its own item list, the result is therefore the item row inside
        // the inner list, not the category row.
        while ((v.parent as View).parent !is RecyclerView) v = v.parent as View
        return v.parent as View
    }

    /**
     * Exact text equality, not a substring search, so "Order No: 12" does not match "Order No:
     * 123".
     */
    private fun View.has(name: String) = texts().any { it.text.toString() == name }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * isShown is true only when the view and all of its ancestors are visible and the view is
     * attached. A row inside a hidden container therefore counts as not shown.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).isShown
    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun Fragment.view(id: Int): View = requireView().findViewById(id)
    private fun Fragment.text(id: Int) = requireView().text(id)
    private fun Fragment.click(id: Int) = requireView().click(id)

    /**
     * Picks the most recently shown dialog of type T that is still showing, and returns null if
     * there is none. Earlier dialogs of the same type that were dismissed are skipped.
     */
    private inline fun <reified T : Dialog> dialog(): T? = ShadowDialog.getShownDialogs().lastOrNull { it is T && it.isShowing } as T?

    /** The bottom sheet holding view [id] (the loader may show above it). */
    private fun sheet(id: Int): Dialog {
        // The loading dialog can be the last one shown. Filtering by the contained view id finds
        // the sheet under it rather than simply the newest dialog.
        settle("sheet") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
    }

    /** Waits for the app's OK dialog with [message] and presses OK. */
    private fun ok(message: String) {
        // The wait itself is the check on the message. Until an OK dialog shows this exact text,
        // the poll keeps running, and the OK press below never happens on the wrong dialog.
        settle(message) { dialog<CustomOkDialog>()?.findViewById<TextView>(R.id.dialog_message_tv)?.text?.toString() == message }
        dialog<CustomOkDialog>()!!.findViewById<View>(R.id.dialog_ok_tv).performClick()
    }

    /**
     * Does not wait. The yes/no dialog must already be showing, or the !! throws.
     */
    private fun yes() = dialog<CustomYesNoDialog>()!!.findViewById<View>(R.id.dialog_yes_tv).performClick()

    /** Calls the backend stand-in as the signed-in user (to set up a cart, an address or a top-up). */
    private fun api(path: String, vararg kv: Pair<String, Any>): JsonObject {
        // A signed-in user is required: getUserDetails(app)!! throws for a guest. Every extra pair
        // is sent as a string through toString, so item_id 101 goes out as "101".
        val body = JsonObject().apply { addProperty("user_id", AndroidUtility.getUserDetails(app)!!.user_id); kv.forEach { addProperty(it.first, it.second.toString()) } }
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // Writing to outputStream with doOutput set sends the body as the POST request. The
        // connection opens on the first write.
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        // The status code is never checked. HttpURLConnection throws an IOException from
        // inputStream on 4xx and 5xx answers, so a rejected setup call fails the test at this
        // line.
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    private fun addAddress(name: String = "Asha Rao") = api("add-address", "name" to name, "phone" to "9876543210",
        "address" to "12 MG Road", "locality" to "Indiranagar", "district" to "Bengaluru", "state" to "Karnataka", "pincode" to "560038")

    /**
     * Read as a string and compared with "0" or "1" by the payment tests, after an order or a
     * refused payment.
     */
    private fun cartCount() = api("get-cart-items").getAsJsonObject("response").getAsJsonObject("data")["total_item_count"].asString

    private fun openMenu(login: Boolean = true): Pair<DashboardActivity, MainMenuFragment> {
        // With login false, the test browses as a guest. guestIsSentToLogin relies on this.
        if (login) loginAs()
        val d = dashboard().get()
        // Opens the food screen the same way the dashboard's side menu does, by title.
        MenuClick.onMenuClick(d, "Online Food Order")
        return d to menuOf(d.next())
    }

    /** Menu → cart bar → View Cart. */
    private fun openCart(): Pair<DashboardActivity, FoodOrderViewCartFragment> {
        val (d, menu) = openMenu()
        // The cart bar appears only when the cart holds at least one item, so callers must add an
        // item before calling this.
        settle("cart bar") { menu.view(R.id.ll_view_cart_details).isShown }
        menu.click(R.id.ll_view_cart_details)
        val cart = d.next<FoodOrderViewCartFragment>()
        // The bottom bar becomes visible only after the cart rows have loaded. Checking that first
        // keeps the callers' reads off an empty screen.
        settle("cart rows") { cart.view(R.id.ll_bottom_view).isShown }
        return d to cart
    }

    /** View Cart → ([before]) Proceed to pay → the checkout screen, with its totals if [totals]. */
    private fun checkout(totals: Boolean = true, before: () -> Unit = {}): Pair<DashboardActivity, FoodOrderCartFragment> {
        val (d, cart) = openCart()
        // Waits for the default address's name to be filled in, so callers must have saved an
        // address first, usually with addAddress. before then runs on the loaded cart screen, just
        // ahead of Proceed to pay.
        settle("address") { cart.text(R.id.text_name).isNotEmpty() }
        before()
        cart.click(R.id.text_process_to_pay)
        val checkout = d.next<FoodOrderCartFragment>()
        // Pass false for totals when the checkout call is expected to fail. In that case ll_to_pay
        // never shows, and waiting for it would time out.
        if (totals) settle("checkout") { checkout.view(R.id.ll_to_pay).isShown }
        return d to checkout
    }

    private fun applyCoupon(checkout: FoodOrderCartFragment, code: String) {
        checkout.click(R.id.ll_apply_coupon)
        // The coupon field lives in a bottom sheet dialog, not in the fragment's view, so it is
        // looked up through sheet.
        val sheet = sheet(R.id.etCouponCode)
        sheet.findViewById<EditText>(R.id.etCouponCode).setText(code)
        sheet.findViewById<View>(R.id.btnApply).performClick()
    }

    private fun payment(): Pair<DashboardActivity, FoodPaymentFragment> {
        val (d, checkout) = checkout()
        // Needs the checkout totals loaded first, which is why checkout() is called with its
        // defaults here.
        checkout.click(R.id.ll_process_to_payout)
        return d to d.next<FoodPaymentFragment>()
    }

    /** Has the backend stand-in answer [path] with its response object changed by [edit]. */
    private fun answer(path: String, edit: (JsonObject) -> Unit) {
        // Keyed by request path. Registering the same path again replaces the earlier edit. The
        // Consumer gets the whole body, but edit only sees its "response" object.
        backend.edits[path] = Consumer { edit(it.getAsJsonObject("response")) }
    }

    /** A new row of this list bound to item [first], then recycled for item [then]. */
    private fun RecyclerView.recycled(first: Int, then: Int, between: (View) -> Unit = {}): View {
        // The adapter's holder type is not known here. The unchecked cast lets the generic
        // createViewHolder and bindViewHolder calls compile.
        @Suppress("UNCHECKED_CAST") val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // View type 0 is used for every holder. The holder is never attached to the list, so only
        // the adapter's binding code decides what the view ends up showing.
        val h = a.createViewHolder(this, 0)
        a.bindViewHolder(h, first)
        // between runs on the view while it still shows item first. It can change the view before
        // the rebind, for example by ticking a box the new item should not keep.
        between(h.itemView)
        a.bindViewHolder(h, then)
        return h.itemView
    }

    /** The menu, opened on a dashboard that [c] can pause and resume. */
    private fun menuIn(c: ActivityController<DashboardActivity>): FoodOrderFragment {
        MenuClick.onMenuClick(c.get(), "Online Food Order")
        // Waits for the first page's items as well as the fragment, so that a pause and resume
        // afterwards finds a fully loaded menu.
        return c.get().next<FoodOrderFragment>().also { menuOf(it) }
    }

    /**
     * Keeps the first n categories by removing index n again and again. With the three categories
     * Snacks, Meals and Beverages and n = 1, index 1 is removed twice, which leaves only Snacks.
     */
    private fun categories(n: Int) = answer("get-categories") { it.getAsJsonArray("data").apply { while (size() > n) remove(n) } }

    @Test
    fun browseCategoriesAndItems() {
        val (d, menu) = openMenu()
        val pager = fragment(d)!!.view(R.id.viewPager) as ViewPager
        // The page order follows the category order in the backend answer.
        assertEquals(listOf("Snacks", "Meals", "Beverages"), (0 until 3).map { pager.adapter!!.getPageTitle(it) })
        val fries = menu.requireView().row("Masala Fries")
        assertEquals("₹120", fries.text(R.id.textPrice))
        assertTrue(fries.shown(R.id.imgCategory) && fries.shown(R.id.selectNumberOfItem))
        val tikka = menu.requireView().row("Paneer Tikka")
        // An out-of-stock item shows the overlay text and has no quantity selector.
        assertTrue(tikka.shown(R.id.textOutOfStock))
        assertFalse(tikka.shown(R.id.selectNumberOfItem))
        pager.currentItem = 1
        // After the page switch, the pager adapter's fragment is the Meals page. It is read again
        // here, not taken from menu.
        val meals = (fragment(d) as FoodOrderFragment).mProductPagerAdapter!!.fragment!!
        settle("Meals") { meals.requireView().has("Veg Burger") }
        // Headers inside a page, such as "Burgers", are shown next to the items under them.
        assertTrue(meals.requireView().has("Burgers"))
    }

    @Test
    fun reloadWithFewerCategoriesShowsTheFirstTab() {
        loginAs()
        val c = dashboard()
        val pager = menuIn(c).view(R.id.viewPager) as ViewPager
        // Tab 2 is chosen so that the reload drops the selected page. The pager must fall back to
        // index 0 instead of pointing past its one remaining tab.
        pager.currentItem = 2
        categories(1)
        // Pausing and resuming the dashboard makes the menu fetch its categories again. This is
        // when the one-category answer takes effect.
        c.pause().resume()
        settle("one tab") { pager.adapter!!.count == 1 && pager.currentItem == 0 }
    }

    @Test
    fun tabsAddedByAReloadLoadTheirItems() {
        categories(1)
        loginAs()
        val c = dashboard()
        val food = menuIn(c)
        // The first load saw only one category. Clearing the edit lets the reload on resume return
        // all three.
        backend.edits.clear()
        c.pause().resume()
        val pager = food.view(R.id.viewPager) as ViewPager
        settle("three tabs") { pager.adapter!!.count == 3 }
        pager.currentItem = 2
        // The tab that arrived with the reload must fetch its own items when it is selected.
        settle("Beverages") { food.mProductPagerAdapter!!.fragment?.view?.has("Filter Coffee") == true }
    }

    @Test
    fun recycledCategoryRowDropsTheItemsItShowed() {
        // Category 1 has no "items" key at all. A row bound first to category 0 and then to
        // category 1 must not keep category 0's inner list.
        answer("get-category-items") { it.getAsJsonArray("data")[1].asJsonObject.remove("items") }
        val row = (openMenu().second.view(R.id.recycleviewItem) as RecyclerView).recycled(0, 1)
        // A missing inner adapter counts as an empty list.
        assertEquals(0, row.findViewById<RecyclerView>(R.id.recycleviewChildItem).adapter?.itemCount ?: 0)
    }

    @Test
    fun recycledItemRowDropsTheOutOfStockOverlay() {
        // Item 0 of category 0 is marked enabled. That way the second bind below, to item 0, must
        // leave both out-of-stock views hidden.
        answer("get-category-items") { it.getAsJsonArray("data")[0].asJsonObject.getAsJsonArray("items")[0].asJsonObject.addProperty("is_disabled", "0") }
        // row(...).parent is the inner item list of the category row, so positions 2 and 0 are
        // items within that category.
        val row = (openMenu().second.requireView().row("Paneer Tikka").parent as RecyclerView).recycled(2, 0)
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.llView, R.id.textOutOfStock).map { row.findViewById<View>(it).visibility })
    }

    @Test
    fun addAndRemoveItemsWithAddOns() {
        val (_, menu) = openMenu()
        menu.requireView().row("Masala Fries").click(R.id.buttonAdd)
        // Adding an item opens the add-on sheet. Its list is filled by a later request, hence the
        // wait on the add-on's name.
        val addOns = sheet(R.id.recycler_view_add_on)
        val sheet = addOns.window!!.decorView
        settle("add-ons") { sheet.has("Cheese Dip") }
        assertEquals("Masala Fries", sheet.text(R.id.text_view_item_name))
        sheet.row("Cheese Dip").click(R.id.chAddOnItem)
        // 120 for the fries plus 30 for the ticked dip gives 150.00 in the cart bar. The sheet
        // shows the same figure.
        settle("cart bar") { menu.text(R.id.text_view_price) == "150.00" }
        assertEquals("1", menu.text(R.id.text_no_of_item))
        assertEquals("150.00", sheet.text(R.id.text_view_price))
        addOns.dismiss()

        menu.requireView().row("Chicken Wings").click(R.id.buttonAdd)
        settle("wings") { menu.text(R.id.text_no_of_item) == "2" }
        // The wings add 390.00 − 150.00 = 240.00. After the fries and their dip are removed, that
        // 240.00 is what remains.
        assertEquals("390.00", menu.text(R.id.text_view_price))
        menu.requireView().row("Masala Fries").click(R.id.buttonRemoveOne)
        settle("fries removed") { menu.text(R.id.text_view_price) == "240.00" }
        menu.requireView().row("Chicken Wings").click(R.id.buttonRemoveOne)
        // Removing the last item hides the cart bar entirely, since the cart is empty.
        settle("cart bar hidden") { !menu.view(R.id.ll_view_cart_details).isShown }
    }

    @Test
    fun recycledAddOnRowShowsItsOwnCheck() {
        val (_, menu) = openMenu()
        menu.requireView().row("Masala Fries").click(R.id.buttonAdd)
        val list = sheet(R.id.recycler_view_add_on).findViewById<RecyclerView>(R.id.recycler_view_add_on)
        // The box is ticked while the holder shows add-on 0. After the rebind to add-on 1, which
        // nobody selected on this fresh sheet, the box must show unchecked.
        val row = list.recycled(0, 1) { it.findViewById<CompoundButton>(R.id.chAddOnItem).isChecked = true }
        assertFalse(row.findViewById<CompoundButton>(R.id.chAddOnItem).isChecked)
    }

    @Test
    fun filterSortAndSearch() {
        val (d, menu) = openMenu()
        menu.click(R.id.ll_filter)
        val filter = d.next<FoodOrderFilterDialogFragment>()
        filter.requireView().row("Meals").click(R.id.clBackgroundColor)
        // The background is cast to ColorDrawable, so the chip must use a plain color background.
        // Selection turns it black.
        settle("chip selected") { (filter.requireView().row("Meals").background as ColorDrawable).color == app.getColor(R.color.black) }
        filter.click(R.id.rbHighToLow)
        filter.click(R.id.btn_apply_filter)
        val items = d.next<FoodOrderFilterItemFragment>()
        val list = items.view(R.id.recycleview_item) as RecyclerView
        settle("filtered items") { list.adapter != null }
        val groups = (list.adapter as FoodOrderListAdapter).itemList
        // Meals is filtered down to its Burgers and Pizza groups. High-to-low sorts within each
        // group, so the two burgers come first, the dearer one leading, then the two pizzas the
        // same way.
        assertEquals(listOf("Burgers", "Pizza"), groups.map { it.category_name })
        assertEquals(listOf("Chicken Burger", "Veg Burger", "Pepperoni Pizza", "Margherita Pizza"), groups.flatMap { g -> g.items!!.map { it.item_name } })
        list.scrollBy(0, 100)
        // Scrolling down hides the filter bar, and scrolling back up shows it again.
        assertFalse(items.view(R.id.ll_filter_view).isShown)
        list.scrollBy(0, -100)
        assertTrue(items.view(R.id.ll_filter_view).isShown)

        // Two back presses leave the filter result and the filter dialog, which returns to the
        // menu. menuOf then waits again for its items.
        d.doBack(); d.doBack()
        menuOf(d.next()).click(R.id.ll_search)
        val search = d.next<FoodOrderSearchingFragment>()
        (search.view(R.id.ed_search) as EditText).setText("coffee")
        search.click(R.id.btn_apply_search)
        // A search for "coffee" finds both coffee items, so the match is not limited to the start
        // of the name.
        settle("results") { search.requireView().has("Cold Coffee") }
        assertTrue(search.requireView().has("Filter Coffee"))
        (search.view(R.id.ed_search) as EditText).setText("sushi")
        search.click(R.id.btn_apply_search)
        // A search with no results shows the no-data text and hides the result list.
        settle("no data") { search.view(R.id.text_search_data_found).isShown }
        assertFalse(search.view(R.id.recycleview_search_list).isShown)
    }

    @Test
    fun emptyFilterResultSaysSo() {
        loginAs()
        val d = dashboard().get()
        // Every category-items answer carries an empty data array while this test runs.
        answer("get-category-items") { it.add("data", JsonArray()) }
        // The filter result screen is opened directly with its arguments, skipping the filter
        // dialog.
        d.startFragment(BaseActivity.container, FoodOrderFilterItemFragment.newInstance("2", "highToLow"))
        val items = d.next<FoodOrderFilterItemFragment>()
        settle("no data") { items.view(R.id.text_no_data_found).isShown }
    }

    @Test
    fun viewCartAndChangeQuantities() {
        loginAs()
        api("add-cart-item", "item_id" to 101, "quantity" to 1)
        // The totals below treat this call as the dip added to the one fries line: 120 + 30 for
        // the fries, plus 2 × 60 for the coffees, gives 270.00. The item count is 1 + 2 = 3.
        api("add-cart-item", "item_id" to 101, "food_item_addon_id" to 1, "quantity" to 1)
        api("add-cart-item", "item_id" to 301, "quantity" to 2)
        val (_, cart) = openCart()
        assertEquals("3", cart.text(R.id.text_no_of_item))
        assertEquals("270.00", cart.text(R.id.text_view_price))
        assertEquals("2", cart.requireView().row("Filter Coffee").text(R.id.textViewNumberOfRooms))
        assertTrue(cart.requireView().row("Cheese Dip").isShown)

        cart.requireView().row("Filter Coffee").click(R.id.buttonAddOne)
        // One more coffee adds 60, so the total goes from 270.00 to 330.00.
        settle("3 coffees") { cart.text(R.id.text_view_price) == "330.00" }
        assertEquals("3", cart.requireView().row("Filter Coffee").text(R.id.textViewNumberOfRooms))
        cart.requireView().row("Masala Fries").click(R.id.buttonRemoveOne)
        // Removing the only fries takes its dip with it: 330.00 − 150.00 = 180.00. The add-on
        // block disappears as well.
        settle("fries gone") { cart.text(R.id.text_view_price) == "180.00" }
        assertFalse(cart.requireView().has("Masala Fries") || cart.view(R.id.ll_add_onitem).isShown)
    }

    @Test
    fun bookingCartWithoutACouponFieldGoesToTheBooking() {
        val d = bookingFoodStep()
        api("add-cart-item", "item_id" to 102, "quantity" to 1)
        // The checkout data carries a JSON null coupon_code. Proceeding from a booking's cart must
        // still reach the booking cart screen.
        answer("user-checkout") { it.getAsJsonObject("data").add("coupon_code", null) }
        d.startFragment(BaseActivity.container, FoodOrderViewCartFragment.getInstance())
        val cart = d.next<FoodOrderViewCartFragment>()
        settle("cart") { cart.text(R.id.text_no_of_item) == "1" }
        cart.click(R.id.text_process_to_pay)
        d.next<AddToCartFragment>()
    }

    @Test
    fun addEditDeleteAndMakeDefaultAddress() {
        loginAs()
        api("add-cart-item", "item_id" to 301, "quantity" to 1)
        val (d, cart) = openCart()
        // With no saved address, the button reads "Add Address" instead of "Change Address".
        assertEquals("Add Address", cart.text(R.id.text_add_address))
        cart.click(R.id.text_add_address)
        // Every call waits for the address list screen again, because each save or dialog can
        // rebuild it.
        fun list() = d.next<FoodOrderSelectAddressFragment>().requireView()
        fun form(vararg fields: Pair<Int, String>) {
            val f = d.next<FoodOrderAddAddressFragment>()
            fields.forEach { (f.view(it.first) as EditText).setText(it.second) }
            f.click(R.id.ll_save)
            // Each save must end with this exact confirmation, so a failed save stops the test
            // here.
            ok("Address saved")
        }
        val home = arrayOf(R.id.et_pin_code to "560038", R.id.et_state to "Karnataka", R.id.et_address to "12 MG Road",
            R.id.et_locality to "Indiranagar", R.id.et_city to "Bengaluru")
        settle("empty list") { list().shown(R.id.text_no_data_found) }
        list().click(R.id.text_add_new_address)
        form(*home)
        // The first form sets no name, yet the row turns up under the account's name. The name
        // field must therefore come pre-filled.
        settle("first address") { list().has("Asha") }
        // The first saved address becomes the default on its own. The second one, below, does not.
        assertTrue(list().row("Asha").shown(R.id.textDefault))
        list().click(R.id.text_add_new_address)
        form(R.id.et_name to "Office", *home)
        settle("second address") { list().has("Office") }
        assertFalse(list().row("Office").shown(R.id.textDefault))

        list().row("Office").click(R.id.textEdit)
        // Only the address line is edited. The list shows the address, locality, city, state and
        // pin code joined into one line.
        form(R.id.et_address to "5 Brigade Road")
        settle("edited") { list().has("5 Brigade Road, Indiranagar, Bengaluru, Karnataka 560038") }
        list().row("Office").click(R.id.textMakeDefault)
        // Making an address the default and deleting one both ask for confirmation. Each then
        // reports back through an OK dialog.
        yes()
        ok("Default address updated")
        settle("office default") { list().row("Office").shown(R.id.textDefault) }
        list().row("Asha").click(R.id.textDelete)
        yes()
        ok("Address removed")
        settle("one left") { !list().has("Asha") }

        d.doBack()
        val back = d.next<FoodOrderViewCartFragment>()
        // Going back to the cart shows the new default address. The button now reads "Change
        // Address".
        settle("default shown") { back.text(R.id.text_name) == "Office" }
        assertEquals("5 Brigade Road, Indiranagar, Bengaluru, Karnataka 560038", back.text(R.id.text_address))
        assertEquals("Change Address", back.text(R.id.text_add_address))
    }

    @Test
    fun checkoutWithCouponAppliedAndRemoved() {
        loginAs()
        api("add-cart-item", "item_id" to 203, "quantity" to 1)
        addAddress()
        val (_, checkout) = checkout()
        assertEquals("280.00", checkout.text(R.id.text_cart_amount))
        // The payable amount is 30 above the cart amount: 280.00 + 30 = 310.00.
        assertEquals("310.00", checkout.text(R.id.text_payable))
        applyCoupon(checkout, "welcome50")
        settle("coupon applied") { checkout.text(R.id.text_apply_coupon) == "Coupon Applied" }
        assertEquals("50.00", checkout.text(R.id.text_discount_amount))
        // The coupon takes 50.00 off the payable amount: 310.00 − 50.00 = 260.00.
        assertEquals("260.00", checkout.text(R.id.text_payable))

        checkout.click(R.id.ic_delete)
        // Removing a coupon asks through a platform AlertDialog, not the app's own yes/no dialog.
        dialog<AlertDialog>()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle("coupon removed") { checkout.text(R.id.text_apply_coupon) == "Apply Coupon" }
        assertEquals("310.00", checkout.text(R.id.text_payable))
        applyCoupon(checkout, "NOPE")
        ok("Invalid coupon")
    }

    @Test
    fun checkoutWithoutACouponFieldOffersACoupon() {
        loginAs()
        api("add-cart-item", "item_id" to 203, "quantity" to 1)
        addAddress()
        answer("user-checkout") { it.getAsJsonObject("data").add("coupon_code", null) }
        // A null coupon_code counts as no coupon, so the checkout offers one.
        assertEquals("Apply Coupon", checkout().second.text(R.id.text_apply_coupon))
    }

    @Test
    fun couponAfterAFailedCheckoutGoesToTheServer() {
        loginAs()
        api("add-cart-item", "item_id" to 203, "quantity" to 1)
        addAddress()
        // The only item is removed from the cart on the server just before Proceed to pay, so the
        // checkout call fails. That is why totals are not awaited.
        val (_, checkout) = checkout(false) { api("remove-cart-item", "item_id" to 203) }
        // "0.0" has one decimal place, unlike the formatted amounts. It is what the payable field
        // shows when the checkout failed.
        settle("checkout failed") { checkout.text(R.id.text_payable) == "0.0" }
        applyCoupon(checkout, "welcome50")
        // Applying a coupon after that is refused by the server, which the app reports in an OK
        // dialog.
        ok("Please check out your cart first")
    }

    @Test
    fun checkoutWithoutAnAddressListStillShowsTheTotals() {
        loginAs()
        api("add-cart-item", "item_id" to 203, "quantity" to 1)
        addAddress()
        // From Proceed to pay onwards, the address answer has no data field.
        val (_, checkout) = checkout { answer("get-address") { it.remove("data") } }
        // Without the address list, the payable amount equals the cart amount, with no 30 added on
        // top.
        assertEquals("280.00", checkout.text(R.id.text_payable))
    }

    @Test
    fun payFromWalletEmptiesTheCart() {
        loginAs()
        // Tops up 500, which covers the 310 order. The wallet is expected to hold 500 − 310 =
        // 190.00 once the order is placed.
        api("addWallet", "amount" to 500, "transaction_id" to "TOPUP1")
        loginAs()
        api("add-cart-item", "item_id" to 203, "quantity" to 1)
        addAddress()
        val (d, pay) = payment()
        // The wallet option is the default choice. Its button label carries the payable amount in
        // the app's two-decimal format.
        assertEquals("Continue to pay ₹ " + AndroidUtility.getTwoDecimalFormat(310.0), pay.text(R.id.tvPayAtCafe))
        pay.click(R.id.tvPayAtCafe)
        ok("Order has been placed successfully")
        val done = d.next<FoodPaymentConfirmationFragment>()
        assertEquals("₹ 310.00", done.text(R.id.tvAmount))
        // The payment mode text starts with a space.
        assertEquals(" wallet", done.text(R.id.tvPaymentMode))
        assertEquals("0", cartCount())
        settle("wallet refreshed") { AndroidUtility.getUserDetails(app)!!.walletBalance == "190.00" }
    }

    @Test
    fun payOnlineThroughPayUmoney() {
        loginAs()
        api("add-cart-item", "item_id" to 203, "quantity" to 1)
        addAddress()
        val (d, pay) = payment()
        fun payOnline() {
            pay.click(R.id.rlPayOnline)
            pay.click(R.id.tvPayAtCafe)
            // The intent started for a result is captured so that its request can be answered
            // below.
            val toPayU = shadowOf(d).nextStartedActivityForResult
            val payU = Robolectric.buildActivity(PayUActivity::class.java, toPayU.intent).setup().get()
            lateinit var started: android.content.Intent
            // PayUActivity opens the PayUmoney screen later. The wait holds on to the intent it
            // started for a result.
            settle("PayUmoney") { shadowOf(payU).nextStartedActivityForResult?.intent?.also { started = it } != null }
            val flow = Robolectric.buildActivity(PayUmoneyActivity::class.java, started).create().get()
            // Results are passed back from the inside out: PayUmoneyActivity's result goes to
            // PayUActivity, and PayUActivity's result goes to the dashboard. This mirrors how the
            // real result chain would arrive.
            shadowOf(payU).receiveResult(started, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
            shadowOf(d).receiveResult(toPayU.intent, shadowOf(payU).resultCode, shadowOf(payU).resultIntent)
        }
        payOnline()
        // idle() runs the pending main-looper work without moving the clock. The unpaid result
        // must leave the user on the payment screen with the cart untouched.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment(d) is FoodPaymentFragment)
        assertEquals("1", cartCount())

        // On the second attempt, the PayUmoney flow reports the payment as done. The order then
        // goes through and the cart is emptied.
        PayUmoneyFlowManager.setPaidForTest(true)
        payOnline()
        ok("Order has been placed successfully")
        assertEquals(" online", d.next<FoodPaymentConfirmationFragment>().text(R.id.tvPaymentMode))
        assertEquals("0", cartCount())
    }

    @Test
    fun myFoodOrdersAndDetails() {
        loginAs()
        api("add-cart-item", "item_id" to 201, "quantity" to 2)
        api("add-cart-item", "item_id" to 201, "food_item_addon_id" to 3, "quantity" to 1)
        addAddress()
        val aid = api("get-address").getAsJsonObject("response").getAsJsonArray("data")[0].asJsonObject["food_member_address_id"].asString
        // The order is placed through the backend directly, using the first saved address, so
        // history has one paid order to show.
        val order = api("user-checkout", "food_member_address_id" to aid).getAsJsonObject("response").getAsJsonObject("data")["order_id"].asString
        api("order", "order_id" to order, "payment_mode" to "online", "transaction_id" to "TXN1")
        val d = dashboard().get()
        MenuClick.onMenuClick(d, "My Food Orders")
        val history = d.next<FoodOrderHistoryFragment>()
        settle("orders") { history.requireView().has("Order No: $order") }
        val row = history.requireView().row("Order No: $order")
        // The row shows the payable total of 370.00. The details screen shows the same figure,
        // with 30.00 of it as the delivery charge.
        assertEquals("370.00", row.text(R.id.textPrice))
        row.click(R.id.llMain)
        val details = d.next<FoodOrderHistoryDetailsFragment>()
        assertEquals("Order No: $order", details.text(R.id.text_order_no))
        assertEquals("30.00", details.text(R.id.text_delivery_price))
        assertEquals("370.00", details.text(R.id.text_payable))
        settle("items") { details.requireView().has("Veg Burger") }
        assertTrue(details.requireView().has("Cheese Slice"))
    }

    /** Café, date, time, hours and people as the earlier booking steps leave them, then Continue on the booking screen. */
    private fun bookingFoodStep(): DashboardActivity {
        loginAs()
        val d = dashboard().get()
        (app as TalnoLiaApplication).mBookingDetails = BookingDetails(
            mCafeDetails = CafeDetails().apply { cafeId = "1"; cafeName = "Lia Indiranagar"; openingHours = "10:00 AM - 11:00 PM" },
            mBookingDateTime = BookingDateTime().apply {
                // One day later (86,400,000 ms) in dd/MM/yyyy, so that the booking date is in the
                // future.
                bookingDate = SimpleDateFormat("dd/MM/yyyy").format(Date(System.currentTimeMillis() + 86_400_000))
                bookingTime = "18:00"; bookingHour = "2"; bookingMembers = "2"
            })
        d.startFragment(BaseActivity.container, BookCafeFragment.newInstance())
        val book = d.next<BookCafeFragment>()
        // foodApplicationStatus is private, so it is read through reflection. Continue is pressed
        // only after the screen has loaded it as "1".
        val status = BookCafeFragment::class.java.getDeclaredField("foodApplicationStatus").apply { isAccessible = true }
        settle("food status") { status.get(book) == "1" }
        book.click(R.id.tvContinue)
        // Coming from a booking, the food screen shows Skip. The dashboard does not count as
        // opened from the food menu.
        assertTrue(d.next<FoodOrderFragment>().view(R.id.rlSkip).isShown)
        assertFalse(d.isFromFood())
        return d
    }

    /**
     * The booking cart's group titles are the keys of the adapter's cart map. "Food Details"
     * appears only when food was added.
     */
    private fun AddToCartFragment.groups() = ((view(R.id.expListViewAddToCart) as ExpandableListView).expandableListAdapter as AddToCartAdapter).mCartHashMap.keys

    @Test
    fun foodStepOfABookingJoinsTheBooking() {
        val d = bookingFoodStep()
        val menu = menuOf(fragment(d) as FoodOrderFragment)
        menu.requireView().row("Chicken Wings").click(R.id.buttonAdd)
        settle("cart bar") { menu.view(R.id.ll_view_cart_details).isShown }
        menu.click(R.id.ll_view_cart_details)
        val cart = d.next<FoodOrderViewCartFragment>()
        // Inside a booking, the cart hides the delivery section.
        assertFalse(cart.view(R.id.ll_delivery_view).isShown)
        settle("cart") { cart.text(R.id.text_view_price) == "240.00" }
        cart.click(R.id.text_process_to_pay)
        val booking = d.next<AddToCartFragment>()
        // bookingFoodStep never sets total_price. The booking screens must have filled it in, or
        // the !! throws.
        val price = (app as TalnoLiaApplication).mBookingDetails!!.mCafeDetails!!.total_price!!.toDouble()
        // The grand total is the café booking price plus the 240.00 of wings.
        assertEquals("Grand Total: ₹ " + AndroidUtility.getTwoDecimalFormat(price + 240), booking.text(R.id.tvTotalPrice))
        assertTrue("Food Details" in booking.groups())
    }

    /** Masala Fries twice with its add-on at 30, as the menu screens leave it in the booking. */
    private fun bookFries() {
        (app as TalnoLiaApplication).mBookingDetails = BookingDetails(foodList = arrayListOf(Gson().fromJson(
            """{"food_id":"101","price":"120","quantity":2,"add_on_data":[{"addon_price":"30","isSelected":true}]}""", FoodData::class.java)))
    }

    /** The menu list of a booking's food step, on screen before its items are in. */
    private fun DashboardActivity.menuList(): MenuListFragment {
        startFragment(BaseActivity.container, MenuListFragment.newInstance())
        // Runs the transaction now, so the fragment is on screen before its items arrive. The
        // search below therefore runs on a list that has not loaded yet.
        supportFragmentManager.executePendingTransactions()
        return fragment(this) as MenuListFragment
    }

    /**
     * i counts the list's attached child views, not adapter positions.
     */
    private fun RecyclerView.picker(i: Int) = getChildAt(i).findViewById<QuantityView>(R.id.quantityView)

    @Test
    fun menuListSearchesBeforeLoadAndTotalsTheBooking() {
        val d = dashboard().get()
        bookFries()
        val menu = d.menuList()
        (menu.view(R.id.edtSearch) as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = menu.view(R.id.rvMenuList) as RecyclerView
        settle("menu rows") { list.childCount > 0 }
        // The booked fries total 2 × 120 + 30 = 270.0 as the total text shows it. After the
        // picker's click it reads 120 + 30 = 150.0.
        assertEquals("₹ 270.0 total amount", menu.text(R.id.tvTotalPrice))
        list.picker(0).getChildAt(2).performClick()
        assertEquals("₹ 150.0 total amount", menu.text(R.id.tvTotalPrice))
    }

    @Test
    fun menuListRowsShowTheirOwnItemWhenRecycled() {
        val list = dashboard().get().menuList().view(R.id.rvMenuList) as RecyclerView
        settle("menu rows") { list.childCount > 1 }
        val items = (list.adapter as MenuListAdapter).mFoodList
        // notifyDataSetChanged rebinds the visible rows. The wait lasts until the list has no
        // adapter updates pending.
        fun rebind() { list.adapter!!.notifyDataSetChanged(); settle("rebound") { !list.hasPendingAdapterUpdates() } }
        items[1].mVariantList = arrayListOf(Variant())
        rebind()
        list.picker(0).getChildAt(2).performClick()
        // After reversing the list and rebinding, row 0 shows a different item. Its picker must
        // show that item's quantity, not the one clicked before.
        items.reverse()
        rebind()
        assertEquals(0, list.picker(0).quantity)
        // The item given a variant has moved, yet row 1's picker must still be visible.
        assertTrue(list.picker(1).isShown)
    }

    @Test
    fun menuDetailsOpenTheBookedEntry() {
        val d = dashboard().get()
        bookFries()
        // "101" is the food_id that bookFries stores, so the details screen opens the booked entry
        // with its quantity of 2.
        d.startFragment(BaseActivity.container, MenuDetailsFragment.newInstance("101"))
        val details = d.next<MenuDetailsFragment>()
        settle("details") { details.text(R.id.tvTotalPrice).isNotEmpty() }
        assertEquals(2, (details.view(R.id.quantityView) as QuantityView).quantity)
    }

    @Test
    fun skipGoesStraightToTheBookingCart() {
        val d = bookingFoodStep()
        fragment(d)!!.click(R.id.tvSkip)
        val booking = d.next<AddToCartFragment>()
        val price = (app as TalnoLiaApplication).mBookingDetails!!.mCafeDetails!!.total_price!!.toDouble()
        // Skipping adds no food. The grand total equals the café price alone, and the "Food
        // Details" group is absent.
        assertEquals("Grand Total: ₹ " + AndroidUtility.getTwoDecimalFormat(price), booking.text(R.id.tvTotalPrice))
        assertFalse("Food Details" in booking.groups())
    }

    @Test
    fun guestIsSentToLogin() {
        val (d, menu) = openMenu(login = false)
        menu.requireView().row("Masala Fries").click(R.id.buttonAdd)
        // Without a login, adding an item starts LoginActivity instead of opening the add-on
        // sheet.
        assertEquals(LoginActivity::class.java.name, nextStarted(d)!!.component!!.className)
    }

    @Test
    fun lowWalletBalanceAndFilterWithoutCategoryAreRefused() {
        loginAs()
        api("add-cart-item", "item_id" to 203, "quantity" to 1)
        addAddress()
        val (d, pay) = payment()
        pay.click(R.id.tvPayAtCafe)
        // Without a top-up, the wallet does not cover the 310.00 order. The payment is refused and
        // the cart keeps its one item.
        ok("Your wallet balance is low, please pay using debit or credit card")
        assertEquals("1", cartCount())
        // The stored user details are rewritten under "user_details" with the balance blanked. The
        // payment is refused the same way.
        Prefs.with(app).write("user_details", Gson().toJson(AndroidUtility.getUserDetails(app)!!.apply { walletBalance = "" }))
        pay.click(R.id.tvPayAtCafe)
        ok("Your wallet balance is low, please pay using debit or credit card")

        MenuClick.onMenuClick(d, "Online Food Order")
        val menu = menuOf(d.next())
        menu.click(R.id.ll_filter)
        // Applying the filter with no category chosen is refused in an OK dialog, and the screen
        // stays on the filter.
        d.next<FoodOrderFilterDialogFragment>().click(R.id.btn_apply_filter)
        ok("Please select filter category")
    }
}
