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

    private var inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val viewHolder = inflater.inflate(R.layout.adapter_home_pager, view, false)

        val imageView = viewHolder.findViewById<ImageView>(R.id.image)
        imageView.setImageResource(R.drawable.ic_cafe_details)

        Glide.with(mContext)
            .load(imageList[position].image)
            .placeholder(R.drawable.ic_logo_grey)
            .optionalCenterCrop()
            .into(imageView)

        view.addView(viewHolder, 0)

        return viewHolder
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return imageList.size
    }
}
