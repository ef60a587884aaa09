/*
 * Drives the dashboard's café screens end to end under Robolectric against the test backend from
 * AppTest: home, view-all with paging and sorting, search, details, reviews, favourites and
 * notifications. Most tests start from home(), which waits for the recommended list to fill. They
 * then move between screens by clicks, the bottom navigation or MenuClick, waiting for each
 * fragment with waitFor. Rows are read through row(), which lays a RecyclerView out by hand,
 * because nothing here lays lists out on its own. Shared state lives outside the test: the
 * logged-in user from loginAs(), the backend's stored favourites and reviews, and backend.okLeft,
 * which one test changes and then clears.
 */
package com.talnolia.ui

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.talnolia.AppTest
import com.talnolia.R
import com.talnolia.models.EntertainmentMedia
import com.talnolia.models.responsemodels.CafeDetails
import com.talnolia.models.responsemodels.RatingData
import com.talnolia.ui.cafeDetails.CafeDetailsFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dashboard.MenuClick
import com.talnolia.ui.entertainmentmedia.adapter.EntertainmentMediaAdapter
import com.talnolia.ui.favourites.adapter.FavouriteListAdapter
import com.talnolia.ui.favourites.FavouritesFragment
import com.talnolia.ui.filter.FilterActivity
import com.talnolia.ui.home.HomeFragment
import com.talnolia.ui.home.adapter.HomeAdapter
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.login.LoginActivity
import com.talnolia.ui.notification.NotificationFragment
import com.talnolia.ui.reviews.AddReviewsFragment
import com.talnolia.ui.reviews.ReviewListFragment
import com.talnolia.ui.reviews.adapter.ReviewsListAdapter
import com.talnolia.ui.search.SearchFragment
import com.talnolia.ui.viewAllCafes.ViewAllCafesFragment
import com.talnolia.ui.viewAllCafes.adapter.ViewAllAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalTime

class CafesTest : AppTest() {

    /**
     * These three helpers look views up in the activity's own hierarchy, so they find whichever
     * fragment is showing.
     */
    private fun DashboardActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun DashboardActivity.list(id: Int) = findViewById<RecyclerView>(id)
    private fun DashboardActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Lays the list out tall enough to hold row [i] and returns that row. */
    private fun RecyclerView.row(i: Int): View {
        // Scrolling first makes the layout pass bind position i, so the view holder lookup below
        // can find it.
        scrollToPosition(i)
        // The view is measured at a fixed 480 by 8000 pixels, exactly, whether or not it is
        // attached to a window.
        measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(8000, MeasureSpec.EXACTLY))
        layout(0, 0, 480, 8000)
        // If row i was not bound by this layout pass, the lookup is null and the !! throws.
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Each position goes through row(), so every call relays the list out. An empty adapter gives
     * an empty list, which lets a caller's firstOrNull() keep polling.
     */
    private fun RecyclerView.names(id: Int = R.id.tvName) =
        (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

    private fun RecyclerView.clickIn(i: Int, id: Int) = row(i).findViewById<View>(id).performClick()

    /**
     * Reads only the most recent dialog, so an earlier message never matches. It is null until a
     * dialog with that message view is shown.
     */
    private fun okDialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_message_tv)?.text?.toString()

    private fun home(): DashboardActivity {
        val d = dashboard().get()
        val rv = d.list(R.id.rvRecomendedCinecafes)
        // Home is ready only when the recommended list holds at least one café. Callers can then
        // click row 0 without a null view holder.
        waitUntil("cafés") { (rv.adapter?.itemCount ?: 0) > 0 }
        return d
    }

