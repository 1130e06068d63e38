/*
 * Event that carries one UserInfoBean as a subclass of BaseEvent.
 */
package com.pelvivo.findu.model

data class UserInfoDataEvent(val userInfoBean: UserInfoBean) : BaseEvent()
