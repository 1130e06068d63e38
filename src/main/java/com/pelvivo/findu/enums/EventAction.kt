package com.pelvivo.findu.enums

/**
 * 好友事件的动作名，以 name 作为 FriendEvents.action 上报。
 */
enum class EventAction {
    /**
     * 新增一次（如进入好友主页）
     */
    add
}
