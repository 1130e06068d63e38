/*
 * Mutable holder of an integer status and two flags, all printed by toString.
 */
package com.pelvivo.findu.model

class FriendHandleBean {
    var status = 0
    var isResult = false
    var isResultRequest = false
    override fun toString(): String {
        return "FriendHandleBean(status=$status, isResult=$isResult, isResultRequest=$isResultRequest)"
    }


}
