/*
 * Lists per-app usage results with a name, an icon and a progress bar that animates to each row's
 * share of the first row's value. The sort type decides whether duration or launch count is the
 * main text and the basis for the progress. Because the first item is the reference, a row reaches
 * 100 only when the first item holds the largest value. In PART display mode at most five rows are
 * shown.
 */
package com.pelvivo.findu.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.pelvivo.findu.R
import com.pelvivo.findu.enums.DisplayMode
import com.pelvivo.findu.enums.SortType
import com.pelvivo.findu.model.AppUsageLongestOfDayResult
import com.pelvivo.findu.utils.GlideUtil
import com.pelvivo.findu.utils.TimeUtils

class AppUsageStateLongestAdapter(
    private val displayMode: DisplayMode
) :
    BaseQuickAdapter<AppUsageLongestOfDayResult,QuickViewHolder>(){
    /**
     * NONE is bound the same way as BY_DURATION.
     */
    private var currentSorType = SortType.NONE

    /**
     * Only stores the sort type; no rebind is triggered here, so rows change when they are next
     * bound.
     */
    fun setSortOrder(sortType: SortType) {
        currentSorType = sortType
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AppUsageLongestOfDayResult?) {
        holder.setText(R.id.tv_app_name,item?.appName)
        val app_logo_img: ImageView = holder.getView(R.id.iv_app_logo)
        // Same icon fallback as the hourly adapter, using GlideUtil's overload without a radius.
        item?.appPackageName?.let { packageName ->
            try {
                val icon = context.packageManager.getApplicationIcon(packageName)
                GlideUtil.loadAppLogo(context,icon,app_logo_img)
            } catch (e:Exception){
                if(!item?.logo.isNullOrEmpty()){
                    GlideUtil.loadAppLogo(context,item!!.logo,app_logo_img)
                } else {
                    app_logo_img.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_default_app))
                }
            }
        }
        val usageProgressBar: ProgressBar = holder.getView(R.id.app_usage_progressbar)
        // The first list item is the reference value for every row's progress.
        val max = if (items.isNotEmpty()) getItem(0) else null
        if(max!=null && item!=null) {
            // 设置Progressbar显示的相关数据
            var progress = 0
            when (currentSorType) {
                SortType.BY_DURATION, SortType.NONE -> {
                    var progressText = TimeUtils.formatSeconds(item.totalTime)
                    holder.setText(R.id.tv_app_used, progressText)
                    progressText = context.getString(R.string.ci_, item.launchCount)
                    holder.setText(R.id.tv_app_used_time, progressText)
                    val currentListMaxTime = max.totalTime
                    if (currentListMaxTime > 0) {
                        // For example, totalTime 1800 against a first-item 3600 gives 50; a zero
                        // reference leaves progress at 0.
                        progress = ((item.totalTime.toFloat() / currentListMaxTime) * 100).toInt()
                    }
                }

                SortType.BY_LAUNCHCOUNT -> {
                    var progressText = context.getString(R.string.ci_, item.launchCount)
                    holder.setText(R.id.tv_app_used, progressText)
                    progressText = TimeUtils.formatSeconds(item.totalTime)
                    holder.setText(R.id.tv_app_used_time, progressText)
                    val currentListMaxLaunchCount = max.launchCount
                    if (currentListMaxLaunchCount > 0) {
                        // For example, 3 launches against a first-item 12 gives 25.
                        progress = ((item.launchCount.toFloat() / currentListMaxLaunchCount) * 100).toInt()
                    }
                }

                else -> {}
            }
            // Each bind restarts the animation from 0 and takes 200 ms.
            val animator = ObjectAnimator.ofInt(usageProgressBar, "progress", 0, progress)
            animator.duration = 200
            animator.interpolator = DecelerateInterpolator()
            animator.start()
        } else {
            usageProgressBar.progress = 0
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_app_usage_longest, parent)
    }

    override fun getItemCount(items: List<AppUsageLongestOfDayResult>): Int {
        val totalCount = items.size
        // In PART mode, eight items show as 5 and three as 3; any other mode shows all items.
        return if(totalCount<5||displayMode != DisplayMode.PART) totalCount else 5
    }

}
