/*
 * Lets the user pick a movie category and then a movie for the current cafe booking. After the
 * activity is created, initView requests the categories, preselects the first one, shows them in a
 * horizontal list and loads that category's movies into a three-column grid. getMoviesList sends
 * the category and cafe id, parses the reply and marks any movie already saved in the
 * application's booking details. Tapping a movie makes it the only selected row, stores it in
 * mMovies and opens its details screen. Continue writes mMovies back into the booking details and
 * moves to BookCafeFragment.
 */
package com.talnolia.ui.movie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.databinding.FragmentMovieBinding
import com.talnolia.models.Category
import com.talnolia.models.MovieCategoryResponse
import com.talnolia.models.MovieListRequest
import com.talnolia.models.MovieResponse
import com.talnolia.models.responsemodels.Movies
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.base.BaseFragment
import com.talnolia.ui.bookcafe.BookCafeFragment
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.interfaces.OnItemClickListener
import com.talnolia.ui.movie.adapter.MovieListAdapter
import com.talnolia.ui.movie.adapter.MovieTypeAdapter
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson

class MovieFragment : BaseFragment("Movies") {

    companion object {
        fun newInstance() =
            MovieFragment()
    }

    private lateinit var binding: FragmentMovieBinding
    lateinit var mMovieTypeAdapter: MovieTypeAdapter
    lateinit var mMovieListAdapter: MovieListAdapter
    /**
     * The currently chosen movie. It is cleared on every list load, refilled from the booking
     * details when the list is non-empty, and Continue refuses to proceed while it is null.
     */
    var mMovies: Movies? = null

    override fun getLayout(container: ViewGroup, inflater: LayoutInflater): View {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_movie,
            container, false
        )
        return binding.root
    }

    override fun afterFragmentResume() {

    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.tvContinue.setVisibility(View.GONE)
        binding.tvContinue.setOnClickListener { onContinueButtonClicked() }
        callGetMovieCategory()
    }

    /**
     * A new adapter is built on each category load. The click listener closes over this list, so
     * positions refer to the list passed in here.
     */
    private fun setMovieListAdapter(movieList: ArrayList<Movies>) {
        mMovieListAdapter =
            MovieListAdapter(
                base_activity,
                movieList,
                object : OnItemClickListener { override fun onItemClick(view: View, position: Int) {
                    when (view.id) {
                        R.id.movieImage -> {

                            // Keeps a single selection. Tapping position 2 of four rows sets the
                            // flags to false, false, true, false.
                            for (i in movieList.indices) {
                                movieList.get(i).isSelected = position == i
                            }
                            // Every row is redrawn because the previously selected row's flag may
                            // also have changed.
                            mMovieListAdapter.notifyDataSetChanged()
                            mMovies = movieList.get(position)
                            (base_activity as DashboardActivity).startFragment(
                                BaseActivity.container,
                                MovieDetailsFragment.newInstance(mMovies ?: Movies()), false
                            )
                        }
                    }
                }})

        (binding.rvMovieList.layoutManager as GridLayoutManager).spanCount = 3
        // The cast just above requires rvMovieList to be declared with a GridLayoutManager in the
        // layout, otherwise it throws ClassCastException.
        binding.rvMovieList.adapter = mMovieListAdapter


    }

    private fun setMovieTypeAdapter(movieCategoryList: ArrayList<Category>) {
        mMovieTypeAdapter =
            MovieTypeAdapter(
                base_activity,
                movieCategoryList,
                object : OnItemClickListener { override fun onItemClick(view: View, position: Int) {
                    when (view.id) {
                        R.id.radMovieType -> {

                            for (i in movieCategoryList.indices) {
                                movieCategoryList.get(i).isSelected = position == i
                            }
                            mMovieTypeAdapter.notifyDataSetChanged()
                            // Choosing a category reloads the movie grid, and a null category_id
                            // is sent as an empty string.
                            getMoviesList(movieCategoryList[position].category_id ?: "")
                        }
                    }
                }})

        (binding.rvMovieType.layoutManager as LinearLayoutManager).orientation =
            LinearLayoutManager.HORIZONTAL
        // As with the grid, the cast requires rvMovieType to use a LinearLayoutManager.
        binding.rvMovieType.adapter = mMovieTypeAdapter
    }

    private fun callGetMovieCategory() {
        // The first lambda receives the response text parsed by Gson, and the second receives a
        // message that is shown as-is in a dialog.
        base_activity.getMovieCategory({
            var movieCategoryResponse = Gson().fromJson(it, MovieCategoryResponse::class.java)
            if (movieCategoryResponse.movieCategoryList != null && movieCategoryResponse.movieCategoryList!!.size > 0) {
                // The first category is marked selected so it shows as checked, and its movies are
                // then requested below.
                movieCategoryResponse.movieCategoryList?.get(0)?.isSelected = true
                setMovieTypeAdapter(movieCategoryResponse.movieCategoryList ?: ArrayList())
                getMoviesList(movieCategoryResponse.movieCategoryList?.get(0)?.category_id ?: "")
            } else {
                // A missing or empty category list is treated as an error, so no movie list is
                // requested.
                AndroidUtility.showOkDialog(base_activity, getString(R.string.something_went_wrong),null)
            }
        }, {
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    fun getMoviesList(category_id: String) {
        val movieListRequest = MovieListRequest()
        movieListRequest.category_id = category_id
        // The cafe id comes from the application-wide booking details and is null when there is no
        // booking or cafe yet.
        movieListRequest.cafe_id = (
            (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mCafeDetails?.cafeId
        )
        base_activity.getMovieList(movieListRequest, {
            var movieListResponse = Gson().fromJson(it, MovieResponse::class.java)
            // Clearing first means an empty or missing list leaves no movie selected.
            mMovies = null
            if (movieListResponse.movieList != null && (movieListResponse.movieList?.size
                    ?: 0) > 0
            ) {
                // Restores the movie saved earlier, so Continue works without tapping it again.
                // This happens even if that movie is not in this category.
                mMovies =
                    (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mMovies
                // Mark the movie already chosen in the booking as selected
                if (mMovies != null) {
                    for (i in 0..(movieListResponse.movieList?.size ?: 0) - 1) {
                        // Matches by movieId. If the saved movie's id equals row 1's id, only row
                        // 1 is highlighted.
                        if (mMovies?.movieId == movieListResponse.movieList?.get(i)?.movieId) {
                            movieListResponse.movieList?.get(i)?.isSelected = true
                        }
                    }
                }
                setMovieListAdapter(movieListResponse.movieList ?: ArrayList())
                setVisibility(true)
            } else setVisibility(false)
        }, {
            // On failure the empty-state text replaces the grid before the error dialog is shown.
            setVisibility(false)
            AndroidUtility.showOkDialog(base_activity, it, null)
        })
    }

    /**
     * Switches between the movie grid and the tvNoData text. Exactly one of the two is visible
     * after each call.
     */
    private fun setVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.tvNoData.setVisibility(View.GONE)
            binding.rvMovieList.setVisibility(View.VISIBLE)
        } else {
            binding.tvNoData.setVisibility(View.VISIBLE)
            binding.rvMovieList.setVisibility(View.GONE)
        }
    }

    private fun onContinueButtonClicked() {
        if (mMovies == null) {
            AndroidUtility.showOkDialog(
                base_activity,
                "please select atleast 1 movie to continue", null
            )
            return
        }
        (base_activity.applicationContext as TalnoLiaApplication).mBookingDetails?.mMovies =
            mMovies
        (base_activity as DashboardActivity).startFragment(
            BaseActivity.container,
            BookCafeFragment.newInstance(), false
        )
    }
}
