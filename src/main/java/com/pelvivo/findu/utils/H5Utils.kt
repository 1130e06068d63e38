/*
 * Passes results from native code to web pages by running JavaScript calls in a WebView. Also
 * switches the hosting activity between fullscreen and normal window modes.
 */
package com.pelvivo.findu.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.WindowManager
import android.webkit.WebView
import org.json.JSONObject

object H5Utils {
    /**
     * 向h5返回数据
     */
    fun nativeToH5js(webView: WebView?, method: String?, status: Int, params: String) {
        if (webView == null) return
        val jsonObject = JSONObject()
        try {
            jsonObject.put("status", status)
            jsonObject.put("msg", "ok")
            // If params is not a JSON object, the exception is only logged, and the page still
            // receives status and msg but no data.
            jsonObject.put("data", JSONObject(params))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Calls method with the object as its only argument, e.g.
        // cb({"status":200,"msg":"ok","data":{...}}); the value the script returns is ignored.
        webView.evaluateJavascript("javascript:" + method + "(" + jsonObject + ")") { s -> }
    }

    fun nativeToH5js(webView: WebView?, method: String?, msgName: String?, msg: String?) {
        if (webView == null) return
        val stringBuilder = StringBuilder("javascript:")
        stringBuilder.append(method)
        // msgName is quoted as a string, but msg is inserted raw and must already be a valid
        // script expression. For example, cb, login and {a:1} give cb('login',{a:1}).
        stringBuilder.append("('").append(msgName).append("'")
        if (TextUtils.isEmpty(msg)) {
            stringBuilder.append(")")
        } else {
            stringBuilder.append(",").append(msg)
                    .append(")")
        }
        webView.evaluateJavascript(stringBuilder.toString()) { s -> }
    }

    /**
     * 切换全屏/非全屏状态，并固定竖屏
     */
    fun fullScreen(activity: Activity, isFullScreen: Boolean) {
        activity.requestedOrientation = Configuration.ORIENTATION_PORTRAIT
        if (isFullScreen) {
            // Each branch clears the opposite flag first, so the two flags are never set together.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) //添加flag

        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) //取消设置的flag
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
    }

    private fun getWebView(context: Context, url: String): WebView {
        val webView = WebView(context)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webView.addJavascriptInterface(Any(), "findu")
        webView.loadUrl(url)
        return webView
    }


}
