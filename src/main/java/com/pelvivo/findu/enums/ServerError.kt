/*
 * Server error codes stored as strings; fromValue compares the integer's decimal string, so 502
 * gives NO_PERMISSION and unlisted codes give NORMAL.
 */
package com.pelvivo.findu.enums

enum class ServerError(val value: String) {

    NORMAL("500"),

    /**
     * 无权限
     */
    NO_PERMISSION("502"),

    /**
     * 不是VIP
     */
    NO_VIP("503");

    companion object {
        fun fromValue(value: Int): ServerError{
            for (error in values()) {
                if (value.toString() == error.value){
                    return error
                }
            }
            return NORMAL
        }
    }
}
