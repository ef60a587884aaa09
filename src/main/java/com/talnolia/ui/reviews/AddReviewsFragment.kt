/*
 * Collects a service rating, a quality rating and optional review text for one cafe, then submits
 * them through the hosting activity. The cafe id travels in the fragment arguments set by
 * newInstance. initView wires five star views per rating to handlers that fill the stars up to the
 * tapped one and store a 1–5 value in a field. Submitting requires both fields to be nonzero,
 * builds an AddReviewRequest and hands addReview a success callback and an error callback; the
 * success dialog's OK button navigates back.
 */
package com.talnolia.ui.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.FragmentAddReviewsBinding
import com.talnolia.models.requestmodels.AddReviewRequest
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.interfaces.OnOkClickListener
import com.talnolia.util.AndroidUtility

/**
 * Keeps a no-argument constructor so the framework can recreate the fragment; newInstance is the
 * route that also supplies the cafe id.
 */
class AddReviewsFragment() : BaseFragment("Add Review") {

    private lateinit var binding: FragmentAddReviewsBinding
    /**
     * Stays 0 until a quality star is tapped, then holds 1–5; callAddReviewApi treats 0 as "not
     * rated".
     */
    private var qualityRating: Int = 0
    /**
     * Service rating, with the same 0-means-unset rule; it is sent as serviceRating.
     */
    private var rating: Int = 0

