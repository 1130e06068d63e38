/*
 * Friend states coded 0 to 2; fromValue returns the matching constant, and unknown codes such as 3
 * yield NORMAL.
 */
package com.pelvivo.findu.enums

enum class FriendStatus(val value: Int) {

    BDELETED(0),

    NORMAL(1),

    HDELETED(2);


    companion object{

        fun fromValue(value: Int): FriendStatus{

            for (status in values()) {
                if (status.value == value){
                    return status
                }
            }

            return NORMAL
        }
        
    }

}
