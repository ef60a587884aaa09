/*
 * Shows a nullable list of RatingData as review rows. onCreateViewHolder inflates
 * AdapterReviewsBinding, and onBindViewHolder hands off to ViewHolder.bindData. bindData reads the
 * item at the holder's adapter position and fills in the review text, a name-initials avatar, the
 * name and the elapsed time. It then calls setRatingValue with the rounded mean of the quality and
 * service ratings. setRatingValue writes that number as text and selects that many of the five
 * star views, counting from the first.
 */
package com.talnolia.ui.reviews.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.R
import com.talnolia.databinding.AdapterReviewsBinding
import com.talnolia.models.responsemodels.RatingData
import com.talnolia.util.AndroidUtility
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView
import kotlin.math.roundToInt

class ReviewsListAdapter(
    val mContext: Context,
    val ratingList: ArrayList<RatingData>?
) :
    RecyclerView.Adapter<ReviewsListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: AdapterReviewsBinding = AdapterReviewsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so bindData only runs when ratingList is non-null.
        return ratingList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position argument goes unused; bindData reads adapterPosition itself.
        holder.bindData()
    }

    inner class ViewHolder(val binding: AdapterReviewsBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("CheckResult", "SetTextI18n")
        fun bindData() {
            // This relies on getItemCount: if a row is being bound, the list was non-null when the
            // rows were counted.
            val ratingData = ratingList?.get(adapterPosition)
            ratingData!!.let {
                binding.apply {
                    // The review text is set only when it has non-blank content. Otherwise the
                    // view is cleared of the text a recycled row had.
                    if (!it.reviewContent.isNullOrEmpty() && it.reviewContent?.trim().toString() != "") {
                        Log.v("ReviewContent", it.reviewContent + "")
                        tvReviews.text = it.reviewContent
                    } else {
                        tvReviews.text = ""
                    }

                    val name = ratingData.name
                    // The avatar initial is the first character of the name's string form. A null
                    // name becomes the text "null", which gives 'n'.
                    val firstLetter: Char = name.toString()[0]

                    // A URL containing the placeholder file name gets the initials only, with no
                    // image URL. Any other value, including null, is passed to setImageUrl.
                    if (it.profileImage != null && it.profileImage!!.contains("No_Image_Available.jpg")) {
                        val imageInfo = NameInitialsCircleImageView.ImageInfo.Builder(firstLetter.toString())
                            .setTextColor(android.R.color.white)
                            .setCircleBackgroundColorRes(android.R.color.transparent)
                            .build()
                        // findViewById on a view matches that view's own id first, so this returns
                        // ivProfileImage itself, typed as NameInitialsCircleImageView.
                        ivProfileImage.findViewById<NameInitialsCircleImageView>(R.id.ivProfileImage)
                            .setImageInfo(imageInfo)
                    } else {
                        val imageInfo = NameInitialsCircleImageView.ImageInfo.Builder(firstLetter.toString())
                            .setTextColor(android.R.color.white).setImageUrl(it.profileImage)
                            .setCircleBackgroundColorRes(android.R.color.transparent)
                            .build()
                        ivProfileImage.findViewById<NameInitialsCircleImageView>(R.id.ivProfileImage)
                            .setImageInfo(imageInfo)
                    }
                    tvName.text = it.name
                    // A missing rating counts as 0 and the mean is rounded with ties going up. For
                    // example, quality 4 and service 3 give 3.5, which rounds to 4. Quality 5 with
                    // no service rating gives 2.5, which rounds to 3.
                    setRatingValue(
                        binding,
                        (((it.qualityRating?.toFloat() ?: 0F) + (it.serviceRating?.toFloat() ?: 0F)) / 2).roundToInt()
                    )
                    // A null creation time is passed on as an empty string.
                    tvTime.text = AndroidUtility.getTimeAgo(it.createdOn ?: "")

                }
            }
        }
    }

    /**
     * The text shows the already rounded integer, so a fractional mean never appears here.
     */
    private fun setRatingValue(binding: AdapterReviewsBinding, value: Int) {
        binding.tvRatings.text =
            AndroidUtility.getOneDecimalFormat(value.toDouble())
        // Only 1 to 5 have branches. Any other value, such as 0 when both ratings are missing,
        // leaves the stars as the recycled row last set them.
        when (value) {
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

}
