/*
 * BaseEvent subclass that wraps one FriendRequestBean as its only field.
 */
package com.pelvivo.findu.model

data class FriendRequest(val friendRequestBean: FriendRequestBean) : BaseEvent()
