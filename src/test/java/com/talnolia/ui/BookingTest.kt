/*
 * Tests the booking flow from start to end. A user logs in, opens a café, and chooses media, date,
 * time, hours and people. Food is skipped, the cart is reviewed, and the booking is paid by wallet
 * or online. The tests check both the screens and the records kept by the backend. The helpers
 * build on each other in order: bookNow, slot, toCart, toPayment, then payOnline. The booking in
 * progress is read from the application's mBookingDetails. post sends raw HTTP to the backend, to
 * set up reservations, memberships and balances, or to check them afterwards, without using the
 * UI.
 */
package com.talnolia.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager
import com.talnolia.AppTest
import com.talnolia.R
import com.talnolia.TalnoLiaApplication
import com.talnolia.models.AddWalletRequest
import com.talnolia.models.requestmodels.BookingRequest
import com.talnolia.models.responsemodels.BookingData
import com.talnolia.ui.addToCart.AddToCartFragment
import com.talnolia.ui.addToCart.adapter.AddToCartAdapter
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.bookcafe.BookCafeFragment
import com.talnolia.ui.bookcafe.adapter.PopUpItemAdapter
import com.talnolia.ui.booking.BookingFragment
import com.talnolia.ui.booking.BookingStatusFragment
import com.talnolia.ui.booking.UpComingBookingFragment
import com.talnolia.ui.booking.adapter.UpComingBookingAdapter
import com.talnolia.ui.cafeDetails.CafeDetailsFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dashboard.MenuClick
import com.talnolia.ui.dialog.CustomLoaderDialog
import com.talnolia.ui.dialog.CustomOkDialog
import com.talnolia.ui.entertainmentmedia.EntertainmentMediaFragment
import com.talnolia.ui.food_order.FoodOrderFragment
import com.talnolia.ui.information.InformationFragment
import com.talnolia.ui.movie.MovieDetailsFragment
import com.talnolia.ui.movie.MovieFragment
import com.talnolia.ui.payments.PaymentConfirmationFragment
import com.talnolia.ui.payments.PaymentFragment
import com.talnolia.ui.payuIntegration.PayUActivity
import com.talnolia.ui.reviews.ReviewListFragment
import com.talnolia.ui.wallet.addWallet
import com.talnolia.util.AndroidUtility
import com.talnolia.util.Prefs
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class BookingTest : AppTest() {
    /**
     * Set by bookNow or by the test itself, before any helper that uses it.
     */
    lateinit var d: DashboardActivity
    /**
     * Read each time, since the screens fill this booking step by step. The !! fails the test if
     * no booking exists yet.
     */
    val booking get() = (app as TalnoLiaApplication).mBookingDetails!!
    /**
     * The same dd/MM/yyyy text the reservation API receives and the stored booking date holds.
     */
    val tomorrow: String = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
    /**
     * Valid only after loginAs has stored the user.
     */
    val uid get() = AndroidUtility.getUserDetails(app)!!.user_id!!

    fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)

    /** The n-th row of a list, once laid out. */
    fun RecyclerView.row(n: Int): View {
        // Each pass moves the clock 20 ms, so the RecyclerView can lay out the row.
        waitUntil("row $n") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); findViewHolderForAdapterPosition(n) != null }
        return findViewHolderForAdapterPosition(n)!!.itemView
    }

    /** Waits until no request keeps the loader up. */
    fun settle() = waitUntil("loader") { ShadowDialog.getShownDialogs().none { it is CustomLoaderDialog && it.isShowing } }

    fun okDialog(text: String): CustomOkDialog {
        // Matches only a dialog that is showing with exactly this text; an earlier message does
        // not count.
        waitUntil(text) { ShadowDialog.getShownDialogs().any { it is CustomOkDialog && it.isShowing && it.message == text } }
        // Returns the newest dialog that is showing.
        return ShadowDialog.getShownDialogs().last { it is CustomOkDialog && it.isShowing } as CustomOkDialog
    }

    fun CustomOkDialog.ok() = findViewById<View>(R.id.dialog_ok_tv).performClick()

    /**
     * Talks to the backend directly, without the app, and returns the whole JSON answer.
     */
    fun post(path: String, body: String): JsonObject {
        val c = java.net.URL(backend.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /**
     * Books tomorrow for one hour and returns the new reservation_id read from result.
     */
    fun reserve(cafe: String, time: String, guests: Int) = post("doReservation", """{"user_id":"$uid","cafe_id":"$cafe",
        "reservation_date":"$tomorrow","reservation_time":"$time","duration":"1","no_of_guests":"$guests","media_type":"gaming",
        "payable_amount":"100","payment_mode":"online","transaction_id":"t1"}""").getAsJsonObject("result")["reservation_id"].asString

    /**
     * Returns the user's reservations in result.list for the given status.
     */
    fun bookings(status: String) = post("reservationList", """{"user_id":"$uid","status":"$status"}""").getAsJsonObject("result")["list"].asJsonArray

    /** Logged in, café details, "Book Now". */
    fun bookNow(cafe: String = "1"): EntertainmentMediaFragment {
        loginAs()
        d = dashboard().get()
        // Opens the café details directly instead of going through Home.
        d.startFragment(BaseActivity.container, CafeDetailsFragment.newInstance(cafe), false)
        val book = d.waitFor<CafeDetailsFragment>().v<View>(R.id.tvBookNow)
        // Book Now is tapped only once it has a listener.
        waitUntil("café") { book.hasOnClickListeners() }
        book.performClick()
        return d.waitFor()
    }

    /** Picks an item of the pop-up list that [anchor] opens. */
    fun pick(anchor: View, item: String): List<String> {
        anchor.performClick()
        // The pop-up is its own window, so its list is found in the last view added to the window
        // manager.
        val list = Shadow.extract<ShadowWindowManagerImpl>(d.windowManager).views.last().findViewById<ListView>(R.id.lvPopList)
        val items = (list.adapter as PopUpItemAdapter).mItemList
        // Clicks by position in the adapter's items. The full list is returned so callers can
        // check it.
        list.performItemClick(null, items.indexOf(item), 0)
        return items
    }

    /** Tomorrow at [time] for [hours] and [people], then Continue. */
    fun slot(time: String, hours: String = "2", people: String = "4"): List<String> {
        val f = d.waitFor<BookCafeFragment>()
        f.v<View>(R.id.rlDate).performClick()
        // The picker is a dialog fragment found by its tag in the child fragment manager.
        waitUntil("date picker") { f.childFragmentManager.findFragmentByTag("DatePickerDialog") != null }
        val picker = f.childFragmentManager.findFragmentByTag("DatePickerDialog") as DatePickerDialog
        val t = LocalDate.now().plusDays(1)
        // The picker's month is zero-based, so 1 is taken off the LocalDate month.
        picker.onDayOfMonthSelected(t.year, t.monthValue - 1, t.dayOfMonth)
        // Passes the chosen date to the screen, as confirming the picker would.
        picker.notifyOnDateListener()
        val slots = pick(f.v(R.id.tvTime), time)
        pick(f.v(R.id.rlNoHours), hours)
        pick(f.v(R.id.rlPerson), people)
        // Continue is tapped only after date, time, hours and people are all set.
        f.v<View>(R.id.tvContinue).performClick()
        return slots
    }

    /** A "gaming" booking tomorrow at noon, 2 hours, 4 people, food skipped: the cart. */
    fun toCart(): AddToCartFragment {
        val media = bookNow()
        // Row 1 is the media the booking records as "gaming". Row 0, selected at first, leads to
        // the movie screens.
        media.v<RecyclerView>(R.id.rvMediaList).row(1).performClick()
        media.v<View>(R.id.tvContinue).performClick()
        slot("12:00")
        d.waitFor<FoodOrderFragment>().v<View>(R.id.tvSkip).performClick()
        // The cart's price rows come from a request, so the test waits for the loader to close.
        return d.waitFor<AddToCartFragment>().also { settle() }
    }

    /**
     * Returns the key and value pairs of one cart group. The !! fails if the group is missing.
     */
    fun Fragment.rows(group: String = "Price Details") = (v<ExpandableListView>(R.id.expListViewAddToCart).expandableListAdapter
        as AddToCartAdapter).mCartHashMap[group]!!.map { it.key to it.value }

    fun AddToCartFragment.total() = v<TextView>(R.id.tvTotalPrice).text.toString()

    fun toPayment(cart: AddToCartFragment): PaymentFragment {
        cart.v<View>(R.id.tvContinue).performClick()
        // The payment screen loads its own data, so the test waits for the loader to close.
        return d.waitFor<PaymentFragment>().also { settle() }
    }

    /** Pays online through the PayUmoney stand-in and hands its answer back to the payment screen. */
    fun payOnline(pay: PaymentFragment) {
        // Pay Online is chosen first, then the same pay button used for the wallet starts the
        // payment.
        pay.v<View>(R.id.rlPayOnline).performClick()
        pay.v<View>(R.id.tvPayAtCafe).performClick()
        waitUntil("PayU") { shadowOf(d).peekNextStartedActivityForResult() != null }
        val started = shadowOf(d).nextStartedActivityForResult
        // PayUActivity is built from the intent the dashboard started, and it starts the SDK
        // activity for a result.
        val payU = Robolectric.buildActivity(PayUActivity::class.java, started.intent).create().get()
        val flow = shadowOf(payU).nextStartedActivityForResult
        val sdk = Robolectric.buildActivity(PayUmoneyActivity::class.java, flow.intent).create().get()
        // Results pass back in order, SDK to PayUActivity and then to the dashboard, as the system
        // would deliver them.
        shadowOf(payU).receiveResult(flow.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        shadowOf(d).receiveResult(started.intent, shadowOf(payU).resultCode, shadowOf(payU).resultIntent)
    }

    @Test
    fun mediaGridThenMovieCategoryMovieAndDetails() {
        val media = bookNow()
        val grid = media.v<RecyclerView>(R.id.rvMediaList)
        // The grid offers four media, and the first is selected at first.
        waitUntil("media") { grid.adapter?.itemCount == 4 }
        assertTrue(grid.row(0).isSelected)
        media.v<View>(R.id.tvContinue).performClick()

        val movies = d.waitFor<MovieFragment>()
        // Row 1 of the movie types filters the list down to one movie.
        movies.v<RecyclerView>(R.id.rvMovieType).row(1).performClick()
        val list = movies.v<RecyclerView>(R.id.rvMovieList)
        waitUntil("comedies") { list.adapter?.itemCount == 1 }
        list.row(0).performClick()

        val details = d.waitFor<MovieDetailsFragment>()
        waitUntil("movie") { details.v<TextView>(R.id.tvMovieName).text.toString() == "The Wedding Caterers" }
        details.v<View>(R.id.tvContinue).performClick()
        d.waitFor<BookCafeFragment>()
        assertEquals("movie", booking.mEntertainmentMedia!!.type)
        // The chosen movie's id is stored in the booking.
        assertEquals("3", booking.mMovies!!.movieId)
    }

    @Test
    fun dateTimeHoursPeopleCheckedForAvailability() {
        val media = bookNow()
        media.v<RecyclerView>(R.id.rvMediaList).row(1).performClick()
        media.v<View>(R.id.tvContinue).performClick()
        val slots = slot("18:30", hours = "3", people = "2")
        // The time list runs from 10:00 to 22:30.
        assertEquals("10:00", slots.first())
        assertEquals("22:30", slots.last())

        d.waitFor<FoodOrderFragment>()
        booking.mBookingDateTime!!.run {
            assertEquals(listOf(tomorrow, "18:30", "3", "2"), listOf(bookingDate, bookingTime, bookingHour, bookingMembers))
        }
        assertEquals("gaming", booking.mEntertainmentMedia!!.type)
        // The booking stores this total for the chosen time, hours and people.
        assertEquals("900.00", booking.mCafeDetails!!.total_price)
    }

    @Test
    fun cartWithMembershipDiscountAndPromo() {
        loginAs()
        // The membership is bought before the cart opens, so the cart request already sees it.
        post("buyMembership", """{"user_id":"$uid","package_id":"1","payment_mode":"online","membership_transaction_id":"t"}""")
        val cart = toCart()
        // The cart shows a "Membership Discount" row in its price details.
        waitUntil("membership") { cart.rows().any { it.first == "Membership Discount" } }
        assertTrue(cart.total().contains("1080"))

        cart.v<EditText>(R.id.edtCouponCode).setText("firstshow")
        cart.v<View>(R.id.tvApply).performClick()
        okDialog("Promocode applied successfully").ok()
        assertEquals("Promo Code Discount", cart.rows().last().first)
        // The promo takes 200 off, so 1080 becomes 880; its row comes after the other discounts.
        assertTrue(cart.total().contains("880"))

        cart.v<View>(R.id.tvRemovePromoCode).performClick()
        // Removing the promo restores both the rows and the total from before.
        assertEquals(listOf("Total Price", "Membership Discount"), cart.rows().map { it.first })
        assertTrue(cart.total().contains("1080"))
    }

    /** Drawn with real fonts, a long location wraps beside its label, which stays on one line. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cartRowLabelStaysBesideALongValue() {
        val list = toCart().v<ExpandableListView>(R.id.expListViewAddToCart)
        // Builds the first row of the first group by hand, outside the list's own layout.
        val row = list.expandableListAdapter.getChildView(0, 0, false, null, list)
        // Exactly 320 px wide with no height limit, so the line counts depend only on the text.
        row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        val (key, value) = listOf(R.id.tvKey, R.id.tvValue).map { row.findViewById<TextView>(it) }
        assertEquals("Location:", key.text.toString())
        assertEquals(1, key.lineCount)
        assertTrue(value.lineCount > 1)
    }

    @Test
    fun payFromWalletAfterTopUp() {
        val cart = toCart()
        // The top-up of 2000 is sent without callbacks; settle waits for its request to finish.
        d.addWallet(AddWalletRequest(uid, "payu-1", "2000", "online"), {}, {})
        settle()
        val pay = toPayment(cart)
        // With Pay Online not chosen, the pay button pays from the wallet.
        pay.v<View>(R.id.tvPayAtCafe).performClick()
        okDialog("Your booking is confirmed").ok()
        val done = d.waitFor<PaymentConfirmationFragment>()
        // The confirmed id must match the only upcoming booking.
        assertEquals(bookings("upcoming")[0].asJsonObject["reservation_id"].asString, done.v<TextView>(R.id.tvBookingId).text.toString())
        // The backend's wallet balance must be 800.00 after the 2000 top-up and this payment.
        assertEquals("800.00", post("walletBalance", """{"user_id":"$uid"}""").getAsJsonObject("result")["wallet_amount"].asString)
    }

    @Test
    fun payOnlineWhenPaidThenMoreDetails() {
        val pay = toPayment(toCart())
        // Makes the SDK report a successful payment.
        PayUmoneyFlowManager.setPaidForTest(true)
        payOnline(pay)
        okDialog("Your booking is confirmed").ok()
        val done = d.waitFor<PaymentConfirmationFragment>()
        val id = done.v<TextView>(R.id.tvBookingId).text.toString()
        // Exactly one upcoming booking, and it is the one just confirmed.
        assertEquals(listOf(id), bookings("upcoming").map { it.asJsonObject["reservation_id"].asString })

        done.v<View>(R.id.tvmoredetails).performClick()
        val status = d.waitFor<BookingStatusFragment>()
        assertEquals(id, status.bookingData.reservationId)
        // The group is named after the café; the 12:00 slot is shown as "12:00 PM".
        assertTrue(status.rows("TalnoLia Indiranagar").contains("Time" to "12:00 PM"))
        assertEquals("(Paid by online)", status.v<TextView>(R.id.tvPaymentMode).text.toString())
        // An upcoming paid booking can still be cancelled.
        assertEquals(View.VISIBLE, status.v<View>(R.id.tvCancel).visibility)
    }

    @Test
    fun myBookingsListsDetailsCancelFeedbackAndHelp() {
        loginAs()
        d = dashboard().get()
        // One upcoming reservation at café 1, and one at café 2 that is cancelled at once, so it
        // appears under past.
        val upcoming = reserve("1", "11:00", 2)
        val old = reserve("2", "14:00", 2)
        post("cancel_reservation", """{"reservation_id":"$old","cancellation_reason":"plans changed"}""")
        fun tabs(): Pair<RecyclerView, RecyclerView> {
            // Each check below leaves the booking screen, so the tabs are opened again from the
            // menu every time.
            MenuClick.onMenuClick(d, "Booking")
            val f = d.waitFor<BookingFragment>()
            waitUntil("tabs") { f.childFragmentManager.fragments.size == 2 }
            settle()
            // The upcoming tab is told apart by its fragment type; the other fragment is the past
            // tab.
            val (up, past) = f.childFragmentManager.fragments.partition { it is UpComingBookingFragment }
            return up[0].v<RecyclerView>(R.id.rvBooking) to past[0].v(R.id.rvBooking)
        }

        var (up, past) = tabs()
        assertTrue(up.row(0).findViewById<TextView>(R.id.tvBookingId).text.endsWith(upcoming))
        assertTrue(past.row(0).findViewById<TextView>(R.id.tvBookingId).text.endsWith(old))
        // A row that held a cancelled (status "2") booking shows Cancel again for the next one.
        val a = up.adapter as UpComingBookingAdapter
        val h = up.findViewHolderForAdapterPosition(0) as UpComingBookingAdapter.ViewHolder
        // set returns the old item, kept in b so it can be put back.
        val b = a.bookingList.set(0, Gson().fromJson("{\"status\":\"2\"}", BookingData::class.java))
        a.onBindViewHolder(h, 0)
        assertEquals(View.INVISIBLE, h.binding.rlCancel.visibility)
        a.bookingList[0] = b
        a.onBindViewHolder(h, 0)
        assertEquals(View.VISIBLE, h.binding.rlCancel.visibility)
        // Feedback on a past booking opens the reviews for that booking's café.
        past.row(0).findViewById<View>(R.id.tvFeedback).performClick()
        assertEquals("2", d.waitFor<ReviewListFragment>().requireArguments().getString("cafe_id"))

        up = tabs().first
        // "Need help" opens the FAQs page.
        up.row(0).findViewById<View>(R.id.rlNeedHelp).performClick()
        assertEquals("FAQs", d.waitFor<InformationFragment>().requireArguments().getString("title"))

        up = tabs().first
        up.row(0).performClick()
        val status = d.waitFor<BookingStatusFragment>()
        assertEquals(upcoming, status.bookingData.reservationId)
        assertEquals(View.VISIBLE, status.v<View>(R.id.tvCancel).visibility)

        up = tabs().first
        // Cancelling from the list asks for a reason in a dialog before the request is sent.
        up.row(0).findViewById<View>(R.id.rlCancel).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtCancelReason).setText("running late")
        dialog.findViewById<View>(R.id.tvSubmit).performClick()
        okDialog("Your booking has been cancelled").ok()
        // The row leaves the list, and the backend no longer has any upcoming booking.
        assertEquals(0, up.adapter!!.itemCount)
        assertEquals(0, bookings("upcoming").size())
    }

    /** An empty stored balance counts as 0; an empty payable amount books with nothing to pay. */
    @Test
    fun walletPayWithEmptyBalanceOrEmptyAmount() {
        val pay = toPayment(toCart())
        // The stored user is rewritten with an empty wallet balance; the screen reads it when Pay
        // is tapped.
        Prefs.with(app).write("user_details", Gson().toJson(AndroidUtility.getUserDetails(app)!!.apply { walletBalance = "" }))
        pay.v<View>(R.id.tvPayAtCafe).performClick()
        okDialog("Your wallet balance is low, please pay using debit or credit card").ok()
        settle()

        // The request is taken from the current screen's arguments; only payableAmount is emptied.
        val request = pay.requireArguments().getParcelable<BookingRequest>("Booking_Request")!!.apply { payableAmount = "" }
        d.startFragment(BaseActivity.container, PaymentFragment.newInstance(request), false)
        // The new screen has the same class, so the test waits for a different instance.
        waitUntil("payment") { fragment(d) !== pay }
        settle()
        fragment(d)!!.v<View>(R.id.tvPayAtCafe).performClick()
        okDialog("Your booking is confirmed")
    }

    @Test
    fun fullSlotIsRefusedWithTheStandInsMessage() {
        loginAs()
        // An 8-guest booking at 12:00 lasts one hour, so it overlaps the 12:30 slot asked for
        // below.
        reserve("6", "12:00", 8)
        val media = bookNow("6")
        media.v<RecyclerView>(R.id.rvMediaList).row(1).performClick()
        media.v<View>(R.id.tvContinue).performClick()
        slot("12:30", hours = "1", people = "1")
        okDialog("Sorry, this slot is not available for 1 person, please choose another time")
        // The refusal keeps the user on the slot screen.
        assertTrue(fragment(d) is BookCafeFragment)
    }

    @Test
    fun expiredPromoLowBalanceAndCancelledPaymentBookNothing() {
        val cart = toCart()
        cart.v<EditText>(R.id.edtCouponCode).setText("SUMMER20")
        cart.v<View>(R.id.tvApply).performClick()
        // An expired code adds no row, so only "Total Price" remains.
        okDialog("This promo code has expired").ok()
        assertEquals(listOf("Total Price"), cart.rows().map { it.first })

        val pay = toPayment(cart)
        pay.v<View>(R.id.tvPayAtCafe).performClick()
        // The wallet payment is refused with the low-balance message.
        okDialog("Your wallet balance is low, please pay using debit or credit card").ok()

        // The PayU flag stays at its default of not paid, so the payment comes back unpaid.
        payOnline(pay)
        settle()
        assertTrue(fragment(d) is PaymentFragment)
        // No booking of any status was made by the refused payments.
        assertEquals(0, bookings("").size())
    }
}
