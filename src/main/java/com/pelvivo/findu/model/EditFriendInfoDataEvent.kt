/*
 * BaseEvent subclass that wraps one FriendListBean as its field.
 */
package com.pelvivo.findu.model

import com.pelvivo.findu.db.FriendListBean

data class EditFriendInfoDataEvent(val friendListBean: FriendListBean) : BaseEvent()
