/*
 * Binds each friend to a row with a circular avatar and a display name, which is the remark when
 * one is set and the nickname otherwise.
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
import com.pelvivo.findu.utils.GlideUtil

class MyPageFragmentFriendsAdapter :
    BaseQuickAdapter<FriendListBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_friend, parent)
    }


    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FriendListBean?
    ) {
        item?.let {
            GlideUtil.loadCircle(context, it.avatar, holder.getView<ImageView>(R.id.iv_friend_avatar))
            holder.setText(R.id.tv_friend_nickname, getRealRemark(it))
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a friend whose remark is "" still
     * shows the nickname.
     */
    private fun getRealRemark(friendListBean: FriendListBean): String {
        return if (TextUtils.isEmpty(friendListBean.remark)) {
            friendListBean.nickname
        } else {
            friendListBean.remark
        }
    }
}
