package com.pelvivo.findu.enums

/**
 * Carries no value, so only the name or ordinal identifies a menu entry.
 */
enum class MarkerMenuType {

    /**
     * 轨迹
     */
    RECORD,

    /**
     *主页
     */
    HOMEPAGE,

    /**
     * 发烟花
     */
    FIREWORKS,

    /**
     * 看身体
     */
    BODY
}
