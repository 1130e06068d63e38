/*
 * Lists friends in an edit view where each row's delete icon removes that friend from the adapter
 * at once and then reports the id to the RemoveFriendLinstener given at construction. Names prefer
 * the remark and fall back to the nickname when it is empty.
 */
package com.pelvivo.findu.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.pelvivo.findu.R
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.model.FriendListItemUI
import com.pelvivo.findu.utils.GlideUtil

class FriendsAdapter(private var linstener: RemoveFriendLinstener) :
    BaseQuickAdapter<FriendListItemUI, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FriendListItemUI?) {
        item?.apply {
            val imageView = holder.getView<ImageView>(R.id.iv_friend_avatar)
            GlideUtil.loadCircle(context, friendData.avatar, imageView)
            holder.setText(R.id.tv_friend_nickname, getRealRemark(friendData));
            // The list is updated before the listener runs, so by the time onRemoveFriend is
            // called the row is already out of the adapter's list; the id comes from the item
            // bound to this row.
            holder.getView<ImageView>(R.id.iv_del).setOnClickListener {
                removeItemById(friendData.id)
                linstener.onRemoveFriend(friendData.id)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_friends_edit, parent)
    }

    private fun getRealRemark(friendListBean: FriendListBean): String {
        return if (TextUtils.isEmpty(friendListBean.remark)) friendListBean.nickname else friendListBean.remark
    }

    /**
     * Stops at the first matching id. The list shrinks and the adapter is told in the same step.
     */
    private fun removeItemById(targetId: Int) {
        val items = items as MutableList<FriendListItemUI>
        for (i in 0 until items.size) {
            val item = items[i]
            if (item.friendData.id == targetId) {
                items.removeAt(i)
                notifyItemRemoved(i)
                // Every entry after index i moved up by one, so the size - i entries from i onward
                // are told they changed.
                notifyItemRangeChanged(i, items.size - i)
                break
            }
        }
    }
}
