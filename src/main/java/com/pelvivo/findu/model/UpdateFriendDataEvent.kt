/*
 * Event that carries one FriendHandleBean as a subclass of BaseEvent.
 */
package com.pelvivo.findu.model

data class UpdateFriendDataEvent(val friendHandleBean: FriendHandleBean) : BaseEvent()
