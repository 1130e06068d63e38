/*
 * Separates timeline entries that mark a time from those holding content.
 */
package com.pelvivo.findu.model

enum class TimeLineType {
    TIME_NODE,
    CONTENT_NODE
}
