/*
 * Enumerates three web page settings: the address, the title and a transparency flag.
 */
package com.pelvivo.findu.constants

/**
 * web常量
 */
enum class WebKeys {
    URL,
    TITLE,
    IS_TRANSPARENT
}