    private fun DashboardActivity.search(text: String) {
        // Sets the text and then fires the IME search action, which is how the search field starts
        // a query.
        findViewById<EditText>(R.id.edtSearch).apply { setText(text) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun DashboardActivity.openFirstCafe() {
        list(R.id.rvRecomendedCinecafes).clickIn(0, R.id.rlMain)
        waitFor<CafeDetailsFragment>()
        // Waits for both the name and the review count. The details call has then filled the
        // screen before the tests read other fields.
        waitUntil("details") { text(R.id.tvCafeName).isNotEmpty() && text(R.id.tvReview).isNotEmpty() }
    }

    /** Picks [row] on the filter screen that the sort button opens and hands the choice back. */
    private fun DashboardActivity.sortBy(row: Int) {
        click(R.id.tvSortFilter)
        // Removes the intent the dashboard started for a result from the shadow's queue. The later
        // receiveResult needs this same intent.
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(FilterActivity::class.java.name, started.intent.component!!.className)
        // Starts FilterActivity with the intent the dashboard sent, so it sees any extras the
        // dashboard put in.
        val filter = Robolectric.buildActivity(FilterActivity::class.java, started.intent).setup().get()
        filter.findViewById<RecyclerView>(R.id.rvFilter).clickIn(row, R.id.rbFilter)
        // Clicking a filter row must finish the activity. Only then are its result code and data
        // set for the hand back.
        assertTrue(filter.isFinishing)
        // Delivers the filter's result to the dashboard as if FilterActivity had returned. This
        // starts the sort on the current fragment.
        shadowOf(this).receiveResult(started.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
    }

    /**
     * Shows [list]'s one item in a row of [a], then [next] in its place, and returns the row. A stand-in
     * takes the place of the item's picture in [image], as Glide loads none here.
     */
    private fun <T> DashboardActivity.rebind(a: RecyclerView.Adapter<*>, list: ArrayList<T>, next: T, image: Int = 0): View {
        // The list is never attached to a window, so row() does all measuring and layout.
        val rv = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); adapter = a }
        val row = rv.row(0)
        // Puts a drawable into the image view. A later null check can only pass if binding the
        // next item clears it.
        if (image != 0) row.findViewById<ImageView>(image).setImageDrawable(ColorDrawable(0))
        list[0] = next
        a.notifyDataSetChanged()
        // The same row view must come back, so the second item is bound onto the holder the first
        // item used.
        assertSame(row, rv.row(0))
        return row
    }

    private fun DashboardActivity.heartGoesToLogin(rv: RecyclerView, i: Int) {
        rv.clickIn(i, R.id.ivFavorite)
        // A guest's heart tap must start LoginActivity and must not toggle the favourite.
        assertEquals(LoginActivity::class.java.name, nextStarted(this)!!.component!!.className)
    }

    private fun RecyclerView.heartTurnsOn(i: Int) {
        clickIn(i, R.id.ivFavorite)
        // Polls because the selected state appears only after the favourite request comes back.
        waitUntil("heart") { row(i).findViewById<View>(R.id.ivFavorite).isSelected }
    }

    @Test
    fun viewAllPagesAndSortsThroughFilter() {
        val d = home()
        d.click(R.id.tvViewAll)
        d.waitFor<ViewAllCafesFragment>()
        val rv = d.list(R.id.rvCafes)
        // Per the wait label, seven cafés means the first page of five plus a second page of two.
        waitUntil("both pages of 5") { rv.adapter?.itemCount == 7 }
        val names = rv.names()
        // Seven distinct names show that the second page was appended without repeating the first.
        assertEquals(7, names.toSet().size)
        assertEquals("TalnoLia Indiranagar", names[0])

        // Row 1 of the filter list is the rating sort.
        d.sortBy(1) // Rating
        waitUntil("sorted by rating") { rv.names().firstOrNull() == "TalnoLia HSR Layout" }
        assertEquals(7, rv.adapter!!.itemCount)
    }

    @Test
    fun searchShowsResultsNoDataAndClears() {
        val d = home()
        // Selecting the bottom navigation item is what swaps in SearchFragment.
        d.binding.bottomNavigation.selectedItemId = R.id.navigation_search
        d.waitFor<SearchFragment>()
        val rv = d.list(R.id.rvSearch)
        d.search("koramangala")
        waitUntil("results") { rv.adapter?.itemCount == 1 }
        assertEquals(listOf("TalnoLia Koramangala"), rv.names())

        d.search("no such café")
        waitUntil("no data") { d.findViewById<View>(R.id.tvNoData).visibility == View.VISIBLE }
        // A search with no results shows the no-data view and hides the list entirely.
        assertEquals(View.GONE, rv.visibility)
        d.click(R.id.ivCross)
        // The cross clears the search text.
        assertEquals("", d.text(R.id.edtSearch))
    }

    @Test
    fun heartsAddAndRemoveFavouritesEverywhere() {
        loginAs()
        val d = home()
        val homeList = d.list(R.id.rvRecomendedCinecafes)
        // Only the first home café is hearted here. It shows up again in the favourites count near
        // the end.
        homeList.clickIn(0, R.id.ivFavorite)
        waitUntil("home heart") { homeList.row(0).findViewById<View>(R.id.ivFavorite).isSelected }

        d.click(R.id.tvViewAll)
        d.waitFor<ViewAllCafesFragment>()
        val all = d.list(R.id.rvCafes)
        waitUntil("all cafés") { all.adapter?.itemCount == 7 }
        // View-all must already show the heart set on home, so state is shared between the two
        // lists.
        assertTrue(all.row(0).findViewById<View>(R.id.ivFavorite).isSelected)
        all.clickIn(1, R.id.ivFavorite)
        waitUntil("all cafés heart") { all.row(1).findViewById<View>(R.id.ivFavorite).isSelected }

        // MenuClick is called with a label string, so the screen switch does not go through the
        // navigation view.
        MenuClick.onMenuClick(d, "Search")
        d.waitFor<SearchFragment>()
        d.search("HSR")
        val found = d.list(R.id.rvSearch)
        waitUntil("search") { found.adapter?.itemCount == 1 }
        found.clickIn(0, R.id.ivFavorite)
        waitUntil("search heart") { found.row(0).findViewById<View>(R.id.ivFavorite).isSelected }

        found.clickIn(0, R.id.rlMain)
        d.waitFor<CafeDetailsFragment>()
        val heart = d.findViewById<View>(R.id.ivFavorite)
        // The cafe hearted in search is the one now open, so details must show it selected without
        // a tap.
        waitUntil("details heart") { heart.isSelected }
        heart.performClick()
        // Unhearting in details removes the search favourite. Favourites should then hold only the
        // home and view-all picks.
        waitUntil("removed in details") { !heart.isSelected }

        MenuClick.onMenuClick(d, "Favourites")
        d.waitFor<FavouritesFragment>()
        val favs = d.list(R.id.rvFavouriteList)
        waitUntil("favourites") { favs.adapter?.itemCount == 2 }
        assertEquals(listOf("TalnoLia Indiranagar", "TalnoLia Koramangala"), favs.names(R.id.tvTitle))
        // Removing the first favourite from inside the list shrinks it at once.
        favs.clickIn(0, R.id.ivFavorite)
        waitUntil("one removed") { favs.adapter?.itemCount == 1 }
        // Reopening Favourites reloads from the backend. The count of one shows the removal was
        // stored and not just local.
        MenuClick.onMenuClick(d, "Favourites")
        val again = d.waitFor<FavouritesFragment>().requireView().findViewById<RecyclerView>(R.id.rvFavouriteList)
        waitUntil("stored") { again.adapter?.itemCount == 1 }
        assertEquals(listOf("TalnoLia Koramangala"), again.names(R.id.tvTitle))
    }

    @Test
    fun detailsShowCafeAndStartCallAndMap() {
        val d = home()
        d.openFirstCafe()
        assertEquals("TalnoLia Indiranagar", d.text(R.id.tvCafeName))
        assertEquals("12, 100 Feet Road, Indiranagar, Bengaluru 560038", d.text(R.id.tvLocation))
        // Two pages in the image pager for this cafe.
        assertEquals(2, d.findViewById<ViewPager>(R.id.viewPagerHome).adapter!!.count)
        assertEquals("( 2 reviews )", d.text(R.id.tvReview))
        assertTrue(d.text(R.id.tvRating).startsWith("4"))
        assertTrue(d.findViewById<View>(R.id.ivRatingFour).isSelected)
        assertFalse(d.findViewById<View>(R.id.ivRatingFive).isSelected)
        val now = LocalTime.now()
        // Both bounds are exclusive. At exactly 10:00 isAfter is false, so "Closed" is expected.
        // At 10:00:01 it is "Open Now".
        val open = now.isAfter(LocalTime.of(10, 0)) && now.isBefore(LocalTime.of(23, 0))
        assertEquals(if (open) "Open Now" else "Closed", d.text(R.id.tvOpenNow))

        d.click(R.id.llCall)
        // With CALL_PHONE allowed, the call button starts a dial intent directly.
        val dial = nextStarted(d)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+918041234501", dial.dataString)

        val geo = Intent(Intent.ACTION_VIEW, Uri.parse("geo:12.9719,77.6412")).setPackage("com.google.android.apps.maps")
        // Registers an activity for this exact geo intent in the shadow package manager, so it
        // resolves to that package when the location button is tapped.
        shadowOf(app.packageManager).addResolveInfoForIntent(geo, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Maps" }
        })
        d.click(R.id.llLocation)
        assertEquals("geo:12.9719,77.6412", nextStarted(d)!!.dataString)
    }

