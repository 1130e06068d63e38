/*
 * Shows friends for management: a round avatar, a name that prefers the remark over the nickname,
 * the phone number and an optional status line chosen by priority. The last row gets extra bottom
 * spacing, and removeItemById drops a friend from the backing list and rebinds the rows after it
 * so position-based layout is refreshed.
 */
package com.pelvivo.findu.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.pelvivo.findu.R
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.utils.GlideUtil

class FriendManageAdapter : BaseQuickAdapter<FriendListBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FriendListBean?) {
        val imageView = holder.getView<ImageView>(R.id.iv_avatar)
        val tvFriendStatus = holder.getView<TextView>(R.id.tv_user_status)
        item?.apply {
            GlideUtil.loadCircle(context, avatar, imageView)
            holder.setText(R.id.tv_user_name, getRealRemark(this))
            holder.setText(R.id.tv_phone_number, mobile)
            // The three flags come straight from the bean; their precedence is decided in
            // displayErrorStatusInfo.
            displayErrorStatusInfo(anom, location_enabled, friend_open_share, tvFriendStatus)
        }
        val itemView = holder.itemView
        // itemCount is read at bind time, so only the row bound as last gets the dp_15 bottom
        // margin; other rows' margins are left as they are.
        if (position == itemCount - 1) {
            val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = context.resources.getDimension(R.dimen.dp_15).toInt()
            itemView.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_friend_manage, parent)
    }

    /**
     * Removes only the first friend with a matching id; if none matches, nothing changes. The list
     * and the adapter's notifications change together.
     */
    fun removeItemById(targetId: Int) {
        // Removal edits the adapter's own list in place, so the list handed to the adapter must
        // support removeAt.
        val items = items as MutableList<FriendListBean>
        for (i in 0 until items.size) {
            val item = items[i]
            if (item.id == targetId) {
                items.removeAt(i)
                notifyItemRemoved(i)
                // Rows after the removed one shift up and are rebound: with five items, removing
                // index 1 leaves four and rebinds indices 1 through 3, which lets the new last row
                // pick up its margin.
                notifyItemRangeChanged(i, items.size - i)
                break
            }
        }
    }

    //展示朋友详情的二级定位信息
    private fun displayErrorStatusInfo(
        anom: Int,
        location_enable: Int,
        friend_open_share: Int,
        tvFriendStatus: TextView
    ) {
        // Checks run in order and the first hit wins: anom 0, location_enable 0 and
        // friend_open_share 0 together show the location-disabled text, not the sharing one.
        if (anom == 1) {
            tvFriendStatus.visibility = View.VISIBLE
            tvFriendStatus.text = context.getString(R.string.friend_status_error)
        } else if (location_enable == 0) {
            tvFriendStatus.visibility = View.VISIBLE
            tvFriendStatus.text = context.getString(R.string.friend_location_enable)
        } else if (friend_open_share == 0) {
            tvFriendStatus.visibility = View.VISIBLE
            tvFriendStatus.text = context.getString(R.string.friend_close_share)
        } else {
            tvFriendStatus.visibility = View.GONE
        }
    }

    private fun getRealRemark(friendListBean: FriendListBean): String {
        // TextUtils.isEmpty treats null and empty alike, so either falls back to the nickname.
        return if (TextUtils.isEmpty(friendListBean.remark)) friendListBean.nickname else friendListBean.remark
    }
}
