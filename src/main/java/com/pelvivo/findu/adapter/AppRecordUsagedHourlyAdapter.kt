/*
 * Binds AppUsageHourlyBean items into a row showing the formatted duration and the app icon.
 * AppUsageStatesRecordAdapter uses it for each timeline node's horizontal list. For the icon, the
 * installed app's icon comes first, then the bean's logo, then the default drawable.
 */
package com.pelvivo.findu.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.pelvivo.findu.R
import com.pelvivo.findu.model.AppUsageHourlyBean
import com.pelvivo.findu.utils.Dimensions
import com.pelvivo.findu.utils.GlideUtil
import com.pelvivo.findu.utils.TimeUtils

class AppRecordUsagedHourlyAdapter :
    BaseQuickAdapter<AppUsageHourlyBean,QuickViewHolder>(){

    /**
     * Corner radius for GlideUtil.loadAppLogo, computed once per adapter.
     */
    private val logoRaduis = Dimensions.dip2px(5f)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AppUsageHourlyBean?) {
        // The !! on duration throws when the item is null; the formatted seconds get 钟 appended.
        holder.setText(R.id.tv_usage_time, "${TimeUtils.formatSeconds(item?.duration!!)}钟")
        val logoImg: ImageView = holder.getView(R.id.iv_app_logo)
        // With no package name, the image view is left as it is.
        item?.package_name?.let { packageName ->
            try {
                val icon = context.packageManager.getApplicationIcon(packageName)
                GlideUtil.loadAppLogo(context,icon,logoImg,logoRaduis)
            } catch (e:Exception){
                if(!item?.logo.isNullOrEmpty()){
                    GlideUtil.loadAppLogo(context,item!!.logo,logoImg,logoRaduis)
                } else {
                    logoImg.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_default_app))
                }
            }
        }
    }
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_app_usaged_record_hourly, parent)
    }
}
