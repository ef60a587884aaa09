/*
 * Shows the cafe chosen earlier and a two-column grid of entertainment media types, and lets the
 * user pick one before moving on. The choice is held in mEntertainmentMedia and in the
 * application-wide booking details. On load, a type already saved in the booking is reselected;
 * otherwise the first item is chosen. Continue writes the choice back to the booking, clears any
 * saved movies, and opens the movie screen for a "movie" type or the cafe booking screen for
 * anything else. The list arrives through getMediaList, and an empty list or an error hides the
 * content and shows the no-data view.
 */
package com.talnolia.ui.entertainmentmedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentEntertainmentMediaBinding
import com.talnolia.models.EntertainmentMedia
import com.talnolia.models.EntertainmentMediaResponse
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.bookcafe.BookCafeFragment
import com.talnolia.ui.entertainmentmedia.adapter.EntertainmentMediaAdapter
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.movie.MovieFragment
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

class EntertainmentMediaFragment : BaseFragment("Entertainment Media") {

    private lateinit var binding: FragmentEntertainmentMediaBinding

    /**
     * Currently chosen media type, read by the Continue handler; it stays null if the list never
     * loads.
     */
    var mEntertainmentMedia: EntertainmentMedia? = null

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_entertainment_media, container, false)
        return binding.root
    }

    lateinit var mEntertainmentMediaAdapter: EntertainmentMediaAdapter

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    override fun afterFragmentResume() {
    }

    private fun setEntertainmentListAdapter(mediaTypeList: ArrayList<EntertainmentMedia>?) {
        val bookingDetails = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
        var oldTypePreselected = false
        // A saved type is matched by its type value, so every list entry with that type is marked
        // selected. The saved object, not the list entry, becomes mEntertainmentMedia.
        if(bookingDetails?.mEntertainmentMedia != null) {
            mEntertainmentMedia = bookingDetails.mEntertainmentMedia
            oldTypePreselected = true
            for (i in 0 until (mediaTypeList?.size ?: 0)) {
                if(mEntertainmentMedia?.type == mediaTypeList?.get(i)?.type) {
                    mediaTypeList?.get(i)?.isSelected = true
                }
            }
        }

        // With no saved choice the first item is selected. The caller only reaches here with a
        // non-empty list, so index 0 exists.
        if(!oldTypePreselected) {
            mediaTypeList?.get(0)?.isSelected = true
            mEntertainmentMedia = mediaTypeList?.get(0)
        }

        mEntertainmentMediaAdapter = EntertainmentMediaAdapter(base_activity, mediaTypeList, object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                when (view.id) {
                    R.id.mediaImage -> {
                        // Tapping an image marks only the tapped position as selected. For
                        // example, tapping position 2 in a list of 4 clears 0, 1 and 3, and then
                        // the whole grid is redrawn.
                        for (i in 0 until (mediaTypeList?.size ?: 0)) {
                            mediaTypeList?.get(i)?.isSelected = i == position
                        }
                        mEntertainmentMedia = mediaTypeList?.get(position)
                        mEntertainmentMediaAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // The RecyclerView's layout manager must already be a GridLayoutManager, or this cast
        // throws.
        val manager = binding.rvMediaList.layoutManager as GridLayoutManager
        manager.spanCount = 2
        binding.rvMediaList.adapter = mEntertainmentMediaAdapter
        binding.rvMediaList.isNestedScrollingEnabled = false
    }

    private fun initView() {
        val bookingDetails = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
        val mCafeDetails = bookingDetails?.mCafeDetails
        if(mCafeDetails != null) {
            binding.tvCafeName.text = mCafeDetails.cafeName
            binding.tvCafeDesc.text = mCafeDetails.cafeDescription
            // Only the first cafe image is shown, with a grey logo placeholder while it loads.
            if (mCafeDetails.imageList != null && mCafeDetails.imageList?.size!! > 0) {
                Glide.with(base_activity).load(mCafeDetails.imageList?.get(0)?.image).placeholder(R.drawable.ic_logo_grey)
                        .into(binding.ivCafeImage)
            }
        }

        binding.tvContinue.setOnClickListener {
            var bookingDetails = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
            // Movies picked on an earlier pass are dropped every time Continue is pressed.
            bookingDetails?.mMovies = null
            bookingDetails = (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails
            bookingDetails?.mEntertainmentMedia = mEntertainmentMedia
            // The comparison ignores case, so "Movie" also goes to the movie screen; a null type
            // goes to the cafe screen.
            if(mEntertainmentMedia?.type.equals("movie", true)) {
                base_activity.startFragment(BaseActivity.container, MovieFragment.newInstance(), false)
            } else {
                base_activity.startFragment(BaseActivity.container, BookCafeFragment.newInstance(), false)
            }
        }
        getEntertainmentMediaList()
    }

    private fun getEntertainmentMediaList() {
        base_activity.getMediaList(
            onSuccess = {
                val response = Gson().fromJson<EntertainmentMediaResponse>(it, EntertainmentMediaResponse::class.java)
                if(response.mediaList != null && response.mediaList?.size!! > 0) {
                    // A non-empty result builds the adapter before the content views are revealed.
                    setEntertainmentListAdapter(response.mediaList)
                    setVisibility(true)
                } else {
                    setVisibility(false)
                }
            },
            onError = {
                setVisibility(false)
                AndroidUtility.showOkDialog(base_activity, it, null)
            }
        )
    }

    /*
    * visibility for view is on the basis of if value is visible or gone
    * */
    private fun setVisibility(isVisible: Boolean) {
        if(isVisible) {
            binding.tvNoData.visibility = View.GONE
            binding.rlTalnoLiaDescription.visibility = View.VISIBLE
            binding.tvContinue.visibility = View.VISIBLE
            binding.tvTitle3.visibility = View.VISIBLE
        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.rlTalnoLiaDescription.visibility = View.GONE
            binding.tvContinue.visibility = View.GONE
            binding.tvTitle3.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(): EntertainmentMediaFragment {
            return EntertainmentMediaFragment()
        }
    }
}
