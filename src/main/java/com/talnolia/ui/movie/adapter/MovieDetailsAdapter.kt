/*
 * Feeds a ViewPager with one page per MovieImage, each page an inflated image layout whose picture
 * Glide loads from the image's URL. Each page's view also serves as the key object that ViewPager
 * passes back to isViewFromObject and destroyItem.
 */
package com.talnolia.ui.movie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.talnolia.R
import com.talnolia.models.responsemodels.MovieImage

class MovieDetailsAdapter(val mContext: Context, val imageList: ArrayList<MovieImage>?) : PagerAdapter() {
    private var inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(mContext)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(view: ViewGroup, position: Int): View {
        val myImageLayout: View = inflater.inflate(R.layout.adapter_home_pager, view, false)

        val imageView = myImageLayout.findViewById<View>(R.id.image) as ImageView
        Glide.with(mContext)
            .load(imageList?.get(position)?.image)
            .placeholder(R.drawable.ic_logo_grey)
            .optionalCenterCrop()
            .into(imageView)
        // Returning the added view makes it the page key, which is why destroyItem can cast the
        // key straight to View.
        view.addView(myImageLayout, 0)
        return myImageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * A null list yields zero pages, so instantiateItem is never asked for a position.
     */
    override fun getCount(): Int {
        return imageList?.size ?: 0
    }

}
