/*
 * Loads images into ImageViews through Glide. Avatars are cropped to a circle, and app icons are
 * center-cropped with rounded corners. Both kinds of request cache the original and the
 * transformed images on disk.
 */
package com.pelvivo.findu.utils

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pelvivo.findu.R
import com.pelvivo.findu.custom.CircleTransform

class GlideUtil {
    companion object {
        //圆角弧度
        private val radius = Dimensions.dip2px(8f)

        fun loadCircle(context: Context, url: String, imgView: ImageView) {
            // Uses the default avatar as the loading placeholder.
            loadCircle(context, url, R.drawable.ph_avatar_default, imgView)
        }

        fun loadCircle(context: Context, url: String?, placeholder: Int, imgView: ImageView) {
            // A null url leaves the view's current image untouched, while an empty url shows the
            // default avatar without starting a request.
            if (url == null) return
            if (TextUtils.isEmpty(url)) {
                imgView.setImageResource(R.drawable.ph_avatar_default)
            } else {
                Glide.with(context)
                        .load(url).placeholder(placeholder)
                        .error(R.drawable.ph_avatar_pro)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions().transform(CircleTransform(context)))
                        .into(imgView)
            }
        }


        /**
         * 加载app图标
         */
        fun loadAppLogo(context: Context, url: Any, imgView: ImageView, radius: Int = Dimensions.dip2px(8f)) {
            Glide.with(context).load(url).placeholder(R.drawable.ic_default_app)
                    .error(R.drawable.ic_default_app)
                    .transform(CenterCrop(), RoundedCorners(radius))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView)

        }
    }
}
