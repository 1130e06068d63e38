/*
 * Pairs a path with a mutable integer progress value.
 */
package com.pelvivo.findu.model

data class DownloadBean(val path: String, var progress: Int) {
    constructor() : this("", 0)
}
