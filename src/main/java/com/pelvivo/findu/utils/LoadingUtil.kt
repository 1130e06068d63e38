package com.pelvivo.findu.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.pelvivo.findu.R

/**
 * 全局加载弹窗（同一时间只显示一个）
 */
class LoadingUtil private constructor() {

    private var dialog: Dialog? = null

    /**
     * 显示加载框；已在显示时先关闭旧的，页面已关闭时不显示
     */
    fun show(context: Context) {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        dismiss()
        try {
            val loading = Dialog(context, R.style.LoadingDialog)
            loading.setContentView(R.layout.dialog_loading)
            loading.setCancelable(false)
            loading.setCanceledOnTouchOutside(false)
            loading.show()
            dialog = loading
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismiss() {
        val current = dialog ?: return
        dialog = null
        try {
            if (current.isShowing) current.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private val sharedInstance by lazy { LoadingUtil() }

        @JvmStatic
        fun getInstance(): LoadingUtil = sharedInstance
    }
}
