package com.pelvivo.findu.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.WebView
import com.pelvivo.findu.activity.WebViewActivity
import com.pelvivo.findu.constants.WebKeys

/**
 * 打开 H5 页面
 */
object WebRouter {

    /**
     * 在 WebViewActivity 中打开 url
     * @param title 标题栏文字（页面加载后会被网页标题替换）
     * @param isTransparent 标题栏透明，随滚动渐变
     */
    fun startWebView(context: Context, title: String?, url: String?, isTransparent: Boolean = false) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra(WebKeys.URL.name, url)
        intent.putExtra(WebKeys.TITLE.name, title)
        intent.putExtra(WebKeys.IS_TRANSPARENT.name, isTransparent)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * WebView 加载 url，空地址不加载
     */
    fun loadPage(webView: WebView, url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        webView.loadUrl(url!!)
    }
}
