/*
 * Supplies ViewPager pages for banner images. For each position it inflates adapter_home_pager,
 * has Glide load that banner's bannerImage into the page's ImageView, and adds the page to the
 * container. The inflated View itself is returned as the page key, which lets isViewFromObject
 * match by equality and lets destroyItem remove that same view.
 */
package com.talnolia.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.talnolia.R
import com.talnolia.models.responsemodels.BannerImages

class HomeSlidingAdapter(val mContext: Context, val bannerList: ArrayList<BannerImages>) : PagerAdapter() {
    private var inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val pagerView = inflater.inflate(R.layout.adapter_home_pager, container, false)
        val image = pagerView.findViewById<ImageView>(R.id.image)
        Glide.with(mContext)
            .load(bannerList[position].bannerImage)
            .optionalCenterCrop()
            .into(image)
        // The index here does not place the page, because the pager finds pages through
        // isViewFromObject rather than by child order.
        container.addView(pagerView, 0)
        return pagerView
    }

    override fun getCount(): Int = bannerList.size
}
