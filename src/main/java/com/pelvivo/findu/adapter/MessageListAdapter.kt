/*
 * Binds friend-request notifications: the avatar, nickname, phone, time, an unread dot and a
 * status line chosen by the request type. A read value of 0 means unread. For a pending request
 * the action label is always shown. For passed, refused or deleted requests it is shown only while
 * unread. The last row gets an extra bottom margin.
 */
package com.pelvivo.findu.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.pelvivo.findu.R
import com.pelvivo.findu.enums.FriendType
import com.pelvivo.findu.model.FriendRequestBean
import com.pelvivo.findu.utils.GlideUtil

class MessageListAdapter :
    BaseQuickAdapter<FriendRequestBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_message_list, parent)
    }


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FriendRequestBean?) {
        val ivAvatar: ImageView = holder.getView(R.id.iv_friend_avatar)
        val tvGo: TextView = holder.getView(R.id.tv_go)
        val vRedDot: View = holder.getView(R.id.v_red_dot)

        item?.let {
            GlideUtil.loadCircle(context, it.avatar, ivAvatar)
            holder.setText(R.id.tv_nick_name, it.nickname)
                .setText(R.id.tv_mobile_phone, it.mobile)
                .setText(R.id.tv_date_time, it.created_at)
            val tvRequestState = holder.getView<TextView>(R.id.tv_friend_request_state)
            // This is reset on every bind because the DELETE branch overwrites it, and a reused
            // holder would otherwise keep the delete notice.
            tvRequestState.text = context.getString(R.string.request_friend_tips)
            if (it.read == 0) {
                vRedDot.visibility = View.VISIBLE
            } else {
                vRedDot.visibility = View.GONE
            }
            // The when yields the text for tv_request_desc, and each matched branch also sets tvGo
            // for that type.
            val stateDesc = when (it.type) {
                // A pending request shows the handle-it label whatever its read state.
                FriendType.REQUEST.value -> {
                    tvGo.visibility = View.VISIBLE
                    tvGo.text = context.getString(R.string.go_hand_it)
                    context.getString(R.string.request_friend_state_add)
                }

                FriendType.PASSED.value -> {
                    setTvGoView(tvGo, it.read)
                    context.getString(R.string.request_friend_state_ok)
                }

                FriendType.REFUSE.value -> {
                    setTvGoView(tvGo, it.read)
                    context.getString(R.string.request_friend_state_refuse)
                }

                FriendType.DELETE.value -> {
                    setTvGoView(tvGo, it.read)
                    tvRequestState.text = context.getString(R.string.request_friend_delete_notic)
                    "${context.getString(R.string.request_friend_delete)}"
                }

                else -> {
                    {}.toString()
                }

            }
            holder.setText(R.id.tv_request_desc, stateDesc)
        }
        // 设置底部间距
        if (position == itemCount - 1) {
            val containerParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            containerParams.bottomMargin = context.resources.getDimension(R.dimen.dp_15).toInt() // 设置底部间距
            holder.itemView.layoutParams = containerParams
        }


    }

    /**
     * An isRead of 0 shows the view label, and any other value hides the label entirely.
     */
    private fun setTvGoView(tvGo: TextView, isRead: Int) {
        if (isRead == 0) {
            tvGo.visibility = View.VISIBLE
            tvGo.text = context.getString(R.string.go_view)
        } else {
            tvGo.visibility = View.GONE
        }
    }


}
