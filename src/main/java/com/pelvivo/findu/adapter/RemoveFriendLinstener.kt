/*
 * Callback for removing a friend, identified by an integer user id.
 */
package com.pelvivo.findu.adapter

interface RemoveFriendLinstener {
    fun onRemoveFriend(usrId:Int)
}
