/*
 * Supplies one ViewPager page per ImageData entry, inflating a page layout and loading the entry's
 * image into its ImageView with Glide. The pager keeps the view returned by instantiateItem as the
 * page key, isViewFromObject matches that key back to the view, and destroyItem removes it from
 * the container.
 */
package com.talnolia.ui.cafeDetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.talnolia.R
import com.talnolia.models.responsemodels.ImageData

class CafeDetailsAdapter(val mContext: Context,
                        val imageList: ArrayList<ImageData>) : PagerAdapter() {

    /**
     * Created once from the adapter's context and reused for every page.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is not attached here because it is added to the container explicitly below.
        val pagerView = inflater.inflate(R.layout.adapter_home_pager, container, false)

        val imageView = pagerView.findViewById<ImageView>(R.id.image)
        imageView.setImageResource(R.drawable.ic_cafe_details)

        // The request is tied to mContext and loads the entry at this position, showing the grey
        // logo until it finishes.
        Glide.with(mContext)
            .load(imageList[position].image)
            .placeholder(R.drawable.ic_logo_grey)
            .optionalCenterCrop()
            .into(imageView)

        container.addView(pagerView, 0)

        return pagerView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // An identity match works because instantiateItem returns the page view itself as its key.
        return view == `object`
    }

    override fun getCount(): Int {
        // The page count follows the list size, so an empty list yields no pages.
        return imageList.size
    }
}
