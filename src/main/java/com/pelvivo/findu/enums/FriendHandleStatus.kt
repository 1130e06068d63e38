/*
 * Agree and disagree coded 1 and 2; fromValue returns the matching constant and maps any other
 * code, e.g. 0, to AGREE.
 */
package com.pelvivo.findu.enums

enum class FriendHandleStatus(val value: Int) {

    AGREE(1),

    DISAGREE(2);

    companion object {

        fun fromValue(value: Int): FriendHandleStatus {
            for (status in values()) {
                if (status.value == value) {
                    return status
                }
            }
            return AGREE
        }
    }
}
