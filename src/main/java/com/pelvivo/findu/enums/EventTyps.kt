/*
 * Event kinds keyed by integer value, with fromValue turning a raw value back into its constant.
 */
package com.pelvivo.findu.enums

enum class EventTyps(val value: Int) {
    /**
     * 全部
     */
    ALL(0),

    /**
     * 一起看
     */
    TOGETHER(1),

    /**
     *送礼物
     */
    GIFT_SEND(2),

    /**
     * 主页
     */
    HOME_PAGE(3);

    companion object{

        fun fromValue(value: Int): EventTyps{
            for (eventTyps in values()) {
                if (eventTyps.value == value){
                    return eventTyps
                }
            }
            // Any value outside 0 to 3 resolves to ALL.
            return ALL
        }

    }

}
