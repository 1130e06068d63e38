package com.pelvivo.findu.viewmodels

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.ViewModel

/**
 * WebView 的统一设置，供 BaseWebViewFragment 在创建 WebView 后调用。
 */
class WebViewModel : ViewModel() {

    /**
     * Network images are blocked while the page loads; BaseWebViewFragment unblocks them in
     * onPageFinished.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebviewSetting(webView: WebView) {
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true  //启用 JavaScript
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true  //启用 DOM 本地存储（localStorage）
        webSettings.databaseEnabled = true
        webSettings.allowFileAccess = true
        webSettings.useWideViewPort = true  //网页内容自适应屏幕
        webSettings.loadWithOverviewMode = true
        webSettings.loadsImagesAutomatically = true
        webSettings.blockNetworkImage = true  //页面加载完成后再加载网络图片
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setSupportZoom(false)  //禁用缩放
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE  //https 页面中只加载 http 的图片等资源，不加载 http 脚本
    }
}
