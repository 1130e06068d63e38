/*
 * Sorting choices: none, by launch count, or by duration.
 */
package com.pelvivo.findu.enums

enum class SortType {

    /**
     * 非排序
     */
    NONE,

    /**
     * 根据打开次数排序
     */
    BY_LAUNCHCOUNT,

    /**
     * 根据用时排序
     */
    BY_DURATION
}
