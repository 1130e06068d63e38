package com.pelvivo.findu.model

import com.pelvivo.findu.db.FriendListBean

/**
 * 好友选择列表的一行：好友数据和是否勾选。
 */
data class FriendListItemUI(
    val friendData: FriendListBean,
    var isSelected: Boolean = false
)
