/*
 * Robolectric tests of the dashboard's membership, wallet, information pages, menu PDF, push
 * messages and rate-us entry, run against the backend that AppTest exposes as backend. Screens are
 * opened with MenuClick.onMenuClick or the bottom navigation. The tests then poll with waitFor and
 * waitUntil, because each screen fills in only after its requests return. Paid steps go through
 * payOnline, which plays out the result chain from the dashboard to PayUActivity to the PayUmoney
 * activity and back. List contents are read through row and texts, which lay the RecyclerView out
 * before reading it.
 */
package com.talnolia.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager
import com.talnolia.AppTest
import com.talnolia.R
import com.talnolia.databinding.FragmentClubMembershipBinding
import com.talnolia.fcm.FirebaseMessagingService
import com.talnolia.models.responsemodels.MembershipData
import com.talnolia.ui.clubmembership.BenefitsFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dashboard.MenuClick
import com.talnolia.ui.dialog.CustomOkDialog
import com.talnolia.ui.home.HomeFragment
import com.talnolia.ui.information.InformationFragment
import com.talnolia.ui.membership.ClubMembershipFragment
import com.talnolia.ui.membership.MembershipFragment
import com.talnolia.ui.payuIntegration.PayUActivity
import com.talnolia.ui.pdf_view.PDFViewFragment
import com.talnolia.ui.wallet.WalletFragment
import com.talnolia.ui.wallet.WalletTransactionFragment
import com.talnolia.util.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

class MemberTest : AppTest() {

    private fun <T : View> View.v(id: Int): T = findViewById(id)

