/*
 * Binds banner pages: each page uses item_banner_image, and Glide loads the entry's image URL into
 * that page's ImageView.
 */
package com.pelvivo.findu.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelvivo.findu.R
import com.pelvivo.findu.model.ActivityLinkBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class SimpleBannerAdapter : BaseBannerAdapter<ActivityLinkBean>() {

    override fun bindData(
        holder: BaseViewHolder<ActivityLinkBean>,
        data: ActivityLinkBean,
        position: Int,
        pageSize: Int
    ) {
        val imageView=holder.findViewById<ImageView>(R.id.banner_image)
        // The Glide request is tied to the image view's context, so loading follows that context's
        // lifecycle.
        Glide.with(imageView.context).load(data.image).into(imageView)

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_image
    }


}
