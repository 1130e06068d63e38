package com.pelvivo.findu.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//外链好友活动
//消息ID    //消息名称(0为最新消息)  //几条消息ID  //消息类型(0最新1-7好友)  //课程ID
@Parcelize
data class FriendEvents(
        val fid:Int,
        val action:String? = null,
        val eid:Int = 0,
        val type:Int = 0,
        val comm:String? = null):Parcelable
