package com.pelvivo.findu.enums

/**
 * APP 显示模式
 */
enum class DisplayMode {
    /**
     * No stored value, so only the name or ordinal identifies a mode.
     */
    ALL,
    PART
}