    companion object {
        /**
         * Stores the id under "cafe_id" in the arguments, which survive recreation; getCafeId
         * reads the same key, so the two strings must match.
         */
        fun newInstance(mCafeId: String): AddReviewsFragment {
            val fragment = AddReviewsFragment()
            val bundle = Bundle()
            bundle.putString("cafe_id", mCafeId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Inflates without attaching to the container; binding is lateinit and must be assigned here
     * before initView touches any view.
     */
    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_add_reviews, container, false)
        return binding.root
    }

    /**
     * Runs after getLayout, so binding is ready when the click listeners are wired.
     */
    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Hides the dashboard's bottom bar on every resume; the cast requires the host to be a
     * DashboardActivity, otherwise it throws.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    /**
     * Returns null when there are no arguments or no "cafe_id" entry, for example when built with
     * the bare constructor; that null goes straight into the request.
     */
    fun getCafeId(): String? {
        return arguments?.getString("cafe_id")
    }

    /**
     * All five stars in a row share one handler, which tells them apart by view id.
     */
    private fun initView() {
        binding.ivRatingOne.setOnClickListener { setRatingValue(it) }
        binding.ivRatingTwo.setOnClickListener { setRatingValue(it) }
        binding.ivRatingThree.setOnClickListener { setRatingValue(it) }
        binding.ivRatingFour.setOnClickListener { setRatingValue(it) }
        binding.ivRatingFive.setOnClickListener { setRatingValue(it) }


        binding.ivQualityRatingOne.setOnClickListener { setQualityRatingValue(it) }
        binding.ivQualityRatingTwo.setOnClickListener { setQualityRatingValue(it) }
        binding.ivQualityRatingThree.setOnClickListener { setQualityRatingValue(it) }
        binding.ivQualityRatingFour.setOnClickListener { setQualityRatingValue(it) }
        binding.ivQualityRatingFive.setOnClickListener { setQualityRatingValue(it) }

        binding.tvSubmit.setOnClickListener { callAddReviewApi() }
    }

    private fun callAddReviewApi() {
        // Only whitespace is trimmed; an empty review is still accepted, since only the ratings
        // are validated.
        val review = binding.edtReview.text.toString().trim()

        // Service rating is checked first, so when both are 0 only the service message appears;
        // each branch returns before any request is built.
        if (rating == 0) {
            AndroidUtility.showOkDialog(
                base_activity,
                "Please provide service rating",
                null
            )
            return
        } else if (qualityRating == 0) {
            AndroidUtility.showOkDialog(
                base_activity,
                "Please provide quality rating",
                null
            )
            return
        } else {

            // Ratings are sent as strings, e.g. a 4-star tap becomes "4"; userId is null when no
            // stored user details are found.
            val addReviewRequest = AddReviewRequest().apply {
                this.cafeId = getCafeId()
                this.userId = AndroidUtility.getUserDetails(base_activity)?.user_id
                // The this@ label is required because inside apply, a bare qualityRating would
                // resolve to the request's own property.
                this.qualityRating = this@AddReviewsFragment.qualityRating.toString()
                this.serviceRating = rating.toString()
                this.reviewContent = review
            }

            // The first lambda handles success with a message, and the second shows the error text
            // in a dialog that leaves the user on this screen.
            base_activity.addReview(addReviewRequest, {
                AndroidUtility.showOkDialog(base_activity, it, object : OnOkClickListener {
                    override fun onOkClicked() {
                        // Leaves the screen only after the user acknowledges the success message.
                        base_activity.doBack()
                    }
                })
            }, {
                AndroidUtility.showOkDialog(base_activity, it, null)
            })
        }


    }

    /**
     * Tapping star n selects stars 1..n and clears the rest, so tapping two after four clears
     * three and four; rating becomes n. An unmatched id changes nothing.
     */
    private fun setRatingValue(view: View) {
        when (view.id) {
            R.id.ivRatingOne -> {
                binding.ivRatingOne.isSelected = true
                binding.ivRatingTwo.isSelected = false
                binding.ivRatingThree.isSelected = false
                binding.ivRatingFour.isSelected = false
                binding.ivRatingFive.isSelected = false

                rating = 1
            }

            R.id.ivRatingTwo -> {
                binding.ivRatingOne.isSelected = true
                binding.ivRatingTwo.isSelected = true
                binding.ivRatingThree.isSelected = false
                binding.ivRatingFour.isSelected = false
                binding.ivRatingFive.isSelected = false
                rating = 2
            }

            R.id.ivRatingThree -> {
                binding.ivRatingOne.isSelected = true
                binding.ivRatingTwo.isSelected = true
                binding.ivRatingThree.isSelected = true
                binding.ivRatingFour.isSelected = false
                binding.ivRatingFive.isSelected = false
                rating = 3
            }

            R.id.ivRatingFour -> {
                binding.ivRatingOne.isSelected = true
                binding.ivRatingTwo.isSelected = true
                binding.ivRatingThree.isSelected = true
                binding.ivRatingFour.isSelected = true
                binding.ivRatingFive.isSelected = false
                rating = 4
            }

            R.id.ivRatingFive -> {
                binding.ivRatingOne.isSelected = true
                binding.ivRatingTwo.isSelected = true
                binding.ivRatingThree.isSelected = true
                binding.ivRatingFour.isSelected = true
                binding.ivRatingFive.isSelected = true
                rating = 5
            }
        }
    }

    /**
     * Uses the same fill-up-to-n scheme as setRatingValue, but for the quality row and
     * qualityRating.
     */
    private fun setQualityRatingValue(view: View) {
        when (view.id) {
            R.id.ivQualityRatingOne -> {
                binding.ivQualityRatingOne.isSelected = true
                binding.ivQualityRatingTwo.isSelected = false
                binding.ivQualityRatingThree.isSelected = false
                binding.ivQualityRatingFour.isSelected = false
                binding.ivQualityRatingFive.isSelected = false
                qualityRating = 1
            }

            R.id.ivQualityRatingTwo -> {
                binding.ivQualityRatingOne.isSelected = true
                binding.ivQualityRatingTwo.isSelected = true
                binding.ivQualityRatingThree.isSelected = false
                binding.ivQualityRatingFour.isSelected = false
                binding.ivQualityRatingFive.isSelected = false
                qualityRating = 2

            }

            R.id.ivQualityRatingThree -> {
                binding.ivQualityRatingOne.isSelected = true
                binding.ivQualityRatingTwo.isSelected = true
                binding.ivQualityRatingThree.isSelected = true
                binding.ivQualityRatingFour.isSelected = false
                binding.ivQualityRatingFive.isSelected = false
                qualityRating = 3

            }

            R.id.ivQualityRatingFour -> {
                binding.ivQualityRatingOne.isSelected = true
                binding.ivQualityRatingTwo.isSelected = true
                binding.ivQualityRatingThree.isSelected = true
                binding.ivQualityRatingFour.isSelected = true
                binding.ivQualityRatingFive.isSelected = false
                qualityRating = 4

            }

            R.id.ivQualityRatingFive -> {
                binding.ivQualityRatingOne.isSelected = true
                binding.ivQualityRatingTwo.isSelected = true
                binding.ivQualityRatingThree.isSelected = true
                binding.ivQualityRatingFour.isSelected = true
                binding.ivQualityRatingFive.isSelected = true
                qualityRating = 5

            }
        }
    }

}
