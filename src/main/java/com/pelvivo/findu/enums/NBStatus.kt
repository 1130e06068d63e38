/*
 * Close and open coded 0 and 1; fromValue matches the code, and any other value, e.g. -1, gives
 * OPEN.
 */
package com.pelvivo.findu.enums

enum class NBStatus(var status: Int) {
    /**
     *关闭
     */
    CLOSE(0),

    /**
     * 打开
     */
    OPEN(1);


    companion object{

    fun fromValue(value: Int): NBStatus{
        NBStatus.values().forEach {
            if (it.status == value) {
                return it
            }
        }
        return OPEN
    }

    }
}
