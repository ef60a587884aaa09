// Stands in for NameInitialsCircleImageView (com.github.ramiz): initials on a circle, or an image from a URL.
package com.github.ramiz.nameinitialscircleimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide

class NameInitialsCircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    class ImageInfo private constructor(val text: String, val textColorRes: Int, val circleBackgroundColorRes: Int, val imageUrl: String?) {
        class Builder(private val text: String) {
            private var textColorRes = android.R.color.white
            private var circleBackgroundColorRes = android.R.color.darker_gray
            private var imageUrl: String? = null
            fun setTextColor(colorRes: Int) = apply { textColorRes = colorRes }
            fun setCircleBackgroundColorRes(colorRes: Int) = apply { circleBackgroundColorRes = colorRes }
            fun setImageUrl(url: String?) = apply { imageUrl = url }
            fun build() = ImageInfo(text, textColorRes, circleBackgroundColorRes, imageUrl)
        }
    }

    fun setImageInfo(info: ImageInfo) {
        val initials = InitialsDrawable(info.text, context.getColor(info.textColorRes), context.getColor(info.circleBackgroundColorRes))
        if (info.imageUrl == null) setImageDrawable(initials)
        else Glide.with(this).load(info.imageUrl).placeholder(initials).error(initials).circleCrop().into(this)
    }

    private class InitialsDrawable(val text: String, textColor: Int, val bgColor: Int) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = textColor; textAlign = Paint.Align.CENTER }

        override fun draw(canvas: Canvas) {
            val r = bounds.width().coerceAtMost(bounds.height()) / 2f
            val bg = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bgColor }
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), r, bg)
            paint.textSize = r
            canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
        }

        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