    @Test
    fun reviewsListThenAddOneWithBothRatings() {
        loginAs()
        val d = home()
        d.openFirstCafe()
        // Tapping the review count opens the review list.
        d.click(R.id.tvReview)
        d.waitFor<ReviewListFragment>()
        val reviews = d.list(R.id.rvReviewList)
        waitUntil("reviews") { reviews.adapter?.itemCount == 2 }
        assertEquals(listOf("Priya S", "Rahul M"), reviews.names())
        assertTrue(reviews.row(1).findViewById<View>(R.id.ivRatingFive).isSelected) // (5 + 4) / 2 rounds to 5
        assertFalse(reviews.row(0).findViewById<View>(R.id.ivRatingFive).isSelected)

        d.click(R.id.tvAddReview)
        d.waitFor<AddReviewsFragment>()
        // The service rating is set to five stars and the quality rating to three, as the submit
        // checks require both.
        d.click(R.id.ivRatingFive)
        d.click(R.id.ivQualityRatingThree)
        d.findViewById<EditText>(R.id.edtReview).setText("Quiet room, good popcorn.")
        d.click(R.id.tvSubmit)
        waitUntil("thanks") { okDialogText() == "Thank you for your review" }
        // Closing the thank-you dialog leads back to the review list.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_ok_tv).performClick()
        d.waitFor<ReviewListFragment>()
        val updated = d.list(R.id.rvReviewList)
        waitUntil("new review") { updated.adapter?.itemCount == 3 }
        // The new review is expected at row 0, so the list shows the latest first.
        assertEquals("Quiet room, good popcorn.", updated.row(0).findViewById<TextView>(R.id.tvReviews).text.toString())
    }

