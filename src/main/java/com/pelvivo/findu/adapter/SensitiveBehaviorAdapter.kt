/*
 * Binds a list of phone and user events. The numeric type of each event is mapped through
 * UserAction.fromId to an icon and a title, and each row also shows the event's info text and its
 * time formatted as HH:mm. The constructor argument fixCount overrides the reported row count, so
 * one adapter class can serve both a fixed-length list and a full one.
 */
package com.pelvivo.findu.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.pelvivo.findu.R
import com.pelvivo.findu.enums.UserAction
import com.pelvivo.findu.model.SensitiveInfoBean
import com.pelvivo.findu.utils.TimeUtils

class SensitiveBehaviorAdapter(private var fixCount:Int=0) :
    BaseQuickAdapter<SensitiveInfoBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_sensitive_behavior, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SensitiveInfoBean?) {
        // The icon view is looked up once before the when, so each branch only has to choose a
        // drawable.
        val ivTypeIcon: ImageView = holder.getView(R.id.iv_icon_type)
        item?.let {
            // fromId converts the stored numeric type, and a result with no branch here falls to
            // else, which sets neither the icon nor the title.
            when(UserAction.fromId(it.type)){
                // Each branch pairs a drawable with the matching entry's description as the title.
                // Supporting a new action means adding both an enum entry and a branch here.
                UserAction.START_CHARGING -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_start_charging)
                    holder.setText(R.id.tv_phone_work_title, UserAction.START_CHARGING.description)
                }

                UserAction.END_CHARGING-> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_end_charged)
                    holder.setText(R.id.tv_phone_work_title, UserAction.END_CHARGING.description)
                }
                UserAction.BATTERY_REMINDER -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_battery_low)
                    holder.setText(R.id.tv_phone_work_title, UserAction.BATTERY_REMINDER.description)
                }
                UserAction.NETWORK_INFO -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_wifi_connection)
                    holder.setText(R.id.tv_phone_work_title, UserAction.NETWORK_INFO.description)
                }
                UserAction.WAKE_UP_TIME -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_wake_up)
                    holder.setText(R.id.tv_phone_work_title, UserAction.WAKE_UP_TIME.description)
                }
                UserAction.LOGIN -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_login)
                    holder.setText(R.id.tv_phone_work_title, UserAction.LOGIN.description)
                }
                // Location permission changes reuse the generic open-permission icon, so only the
                // title tells them apart from PERMISSION_OPEN.
                UserAction.LOCATION_PERMISSION_CHANGE -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_open_permission)
                    holder.setText(R.id.tv_phone_work_title, UserAction.LOCATION_PERMISSION_CHANGE.description)
                }
                UserAction.LEFT_HOME -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_leave_home)
                    holder.setText(R.id.tv_phone_work_title, UserAction.LEFT_HOME.description)
                }
                UserAction.RETURNED_HOME -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_return_home)
                    holder.setText(R.id.tv_phone_work_title, UserAction.RETURNED_HOME.description)
                }
                UserAction.STAY -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_stay)
                    holder.setText(R.id.tv_phone_work_title, UserAction.STAY.description)
                }
                UserAction.SEND_GIFT -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_fireworks)
                    holder.setText(R.id.tv_phone_work_title, UserAction.SEND_GIFT.description)
                }
                UserAction.LOGOUT -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_logout)
                    holder.setText(R.id.tv_phone_work_title, UserAction.LOGOUT.description)
                }
                // This shares its drawable with LOCATION_PERMISSION_CHANGE, while PERMISSION_CLOSE
                // has its own.
                UserAction.PERMISSION_OPEN -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_open_permission)
                    holder.setText(R.id.tv_phone_work_title, UserAction.PERMISSION_OPEN.description)
                }
                UserAction.PERMISSION_CLOSE -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_close_permission)
                    holder.setText(R.id.tv_phone_work_title, UserAction.PERMISSION_CLOSE.description)
                }
                UserAction.APP_KILL -> {
                    ivTypeIcon.setImageResource(R.drawable.ic_sensitive_type_crash)
                    holder.setText(R.id.tv_phone_work_title, UserAction.APP_KILL.description)
                }
                else -> {}
            }
            // These two texts are set for every non-null item, whether or not its type matched a
            // branch. time is multiplied by 1000 before formatting, so it is read as seconds and
            // passed on as milliseconds; for example, 60 becomes 60000.
            holder.setText(R.id.tv_phone_work_desc, it.work_info.info)
                .setText(R.id.tv_work_time, TimeUtils.getNowFormatHHmm(it.time * 1000))

        }

    }

    // fixCount为0时显示全部数据，否则固定显示fixCount条
    override fun getItemCount(items: List<SensitiveInfoBean>): Int = if (fixCount==0) items.size else fixCount
}