    private fun RecyclerView.row(i: Int): View {
        // Measures with spec 0 (unspecified size) and lays the list out in a 1000 by 2000 box so
        // that view holders get bound. Without this, a list that is not attached in a test has no
        // holder and the !! below throws. A position whose row falls outside that box has no
        // holder either.
        measure(0, 0); layout(0, 0, 1000, 2000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Gives the text of the view with the given id in every row, in adapter order. Each row is
     * read through row, so the list is laid out again for each one.
     */
    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { row(it).v<TextView>(id).text.toString() }

    /** Answers the payment that [d] started through PayUActivity and the PayUmoney stand-in. */
    private fun payOnline(d: DashboardActivity, paid: Boolean) {
        // Set first, because the result code read from the PayUmoney activity below decides
        // whether PayUActivity reports RESULT_OK or RESULT_CANCELED.
        PayUmoneyFlowManager.setPaidForTest(paid)
        // The dashboard must have started PayUActivity for a result. This request's intent is used
        // both to build that activity and, at the end, to route its result back.
        val req = shadowOf(d).nextStartedActivityForResult
        assertEquals(PayUActivity::class.java.name, req.intent.component!!.className)
        val payU = Robolectric.buildActivity(PayUActivity::class.java, req.intent).create().get()
        // PayUActivity in turn starts the PayUmoney activity for a result. That activity is built
        // from this intent, and its code and data are handed back to PayUActivity by hand, since
        // Robolectric does not pass results between built activities itself.
        val flow = shadowOf(payU).nextStartedActivityForResult
        val sdk = Robolectric.buildActivity(PayUmoneyActivity::class.java, flow.intent).create().get()
        shadowOf(payU).receiveResult(flow.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        assertEquals(if (paid) Activity.RESULT_OK else Activity.RESULT_CANCELED, shadowOf(payU).resultCode)
        // Closes the loop: the dashboard receives PayUActivity's code and data for its original
        // request.
        shadowOf(d).receiveResult(req.intent, shadowOf(payU).resultCode, shadowOf(payU).resultIntent)
    }

    /**
     * Message of the newest dialog; the cast fails if that dialog is not a CustomOkDialog.
     */
    private fun dialogText() = (ShadowDialog.getLatestDialog() as CustomOkDialog).message

    @Test
    fun membershipPackagesDetailsAndPurchase() {
        loginAs()
        val d = dashboard().get()
        MenuClick.onMenuClick(d, "Membership Purchase")
        val list = d.waitFor<MembershipFragment>().requireView().v<RecyclerView>(R.id.rvMembership)
        waitUntil("packages") { list.adapter?.itemCount == 2 }
        assertEquals(listOf("Silver", "Gold"), list.texts(R.id.tvPackageName))
        // The first row, Silver, opens its detail screen.
        list.row(0).performClick()

        val club = d.waitFor<ClubMembershipFragment>()
        val b = DataBindingUtil.getBinding<FragmentClubMembershipBinding>(club.requireView())!!
        assertEquals("₹499 Silver", b.tvPriceName.text.toString())
        // Writes the fragment's arguments into a Parcel and rewinds it to position 0, so the
        // bundle is read back as it would be after parceling. The class loader of MembershipData
        // lets the parcelable inside be rebuilt.
        val saved = Parcel.obtain().apply { club.requireArguments().writeToParcel(this, 0); setDataPosition(0) }
        assertEquals("Silver Club", saved.readBundle(MembershipData::class.java.classLoader)!!.getParcelable<MembershipData>("membership_data")!!.packageTitle)
        // The benefits list lives in a child fragment, whose view appears later than the parent's.
        waitUntil("benefits") { club.childFragmentManager.fragments.any { it is BenefitsFragment && it.view != null } }
        // The first child of tabs holds one view per tab, so its children 0 and 1 are the Benefits
        // tab and the terms tab.
        val tabs = b.tabs.getChildAt(0) as ViewGroup
        assertEquals(listOf("Benefits", d.getString(R.string.term_and_condition)), (0..1).map { (tabs.getChildAt(it) as TextView).text.toString() })
        val benefits = club.childFragmentManager.fragments.first { it is BenefitsFragment }.requireView().v<RecyclerView>(R.id.rvBooking)
        assertEquals(listOf("10% off every booking", "Priority booking on weekends"), benefits.texts(R.id.tvBenifitDesc))
        tabs.getChildAt(1).performClick()
        // The terms text fills in only after the second tab is chosen, so the test polls for a
        // phrase from it.
        waitUntil("terms") { club.requireView().findViewById<TextView>(R.id.tvTermsAndCondition)?.text?.contains("30 days") == true }
        assertEquals(View.VISIBLE, b.tvTakeMembership.visibility)

        b.tvTakeMembership.performClick()
        // A cancelled payment must leave the buy button shown, so a second attempt can be made
        // with the same button.
        payOnline(d, paid = false)
        assertEquals(View.VISIBLE, b.tvTakeMembership.visibility)
        b.tvTakeMembership.performClick()
        payOnline(d, paid = true)
        // After a paid purchase the button hides and a dialog confirms it. The backend's
        // buyMembership also refuses a second purchase while a membership is active.
        waitUntil("bought") { b.tvTakeMembership.visibility == View.GONE }
        assertEquals("Your membership purchase is successful", dialogText())

        d.binding.bottomNavigation.selectedItemId = R.id.navigation_home
        d.waitFor<HomeFragment>()
        // The id starts with TLM because the backend numbers memberships as TLM followed by its
        // running counter. The header is polled because it changes only after the home screen
        // loads.
        waitUntil("header") { d.binding.tvMembershipId.text.startsWith("Membership Id: TLM") }
        assertTrue(d.binding.tvExpiryOn.text.startsWith("Expiry On: "))
    }

    @Test
    fun walletBalanceTopUpAndTransactions() {
        loginAs()
        val d = dashboard().get()
        MenuClick.onMenuClick(d, "Wallet")
        val w = d.waitFor<WalletFragment>().requireView()
        val balance = w.v<TextView>(R.id.tvAvailableBalance)
        // Users start with a walletBalance of 0.00 in the backend, and with no transactions the
        // recent-transactions section stays hidden.
        waitUntil("balance") { balance.text.endsWith(" 0.00") }
        assertEquals(View.GONE, w.v<View>(R.id.rlTransactions).visibility)

        // The 299 preset fills the amount field, and both of the next two payments reuse it
        // unchanged.
        w.v<View>(R.id.rad299).performClick()
        assertEquals("299", w.v<TextView>(R.id.edtAmount).text.toString())
        w.v<View>(R.id.tvProceed).performClick()
        payOnline(d, paid = false)
        // Runs pending main-thread work, so anything the cancelled payment posts has happened
        // before the balance is checked. The balance must not change.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(balance.text.endsWith(" 0.00"))
        assertEquals(View.GONE, w.v<View>(R.id.rlTransactions).visibility)

        w.v<View>(R.id.tvProceed).performClick()
        payOnline(d, paid = true)
        waitUntil("topped up") { balance.text.endsWith(" 299.00") }
        val amount = w.v<TextView>(R.id.edtAmount)
        // Five more top-ups, made one at a time. Each waits for the amount field to be emptied
        // before the next one starts, so no two payments overlap.
        for (a in listOf("10", "20", "30", "40", "50")) {
            amount.text = a
            w.v<View>(R.id.tvProceed).performClick()
            payOnline(d, paid = true)
            waitUntil(a) { amount.text.isEmpty() }
        }
        // 299 + 10 + 20 + 30 + 40 + 50 = 449.
        waitUntil("balance") { balance.text.endsWith(" 449.00") }
        val recent = w.v<RecyclerView>(R.id.rvTransactionList)
        // The backend lists a user's transactions newest first, so the 50 top-up leads. The short
        // list holds the five latest of the six credits.
        waitUntil("last five") { recent.adapter != null && recent.texts(R.id.tvAmount)[0] == "+ ₹ 50.00" }
        assertEquals(listOf("+ ₹ 50.00", "+ ₹ 40.00", "+ ₹ 30.00", "+ ₹ 20.00", "+ ₹ 10.00"), recent.texts(R.id.tvAmount))

        w.v<View>(R.id.tvtransaction).performClick()
        val all = d.waitFor<WalletTransactionFragment>().requireView().v<RecyclerView>(R.id.rvTransactionList)
        // The full list shows all six. Row 5, the oldest, is the 299 top-up; the backend records
        // it with payment mode online when none is sent.
        waitUntil("all transactions") { all.adapter?.itemCount == 6 }
        assertEquals("Credited to wallet via online", all.row(5).v<TextView>(R.id.tvTransactionDesc).text.toString())
    }

    @Test
    fun informationPagesShowTheirContent() {
        // Runs as a guest, with no loginAs call.
        val d = dashboard().get()
        val pages = mapOf("About Us" to "TalnoLia runs cafés", "FAQs" to "How do I book?",
            "Privacy Policy" to "We keep your name", "Terms & Conditions" to "Bookings start and end")
        // Every label opens the same InformationFragment type. The wait checks that the
        // description is filled, and the opening words of each text tell the pages apart.
        for ((label, start) in pages) {
            MenuClick.onMenuClick(d, label)
            waitUntil(label) { (fragment(d) as? InformationFragment)?.view?.v<TextView>(R.id.tvDesc)?.text?.isNotEmpty() == true }
            assertTrue(fragment(d)!!.requireView().v<TextView>(R.id.tvDesc).text.startsWith(start))
            assertEquals(label, d.findViewById<TextView>(R.id.tvTitle).text.toString())
        }
    }

    @Test
    fun menuShowsThePdfLink() {
        val d = dashboard().get()
        MenuClick.onMenuClick(d, "Menu")
        val link = d.waitFor<PDFViewFragment>().requireView().v<TextView>(R.id.tvPdfLink)
        waitUntil("link") { link.text.isNotEmpty() }
        // baseUrl ends in /backendadmin/api/. Swapping api/ for images/menu.pdf gives the same
        // host's /backendadmin/images/menu.pdf, which the backend serves as a PDF.
        assertEquals(backend.baseUrl().replace("api/", "images/menu.pdf"), link.text.toString())
        link.performClick()
        // Clicking the link must start a view of that same address.
        assertEquals(Uri.parse(link.text.toString()), nextStarted(d)!!.data)
    }

    @Test
    fun pushShowsNotificationOpeningDashboardAndNewTokenIsStored() {
        // The service is created through Robolectric, so it has a context and a notification
        // manager to post to.
        val svc = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        svc.onMessageReceived(RemoteMessage(mapOf("k" to "v"), RemoteMessage.Notification("Booked", "See you soon", null, "t")))
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also checks that exactly one notification was posted.
        val n = shadowOf(nm).allNotifications.single()
        assertEquals("Booked", shadowOf(n).contentTitle.toString())
        assertEquals("See you soon", shadowOf(n).contentText.toString())
        // Tapping the notification must open the dashboard.
        assertEquals(DashboardActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)

        // The new token is stored under device_token and read back here with an empty default.
        svc.onNewToken("token-1")
        assertEquals("token-1", Prefs.with(app).read("device_token", ""))
    }

    @Test
    fun pushWithAnImageThatFailsToLoadIsStillShown() {
        val svc = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        // Handled on its own thread, with an image name that is not a URL. The test only needs the
        // handler to finish and still post its one notification.
        val t = thread { svc.onMessageReceived(RemoteMessage(mapOf(), RemoteMessage.Notification("Booked", "See you soon", "ic_push_logo", "t"))) }
        waitUntil("message handled") { !t.isAlive }
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun rateUsOpensTheStore() {
        val d = dashboard().get()
        MenuClick.onMenuClick(d, "Rate Us")
        val i = nextStarted(d)!!
        assertEquals(Intent.ACTION_VIEW, i.action)
        assertEquals("market://details?id=com.talnolia", i.dataString)
    }

    @Test
    fun emptyOrZeroAmountIsRefused() {
        loginAs()
        val d = dashboard().get()
        MenuClick.onMenuClick(d, "Wallet")
        val w = d.waitFor<WalletFragment>().requireView()
        waitUntil("balance") { w.v<TextView>(R.id.tvAvailableBalance).text.isNotEmpty() }
        // An empty amount, zero and a lone dot are each refused on the screen before any payment
        // starts, so no activity is started for a result.
        for (amount in listOf("", "0", ".")) {
            w.v<TextView>(R.id.edtAmount).text = amount
            w.v<View>(R.id.tvProceed).performClick()
            assertEquals("Please enter a valid amount", dialogText())
            assertNull(shadowOf(d).nextStartedActivityForResult)
        }
    }
}
