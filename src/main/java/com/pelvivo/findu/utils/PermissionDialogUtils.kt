package com.pelvivo.findu.utils

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.pelvivo.findu.R
import com.pelvivo.findu.listener.ClickPermissionLister2

/**
 * 权限说明弹窗
 */
object PermissionDialogUtils {

    /**
     * 权限被拒绝后的提示：说明用途，确认后打开本应用的设置页手动开启
     */
    @JvmStatic
    fun showPermissionDialog(
        activity: Activity,
        title: String,
        content: String,
        listener: ClickPermissionLister2?
    ): Dialog {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(false)
            .setPositiveButton(R.string.go_setting) { _, _ ->
                AppUtils.goApplicationDetailsSettings(activity)
                listener?.confirm()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                listener?.cancel()
            }
            .create()
        dialog.show()
        return dialog
    }

    /**
     * 申请权限前的说明：确认后由 listener 发起系统权限申请，取消则放弃
     */
    @JvmStatic
    fun showPermissionDialog2(
        activity: Activity,
        title: String,
        content: String,
        listener: ClickPermissionLister2
    ): Dialog {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> listener.confirm() }
            .setNegativeButton(R.string.cancel) { _, _ -> listener.cancel() }
            .create()
        dialog.show()
        return dialog
    }
}
