/*
 * BaseEvent subclass that wraps one UserInfoBean as its field.
 */
package com.pelvivo.findu.model

data class EditUserInfoDataEvent(val userInfoBean: UserInfoBean) : BaseEvent()
