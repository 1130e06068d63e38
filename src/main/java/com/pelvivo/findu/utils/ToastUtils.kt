package com.pelvivo.findu.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.pelvivo.findu.MyApp

/**
 * Toast 工具，任意线程可调用，空消息不显示
 */
object ToastUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(msg: String?) {
        if (TextUtils.isEmpty(msg)) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show() }
        }
    }
}
