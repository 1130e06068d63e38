/*
 * Presents friends as a checklist whose state lives on each FriendListItemUI's isSelected flag
 * rather than in the views. A row tap flips the flag and the checkbox together, and
 * getSelectedItems and getUnSelectedItems split the current items by that flag into two new lists.
 */
package com.pelvivo.findu.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.pelvivo.findu.R
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.model.FriendListItemUI
import com.pelvivo.findu.utils.GlideUtil
import android.text.TextUtils

class FriendsSelectAdapter : BaseQuickAdapter<FriendListItemUI, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FriendListItemUI?) {
        val cbSelect = holder.getView<CheckBox>(R.id.cb_select)
        val imageView = holder.getView<ImageView>(R.id.iv_avatar)
        item?.apply {
            // Setting the checkbox from the model on every bind keeps a recycled view from showing
            // another row's check.
            cbSelect.isChecked = isSelected
            GlideUtil.loadCircle(context, friendData.avatar, imageView)
            holder.setText(R.id.tv_name, getRealRemark(friendData))
            holder.setText(R.id.tv_phone_number, friendData.mobile)
        }
        // The handler looks up the item by the position from this bind, and it updates the
        // checkbox directly instead of notifying the adapter.
        holder.itemView.setOnClickListener {
            //更新item的选中状态
            if (position != RecyclerView.NO_POSITION) {
                val item = items[position]
                //更新选择状态
                item.isSelected = !item.isSelected
                cbSelect.isChecked = item.isSelected
            }
        }
    }

    /**
     * 获取选中的items
     */
    fun getSelectedItems(): List<FriendListItemUI> {
        return items.filter { it.isSelected }
    }

    /**
     * 获取未选中的items
     */
    fun getUnSelectedItems(): List<FriendListItemUI> {
        return items.filter { !it.isSelected }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_friend_select, parent)
    }

    private fun getRealRemark(friendListBean: FriendListBean): String {
        return if (TextUtils.isEmpty(friendListBean.remark)) friendListBean.nickname else friendListBean.remark
    }

}
