package com.pelvivo.findu.listener

/**
 * Buttons of the dialog shown before a permission request: confirm goes on to the request,
 * cancel gives it up.
 */
interface ClickPermissionLister2 {
    fun confirm()

    fun cancel()
}
