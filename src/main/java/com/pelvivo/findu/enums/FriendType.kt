/*
 * Friend types coded 1 to 4; fromValue returns the constant with that code and REQUEST for
 * anything else, e.g. 0.
 */
package com.pelvivo.findu.enums

enum class FriendType(val value: Int) {
    REQUEST(1),

    PASSED(2),

    REFUSE(3),

    DELETE(4);

    companion object {
        fun fromValue(value: Int): FriendType {
            for (status in values()) {
                if (status.value == value) {
                    return status
                }
            }
            return REQUEST
        }
    }
}
