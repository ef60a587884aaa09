/*
 * Shows one movie's name, description and a paged image gallery, then passes the chosen movie on
 * to the booking flow. The movie given to newInstance is read back in initView, and its movieId
 * drives a details request through the host activity. The first movie in the JSON reply fills the
 * views. Pressing continue clears any stored booking time, stores the movie in the application's
 * booking details and opens BookCafeFragment. The host must be a DashboardActivity, because resume
 * and continue cast to it.
 */
package com.talnolia.ui.movie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentMovieDetailsBinding
import com.talnolia.models.MovieResponse
import com.talnolia.models.responsemodels.MovieImage
import com.talnolia.models.responsemodels.Movies
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.bookcafe.BookCafeFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.movie.adapter.MovieDetailsAdapter
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

class MovieDetailsFragment : BaseFragment("") {

    /**
     * The binding is stored in the lateinit field before the root is returned, so initView and
     * setData can only run after this.
     */
    override fun getLayout(
        container: ViewGroup,
        inflater: LayoutInflater
    ): View = DataBindingUtil.inflate<FragmentMovieDetailsBinding>(
        inflater, R.layout.fragment_movie_details, container, false
    ).also { this.binding = it }.root

    private fun getMoviesData() =
        arguments?.getParcelable<Movies>("movies") ?: Movies()

    private lateinit var binding : FragmentMovieDetailsBinding

    private var mMovies: Movies? = null

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Runs on every resume, so the bottom navigation stays hidden even when returning from a later
     * screen.
     */
    override fun afterFragmentResume() {
        (base_activity as DashboardActivity).hideBottomNavigation()
    }

    private fun initView() {
        mMovies = getMoviesData()
        base_activity.setTv_title(mMovies?.categoryName?: "")
        getMovieDetails()
        binding.tvContinue.setOnClickListener {
            onContinueButtonClicked()
        }
    }

    private fun onContinueButtonClicked(){
        if(mMovies == null){
            AndroidUtility.showOkDialog(base_activity,"please select atleast 1 movie to continue", null)
            return
        }
        (base_activity.applicationContext as TalnoLiaApplication)
            .mBookingDetails?.mBookingDateTime = null
        (base_activity.applicationContext as TalnoLiaApplication)
            .mBookingDetails?.mMovies = mMovies
        (base_activity as DashboardActivity).startFragment(
            BaseActivity.container,
            BookCafeFragment.newInstance(), false
        )
    }

    private fun getMovieDetails() {
        // A null movieId is sent as an empty string. An empty or missing movieList in the reply
        // leaves the views unchanged, and failure text is shown in a dialog.
        base_activity.getMovieDetails(mMovies?.movieId?:"", {
            val response = Gson().fromJson(it, MovieResponse::class.java)
            if(response.movieList != null && (response.movieList?.size?:0) > 0){
                setData(response.movieList?.get(0) ?: Movies())
            }
        },{
            AndroidUtility.showOkDialog(base_activity,it,null)
        })
    }

    /**
     * The parameter shadows the field, so this fills only the views and leaves mMovies holding the
     * argument's movie.
     */
    private fun setData(mMovies: Movies) {
        binding.tvMovieName.text = mMovies.name
        binding.tvMovieDesc.text = mMovies.description
        val movieDetailsAdapter =
            MovieDetailsAdapter(
                base_activity,
                mMovies.images ?: arrayListOf<MovieImage>()
            )
        binding.viewPagerHome.adapter = movieDetailsAdapter
        // The indicator is attached after the adapter is set, so it reads the page count of the
        // new adapter.
        binding.dotsIndicator.setViewPager(binding.viewPagerHome)
    }

    companion object {
        /**
         * The key "movies" must match the one getMoviesData reads.
         */
        fun newInstance(mMovies: Movies): MovieDetailsFragment {
            val fragment = MovieDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelable("movies",mMovies)
            fragment.arguments = bundle
            return fragment
        }
    }
}
