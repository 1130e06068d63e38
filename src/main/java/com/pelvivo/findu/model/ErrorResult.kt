/*
 * Holds a nullable code and message; BaseResult.ErrorAll wraps it.
 */
package com.pelvivo.findu.model

data class ErrorResult(val code: String?, val message: String?) {
    constructor() : this("", "")
}