    @Test
    fun notificationsUnderTheBell() {
        loginAs()
        // Reads the stored user's id, so the wallet top-up belongs to the logged-in account.
        val uid = com.talnolia.util.AndroidUtility.getUserDetails(app)!!.user_id
        // The top-up posted straight to the backend should produce the one notification read
        // below.
        post("addWallet", """{"user_id":"$uid","amount":"299","transaction_id":"T1"}""")
        val d = home()
        d.click(R.id.rlNotification)
        d.waitFor<NotificationFragment>()
        val rv = d.list(R.id.rvNotificationList)
        waitUntil("notifications") { rv.adapter?.itemCount == 1 }
        assertEquals("Wallet topped up", rv.row(0).findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun callAsksForPermissionWhenNotGranted() {
        // With CALL_PHONE denied, the call button must ask for the permission instead of dialing.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE)
        val d = home()
        d.openFirstCafe()
        d.click(R.id.llCall)
        // Requesting a runtime permission starts the platform's permission request intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(d)!!.action)
        assertEquals(101, shadowOf(d).lastRequestedPermission.requestCode)
    }

    @Test
    fun reviewNeedsBothRatingsAndText() {
        loginAs()
        val d = home()
        d.openFirstCafe()
        d.click(R.id.tvReview)
        d.waitFor<ReviewListFragment>()
        d.click(R.id.tvAddReview)
        d.waitFor<AddReviewsFragment>()
        d.click(R.id.tvSubmit)
        // The service and quality messages are read right after each click. The text check is
        // polled on the last line.
        assertEquals("Please provide service rating", okDialogText())
        d.click(R.id.ivRatingTwo)
        d.click(R.id.tvSubmit)
        assertEquals("Please provide quality rating", okDialogText())
        d.click(R.id.ivQualityRatingTwo)
        d.click(R.id.tvSubmit)
        waitUntil("refused") { okDialogText() == "Please write your review" }
    }

    @Test
    fun guestHeartAndBellGoToLogin() {
        val d = home()
        d.list(R.id.rvRecomendedCinecafes).clickIn(0, R.id.ivFavorite)
        assertEquals(LoginActivity::class.java.name, nextStarted(d)!!.component!!.className)
        d.click(R.id.rlNotification)
        assertEquals(LoginActivity::class.java.name, nextStarted(d)!!.component!!.className)
    }

    private fun post(path: String, body: String) {
        val conn = java.net.URL(backend.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        // doOutput is needed before writing a body to an HttpURLConnection.
        conn.requestMethod = "POST"; conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(body.toByteArray()) }
        // Reading responseCode makes the request run, and asserts it succeeded before the test
        // goes on.
        assertEquals(200, conn.responseCode)
    }

    @Test
    fun viewAllSortsAfterAFailedFirstPageAndPagesNoFurther() {
        val d = home()
        // Home's list must be fully loaded before okLeft changes. Otherwise the failure could hit
        // home's request rather than view-all's.
        waitUntil("home's cafés") { d.list(R.id.rvRecomendedCinecafes).adapter?.itemCount == 7 }
        // With this entry at zero, the view-all list request fails, and the wait below expects the
        // error dialog.
        backend.okLeft["recommendedCafeList"] = 0
        d.click(R.id.tvViewAll)
        val f = d.waitFor<ViewAllCafesFragment>()
        waitUntil("refused") { okDialogText() == "Service unavailable" }
        // Clearing the map lets the sort request after it succeed.
        backend.okLeft.clear()
        d.sortBy(1) // Rating
        val rv = d.list(R.id.rvCafes)
        waitUntil("sorted list") { rv.adapter?.itemCount == 7 }
        assertEquals("TalnoLia HSR Layout", rv.names()[0])
        // After sorting, no extra page request is running, and the count staying at seven shows
        // nothing was appended.
        waitUntil("no page asked for") { !f.isLoading() }
        assertEquals(7, rv.adapter!!.itemCount)
    }

    @Test
    fun heartsWorkAfterLoggingInFromThem() {
        val d = home()
        // Hearts tapped as a guest first send the user to login, here and in view-all.
        d.heartGoesToLogin(d.list(R.id.rvRecomendedCinecafes), 0)
        d.click(R.id.tvViewAll)
        d.waitFor<ViewAllCafesFragment>()
        val all = d.list(R.id.rvCafes)
        waitUntil("all cafés") { all.adapter?.itemCount == 7 }
        d.heartGoesToLogin(all, 1)
        loginAs()
        // After logging in, the same list's heart works without reopening the screen.
        all.heartTurnsOn(1)
        // Going back must bring home back, and its heart must work too with the new login.
        d.onBackPressed()
        val homeList = d.waitFor<HomeFragment>().requireView().findViewById<RecyclerView>(R.id.rvRecomendedCinecafes)
        waitUntil("cafés") { (homeList.adapter?.itemCount ?: 0) > 0 }
        homeList.heartTurnsOn(0)
    }

    @Test
    fun searchHeartWorksAfterLoggingInFromIt() {
        val d = home()
        d.binding.bottomNavigation.selectedItemId = R.id.navigation_search
        d.waitFor<SearchFragment>()
        d.search("HSR")
        val found = d.list(R.id.rvSearch)
        waitUntil("search") { found.adapter?.itemCount == 1 }
        // The guest tap goes to login, and after loginAs() the search row's heart turns on in
        // place.
        d.heartGoesToLogin(found, 0)
        loginAs()
        found.heartTurnsOn(0)
    }

    @Test
    fun recycledRowsKeepNothingOfTheEarlierItem() {
        val d = home()
        // A real café from home has a rating, text and images, so anything left behind after
        // rebinding is visible.
        val cafe = (d.list(R.id.rvRecomendedCinecafes).adapter as HomeAdapter).cafeList[0]
        // This listener ignores clicks, as these checks only look at what binding puts into the
        // rows.
        val none = object : OnItemClickListener { override fun onItemClick(view: View, position: Int) {} }
        fun View.rating() = findViewById<RatingBar>(R.id.ratingBar).rating to findViewById<TextView>(R.id.tvRating).text.toString()
        fun View.picture(id: Int) = findViewById<ImageView>(id).drawable
        val home = arrayListOf(cafe)
        // Rebinding an empty CafeDetails must reset the rating bar to 0 and clear the rating text.
        assertEquals(0F to "", d.rebind(HomeAdapter(d, home, none), home, CafeDetails()).rating())
        val all = arrayListOf(cafe)
        val row = d.rebind(ViewAllAdapter(d, all, none), all, CafeDetails(), R.id.cafeImage)
        assertEquals(0F to "", row.rating())
        assertNull(row.picture(R.id.cafeImage))
        val favs = arrayListOf(cafe)
        assertNull(d.rebind(FavouriteListAdapter(d, favs, none), favs, CafeDetails(), R.id.ivCafeImage).picture(R.id.ivCafeImage))
        // The media item uses the café's first image, so the first bind has a picture to load.
        val media = arrayListOf(EntertainmentMedia(cafe.imageList!![0].image))
        assertNull(d.rebind(EntertainmentMediaAdapter(d, media, none), media, EntertainmentMedia(), R.id.mediaImage).picture(R.id.mediaImage))
        // Builds a RatingData from JSON through Gson, using the same field names as the backend's
        // reviews.
        fun review(text: String) = Gson().fromJson("""{"name":"Asha","review_content":"$text","quality_rating":"4","service_rating":"4"}""", RatingData::class.java)
        val reviews = arrayListOf(review("Good"))
        // Binding a review with empty text must clear the earlier "Good".
        assertEquals("", d.rebind(ReviewsListAdapter(d, reviews), reviews, review("")).findViewById<TextView>(R.id.tvReviews).text.toString())
    }
}
