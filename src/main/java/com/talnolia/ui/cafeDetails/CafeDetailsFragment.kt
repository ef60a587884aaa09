/*
 * Shows one cafe's detail screen: it fetches the cafe by the id passed in its arguments, fills the
 * views from the first cafe returned, and then loads that cafe's reviews. The fetched CafeDetails
 * is kept in a field that the favorite toggle, map dialog and opening-hours check read, so these
 * work only after the first response arrives. Taps lead to the review list, the booking flow, the
 * maps app, the dialer or the wishlist calls. Users who are not logged in are sent to the login
 * menu for booking and favorites.
 */
package com.talnolia.ui.cafeDetails

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentCafeDetailsBinding
import com.talnolia.models.BookingDetails
import com.talnolia.models.CafeIdRequest
import com.talnolia.models.RatingListResponse
import com.talnolia.models.requestmodels.CafeRequest
import com.talnolia.models.requestmodels.WishListRequest
import com.talnolia.models.responsemodels.CafeDetails
import com.talnolia.models.responsemodels.CafeListResponse
import com.talnolia.models.responsemodels.RatingData
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.cafeDetails.adapter.CafeDetailsAdapter
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.dashboard.MenuClick
import com.talnolia.ui.dialog.LocationPickerDialog
import com.talnolia.ui.entertainmentmedia.EntertainmentMediaFragment
import com.talnolia.ui.home.addToWishlist
import com.talnolia.ui.home.recommendedCafeList
import com.talnolia.ui.home.removeWishlist
import com.talnolia.ui.interfaces.OnYesNoClickListener
import com.talnolia.ui.reviews.ReviewListFragment
import com.talnolia.ui.reviews.adapter.ReviewsListAdapter
import com.talnolia.ui.reviews.getRatingReviewList
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.littaxi.driver.dialog.CustomYesNoDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CafeDetailsFragment: BaseFragment("") {

    private lateinit var binding: FragmentCafeDetailsBinding
    /**
     * Null until getCafeListApi succeeds with a non-empty list. The wishlist calls update its
     * isfavorite so the next favorite tap flips to the opposite request.
     */
    private var mCafeDetails: CafeDetails? = null
    private lateinit var mCafeDetailsAdapter: CafeDetailsAdapter
    private lateinit var mReviewsListAdapter: ReviewsListAdapter

    companion object {
        /**
         * Stores the id under "cafe_id", the same key getCafeId reads, so screens should build
         * this fragment through here.
         */
        fun newInstance(cafeId: String): CafeDetailsFragment {
            val fragment = CafeDetailsFragment()
            val bundle = Bundle()
            bundle.putString("cafe_id", cafeId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cafe_details, container, false)
        return binding.root
    }

    private fun getCafeId(): String {
        // Falls back to "" when the fragment has no arguments or no "cafe_id", so the cafe and
        // review requests still go out with an empty id.
        return arguments?.getString("cafe_id","") ?: ""
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        getCafeListApi()
    }

    /**
     * The host activity must be a DashboardActivity; the cast throws ClassCastException otherwise.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    private fun getCafeListApi() {
        val userDetails = AndroidUtility.getUserDetails(base_activity)
        val request = CafeRequest()
        request.cafeId = getCafeId()
        // Page number and count are both 0 here; the cafe is picked by cafeId alone.
        request.numberOfData = 0
        request.pageNumber = 0
        // A user who is not logged in is sent as userId 0.
        request.userId = userDetails?.user_id?.toInt() ?: 0
        base_activity.recommendedCafeList(request, {
            val response = Gson().fromJson(it, CafeListResponse::class.java)
            // Only the first cafe in the list is shown. An empty or missing list leaves the screen
            // unfilled and raises no error.
            if(response.cafeList != null && (response.cafeList?.size ?: 0) > 0) {
                initView(response.cafeList?.get(0) ?: CafeDetails())
            }
        }, {
            AndroidUtility.showOkDialog(base_activity,it, null)
        })
    }

    private fun initView(mCafeDetails: CafeDetails) {
        // The field must be set before checkDateBeforeAndAfterTime, which reads openingHours from
        // the field rather than from the parameter.
        this.mCafeDetails = mCafeDetails
        checkDateBeforeAndAfterTime()
        binding.tvReview.setOnClickListener {
            base_activity.startFragment(
                BaseActivity.container,
                ReviewListFragment.newInstance(mCafeDetails.cafeId ?: ""),
                false
            )
        }
        binding.tvBookNow.setOnClickListener {
            // A fresh BookingDetails replaces any earlier one on the application object and
            // carries this cafe into the booking screen that opens next.
            if(AndroidUtility.getUserDetails(base_activity) != null) {
                (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails = BookingDetails()
                (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.apply {
                    this.mCafeDetails = mCafeDetails
                }
                base_activity.startFragment(
                    BaseActivity.container,
                    EntertainmentMediaFragment.newInstance(),
                    false
                )
            } else {
                MenuClick.onMenuClick(base_activity, "login")
            }
        }
        val imageList = mCafeDetails.imageList ?: arrayListOf()
        mCafeDetailsAdapter = CafeDetailsAdapter(base_activity, imageList)
        binding.viewPagerHome.adapter = mCafeDetailsAdapter
        binding.dotsIndicator.setViewPager(binding.viewPagerHome)
        binding.llLocation.setOnClickListener {
            // A missing coordinate becomes "0.0", so the geo URI is still well formed.
            callGoogleMapsIntent(mCafeDetails.cafeLat ?: "0.0", mCafeDetails.cafeLng ?: "0.0")
        }
        binding.llCall.setOnClickListener {
            // The whole tap handler sits under this check, so on API 22 and below tapping does
            // nothing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(
                        base_activity,
                        Manifest.permission.CALL_PHONE
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    callIntent.data = Uri.parse("tel:${mCafeDetails.phone}")
                    startActivity(callIntent)
                } else {
                    // The dial intent is not started after the request; the user has to tap again
                    // once permission is granted.
                    ActivityCompat.requestPermissions(
                        base_activity,
                        arrayOf(Manifest.permission.CALL_PHONE), 101
                    )
                }
            }
        }
        binding.ivFavorite.setOnClickListener {
            if (AndroidUtility.getUserDetails(base_activity) != null) {
                // A null isfavorite is not 0, so it takes the remove branch. No confirmation
                // dialog is shown on this path.
                if (mCafeDetails.isfavorite == 0) {
                    callAddRemoveWishList("1")
                } else {
                    callAddRemoveWishList("0")
                }
            } else {
                MenuClick.onMenuClick(base_activity, "login")
            }
        }
        binding.ivFavorite.isSelected =  mCafeDetails.isfavorite != null && mCafeDetails.isfavorite == 1
        // Splits a name such as "Cafe-Downtown" into name "Cafe" and address "- Downtown". Any
        // text after a second hyphen is dropped.
        if(mCafeDetails.cafeName?.contains("-") == true) {
            binding.tvCafeName.text = mCafeDetails.cafeName?.split("-")?.get(0)
            binding.tvCafeAddress.text = "- ${mCafeDetails.cafeName?.split("-")?.get(1)}"
        } else {
            binding.tvCafeName.text = mCafeDetails.cafeName
            binding.tvCafeAddress.text = ""
        }
        if(mCafeDetails.cafeDescription != "") {
            binding.tvDesc.text = mCafeDetails.cafeDescription
            binding.tvDesc.visibility = View.VISIBLE
        } else {
            binding.tvDesc.visibility = View.GONE
        }
        binding.tvLocation.text = mCafeDetails.cafeLocation
        binding.tvMobileNo.text = mCafeDetails.phone
        binding.tvOpenTimimgs.text = mCafeDetails.openingHours
        if(mCafeDetails.avgRating != null && mCafeDetails.avgRating != "") {
            binding.tvRating.text = AndroidUtility.getOneDecimalFormat(mCafeDetails.avgRating?.toDouble()!!)
        } else {
            binding.tvRating.text = "0.0"
        }
        // Truncates rather than rounds: "4.7" becomes 4.7f and then 4, so four stars light. A
        // value that does not parse gives 0 stars.
        setRatingValue(mCafeDetails.avgRating?.toFloatOrNull()?.toInt() ?: 0)
        getRatingReviewListApi()
    }

    private fun setRatingValue(value: Int) {
        // Lights the first N star views. A value outside 0..5 matches no branch and leaves the
        // stars as they were.
        when(value) {
            0 -> {
                binding.ivRatingOne.isSelected = false
                binding.ivRatingTwo.isSelected = false
                binding.ivRatingThree.isSelected = false
                binding.ivRatingFour.isSelected = false
                binding.ivRatingFive.isSelected = false
            }
            1 -> {
                binding.ivRatingOne.isSelected = true
                binding.ivRatingTwo.isSelected = false
                binding.ivRatingThree.isSelected = false
                binding.ivRatingFour.isSelected = false
                binding.ivRatingFive.isSelected = false
            }
            2 -> {
                binding.ivRatingOne.isSelected = true
                binding.ivRatingTwo.isSelected = true
                binding.ivRatingThree.isSelected = false
                binding.ivRatingFour.isSelected = false
                binding.ivRatingFive.isSelected = false
            }
            3 -> {
                binding.ivRatingOne.isSelected = true
                binding.ivRatingTwo.isSelected = true
                binding.ivRatingThree.isSelected = true
                binding.ivRatingFour.isSelected = false
                binding.ivRatingFive.isSelected = false
            }
            4 -> {
                binding.ivRatingOne.isSelected = true
                binding.ivRatingTwo.isSelected = true
                binding.ivRatingThree.isSelected = true
                binding.ivRatingFour.isSelected = true
                binding.ivRatingFive.isSelected = false
            }
            5 -> {
                binding.ivRatingOne.isSelected = true
                binding.ivRatingTwo.isSelected = true
                binding.ivRatingThree.isSelected = true
                binding.ivRatingFour.isSelected = true
                binding.ivRatingFive.isSelected = true
            }
        }
    }

    /**
     * Passes the device location together with the cafe's coordinates, using 0.0 for each cafe
     * coordinate when the details or the value are missing.
     */
    fun showMapFragment(location: Location) {
        LocationPickerDialog.newInstance(
            location.latitude, location.longitude, mCafeDetails?.cafeLat?.toDouble() ?: 0.0, mCafeDetails?.cafeLng?.toDouble() ?: 0.0
        ).show(base_activity.supportFragmentManager, "editLocation")
    }

    private fun showYesNoDialog(type: String) {
        // The type is "1" to add and anything else to remove; the same type is passed through
        // unchanged when Yes is tapped.
        val message = if(type == "1") "Are you sure, you want to add this cafe to favorites?" else "Are you sure, you want to remove this cafe from favorites?"
        CustomYesNoDialog(
            base_activity,
            getString(R.string.app_name),
            message,
            "Yes",
            "",
            object : OnYesNoClickListener {
                override fun onYesClicked() {
                    callAddRemoveWishList(type)
                }
                override fun onNoClicked() {
                }
            }
        ).show()
    }

    private fun callAddRemoveWishList(type: String) {
        val userDetails = AndroidUtility.getUserDetails(base_activity)
        val mRequest = WishListRequest()
        // When the cafe has not loaded yet, the request goes out with an empty cafe_id.
        mRequest.cafe_id  = mCafeDetails?.cafeId ?: ""
        mRequest.user_id  = userDetails?.user_id ?: ""
        if(type == "1") {
            // The model and the heart icon change only in the success callback. On failure the old
            // state stays and the error message is shown.
            base_activity.addToWishlist(mRequest, {
                mCafeDetails?.isfavorite = 1
                binding.ivFavorite.isSelected = true
            },{
                AndroidUtility.showOkDialog(base_activity,it, null)
            })
        } else if(type == "0") {
            base_activity.removeWishlist(mRequest, {
                mCafeDetails?.isfavorite = 0
                binding.ivFavorite.isSelected = false
            },{
                AndroidUtility.showOkDialog(base_activity,it, null)
            })
        }
    }

    private fun callGoogleMapsIntent(latitude: String, longitude: String){
        val gmmIntentUri = Uri.parse("geo:${latitude},${longitude}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Limits the intent to the Google Maps app. If that app is not installed, resolveActivity
        // returns null and the tap does nothing.
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(base_activity.packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    private fun setReviewListAdapter(ratingList: ArrayList<RatingData>) {
        // Builds a new adapter and layout manager on each call, which replaces any list shown
        // before.
        mReviewsListAdapter = ReviewsListAdapter(base_activity, ratingList)
        val layoutManager = LinearLayoutManager(base_activity, LinearLayoutManager.VERTICAL, false)
        binding.rvReviewList.layoutManager = layoutManager
        binding.rvReviewList.adapter = mReviewsListAdapter
    }

    private fun getRatingReviewListApi() {
        val mRequest = CafeIdRequest()
        mRequest.cafe_id  = getCafeId()
        base_activity.getRatingReviewList(mRequest, {
            val response = Gson().fromJson(it, RatingListResponse::class.java)
            // A non-null list sets the label from totalCount, for example "( 12 reviews )", even
            // when the list itself is empty. Only a null list gives "0 reviews".
            if(response.ratingList != null) {
                binding.tvReview.text = "( ${response.totalCount} reviews )"
            } else {
                binding.tvReview.text = "0 reviews"
            }
            // The RecyclerView is filled only when at least one review arrived; the reviews are
            // copied into a new ArrayList first.
            if(response.ratingList != null && (response.ratingList?.size ?: 0) > 0) {
                val ratingList = ArrayList<RatingData>()
                ratingList.addAll(response.ratingList ?: ArrayList())
                setReviewListAdapter(ratingList)
            }
        }, {
            AndroidUtility.showOkDialog(base_activity,it, null)
        })
    }

    // Shows "Open Now" or "Closed" by comparing the current time with the opening hours
    private fun checkDateBeforeAndAfterTime() {
        try {
            // For openingHours "10:00 AM - 11:00 PM", the text before the '-' is parsed as the
            // start time and the text after it as the end time. Each time parses onto the same
            // epoch day.
            val beforeDate = SimpleDateFormat("hh:mm a").parse(
                mCafeDetails?.openingHours?.trim()?.split('-')?.get(0) ?: ""
            )
            val before = Calendar.getInstance()
            before.time = beforeDate
            // The start, end and current times each get the same one-day shift, so the comparison
            // depends only on the time of day.
            before.add(Calendar.DATE, 1)
            val afterDate = SimpleDateFormat("hh:mm a").parse(
                mCafeDetails?.openingHours?.trim()?.split('-')?.get(1) ?: ""
            )
            val after = Calendar.getInstance()
            after.time = afterDate
            after.add(Calendar.DATE, 1)
            // Formatting now and parsing it back drops today's date, which puts the current time
            // on the same day as the two parsed hours.
            val parsedCurrentTime =  SimpleDateFormat("hh:mm a").format(
                Date()
            )
            val dateToCheck = SimpleDateFormat("hh:mm a").parse(parsedCurrentTime)
            val beforeCurrent = Calendar.getInstance()
            beforeCurrent.time = dateToCheck
            beforeCurrent.add(Calendar.DATE, 1)
            val dateToCheckTime = beforeCurrent.time
            // Both checks are strict, so exactly 10:00 AM counts as "Closed". At 3:30 PM with the
            // hours above, the label shows "Open Now".
            if(dateToCheckTime.after(before.time) && dateToCheckTime.before(after.time)) {
                binding.tvOpenNow.text = "Open Now"
                binding.tvOpenNow.visibility = View.VISIBLE
            } else {
                binding.tvOpenNow.text = "Closed"
                binding.tvOpenNow.visibility = View.VISIBLE
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

}
