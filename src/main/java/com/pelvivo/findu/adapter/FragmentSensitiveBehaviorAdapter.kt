/*
 * Binds up to three recent sensitive-behavior records into rows, each with an icon and title
 * picked by the record's action type, a detail text and a time. getItemCount caps the row count,
 * and onBindViewHolder relies on that cap by treating position 2 as the final row. Every row
 * inflates the same layout, so the view type plays no part in binding.
 */
package com.pelvivo.findu.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.pelvivo.findu.R
import com.pelvivo.findu.enums.UserAction
import com.pelvivo.findu.model.SensitiveInfoBean
import com.pelvivo.findu.utils.TimeUtils

class FragmentSensitiveBehaviorAdapter : BaseQuickAdapter<SensitiveInfoBean, QuickViewHolder>() {

    /**
     * The item may be null; then only the position-based layout change below runs, and the row's
     * icon and texts are not set.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SensitiveInfoBean?) {
        val itemImage = holder.getView<ImageView>(R.id.iv_icon_type)
        val rootView = holder.getView<ConstraintLayout>(R.id.root_view)
        // The cast holds only because root_view is the row's top-level view inside the
        // RecyclerView, which is what gives it RecyclerView.LayoutParams.
        val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
        // Position 2 is the last row the capped count allows, so that row hides its divider and
        // drops its bottom margin; rows at positions 0 and 1 are not touched here.
        if (position == 2) {
            holder.setVisible(R.id.view_line, false)
            layoutParams.bottomMargin = 0;
            // Reassigning the params makes the view request a new layout, which is what lets the
            // zero margin take effect.
            rootView.layoutParams = layoutParams
        }
        item?.apply {
            // Each listed action sets a matching icon and uses the action's own description as the
            // title; LOCATION_PERMISSION_CHANGE and PERMISSION_OPEN share one icon, and any value
            // no branch covers sets neither icon nor title.
            when (UserAction.fromId(type)) {
                UserAction.START_CHARGING -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_start_charging)
                    holder.setText(R.id.tv_phone_work_title, UserAction.START_CHARGING.description)
                }
                UserAction.END_CHARGING -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_end_charged)
                    holder.setText(R.id.tv_phone_work_title, UserAction.END_CHARGING.description)
                }
                UserAction.BATTERY_REMINDER -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_battery_low)
                    holder.setText(R.id.tv_phone_work_title, UserAction.BATTERY_REMINDER.description)
                }
                UserAction.NETWORK_INFO -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_wifi_connection)
                    holder.setText(R.id.tv_phone_work_title, UserAction.NETWORK_INFO.description)
                }
                UserAction.WAKE_UP_TIME -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_wake_up)
                    holder.setText(R.id.tv_phone_work_title, UserAction.WAKE_UP_TIME.description)
                }
                UserAction.LOGIN -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_login)
                    holder.setText(R.id.tv_phone_work_title, UserAction.LOGIN.description)
                }
                UserAction.LOCATION_PERMISSION_CHANGE -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_open_permission)
                    holder.setText(R.id.tv_phone_work_title, UserAction.LOCATION_PERMISSION_CHANGE.description)
                }
                UserAction.LEFT_HOME -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_leave_home)
                    holder.setText(R.id.tv_phone_work_title, UserAction.LEFT_HOME.description)
                }
                UserAction.RETURNED_HOME -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_return_home)
                    holder.setText(R.id.tv_phone_work_title, UserAction.RETURNED_HOME.description)
                }
                UserAction.STAY -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_stay)
                    holder.setText(R.id.tv_phone_work_title, UserAction.STAY.description)
                }
                UserAction.SEND_GIFT -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_fireworks)
                    holder.setText(R.id.tv_phone_work_title, UserAction.SEND_GIFT.description)
                }
                UserAction.LOGOUT -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_logout)
                    holder.setText(R.id.tv_phone_work_title, UserAction.LOGOUT.description)
                }
                UserAction.PERMISSION_OPEN -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_open_permission)
                    holder.setText(R.id.tv_phone_work_title, UserAction.PERMISSION_OPEN.description)
                }
                UserAction.PERMISSION_CLOSE -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_close_permission)
                    holder.setText(R.id.tv_phone_work_title, UserAction.PERMISSION_CLOSE.description)
                }
                UserAction.APP_KILL -> {
                    itemImage.setImageResource(R.drawable.ic_sensitive_type_crash)
                    holder.setText(R.id.tv_phone_work_title, UserAction.APP_KILL.description)
                }
                else -> {

                }
            }
            // The detail text comes from the nested work_info, not from the action type.
            holder.setText(R.id.tv_phone_work_desc, work_info.info)
            // time is taken as seconds and scaled to milliseconds before formatting: a value of 90
            // becomes 90000.
            holder.setText(R.id.tv_work_time, TimeUtils.getNowFormatHHmm(time * 1000L))
        }
    }

    /**
     * One layout serves every row; viewType is ignored.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_fragment_sensitive_behavior, parent)
    }

    override fun getItemCount(items: List<SensitiveInfoBean>): Int {
        // A list of one or two items shows that many rows; any other size, empty included, reports
        // 3. For five items the count is 3, so only the first three entries are ever bound.
        return if (items.isNotEmpty() && items.size < 3) items.size else 3
    }
}
