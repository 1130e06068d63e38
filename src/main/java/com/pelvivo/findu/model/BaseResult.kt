/*
 * Sealed outcome type where Success carries data and both error cases, typed BaseResult<Nothing>,
 * fit any BaseResult<T>.
 */
package com.pelvivo.findu.model

sealed class BaseResult<out T> {
    data class Success<out T>(val data: T) : BaseResult<T>()
    data class ErrorAll(val errorAll: ErrorResult?) : BaseResult<Nothing>() {
        constructor() : this(null)
    }

    data class Error(val message: String?) : BaseResult<Nothing>() {
        constructor() : this(null)
    }

}
