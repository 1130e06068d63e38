package com.pelvivo.findu.listener

import android.graphics.Bitmap
import android.webkit.WebView

/**
 * Page load events that BaseWebViewFragment forwards from its WebViewClient.
 */
interface WebViewPageLoadListener {
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

    fun onPageFinished(view: WebView?, url: String?)
}
