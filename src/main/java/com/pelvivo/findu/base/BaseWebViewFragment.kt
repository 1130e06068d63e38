/*
 * Base fragment that builds, configures and tears down a WebView for subclasses that supply the
 * binding. initView reads the page address from the "URL" argument, creates the WebView with the
 * two inner clients, lets WebViewModel apply settings and wires a HandlerWebScheme to it, in that
 * order. The chrome client forwards title, progress and file-chooser events to open hooks and
 * grants geolocation only to the page's own origin. The view client reports page start and finish
 * to an optional listener and sends app, alipay and weixin links out of the WebView. Lifecycle
 * callbacks pause, resume and destroy the WebView along with the fragment.
 */
package com.pelvivo.findu.base

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.pelvivo.findu.R
import com.pelvivo.findu.listener.WebViewPageLoadListener
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.HandlerWebScheme
import com.pelvivo.findu.viewmodels.WebViewModel

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

abstract class BaseWebViewFragment<VB : ViewBinding> : BaseFragment<VB>() {
    /**
     * Page address from the arguments; it is lateinit, so reading url before initView throws,
     * which is why isPageOrigin checks isInitialized.
     */
    protected lateinit var mURL: String
    var url: String get() {
        return mURL
    }

    set(url) {
        this.mURL = url
    }

    /**
     * Replaced on each initView and null before the first call, so the webView getter throws until
     * then.
     */
    protected var mWebView: WebView? = null
    protected lateinit var fragmentActivity: FragmentActivity
    private var handlerWebScheme: HandlerWebScheme? = null
    /**
     * Optional; when it is unset, page start and finish are not reported and network images are
     * not unblocked on finish.
     */
    protected var pageLoadListener: WebViewPageLoadListener? = null
    private lateinit var viewModel: WebViewModel

    private val WEB_VIEW_QUEUE = ReferenceQueue<WebView>()

    override fun initView() {
        fragmentActivity = requireActivity()
        val bundle = arguments
        // A missing argument becomes the text "null" through toString instead of failing here.
        mURL = bundle?.getString("URL").toString()
        viewModel = ViewModelProvider(this).get<WebViewModel>(WebViewModel::class.java)
        // initWebView must run first, because the settings call and HandlerWebScheme both
        // dereference the new WebView with a non-null assertion.
        initWebView()
        viewModel.initWebviewSetting(mWebView!!)
        handlerWebScheme = HandlerWebScheme(requireActivity(), webView)
    }

    private fun initWebView() {
        // When the view is made again, the old WebView is destroyed and a fresh one replaces it.
        if (mWebView != null) {
            mWebView!!.removeAllViews()
            mWebView!!.destroy()
        }
        mWebView = WeakReference<WebView>(WebView(requireContext()), WEB_VIEW_QUEUE).get()
        if (mWebView != null) {
            mWebView!!.setWebViewClient(MyWebViewClient())
            mWebView!!.setWebChromeClient(MyWebChromeClient())
        }
    }

    val webView: WebView get() {
        return mWebView!!
    }

    override fun onPause() {
        super.onPause()
        if (mWebView != null) {
            // Passes the fragment pause on to the WebView so it suspends its own processing while
            // the fragment is paused.
            mWebView!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mWebView != null) {
            mWebView!!.onResume()
        }
    }

    override fun onDestroy() {
        // Detaches the chrome client and turns JavaScript off before destroying the WebView, all
        // ahead of super.onDestroy.
        if (mWebView != null) {
            mWebView!!.setWebChromeClient(null)
            mWebView!!.getSettings().setJavaScriptEnabled(false)
            mWebView!!.clearHistory()
            mWebView!!.removeAllViews()
            mWebView!!.destroy()
        }
        super.onDestroy()
    }

    inner class MyWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Hands the title to the fragment's overridable hook.
            this@BaseWebViewFragment.onReceivedTitle(title)
        }

        /**
         * 表示加载进度的变化
         *
         * @param view        当前WebView
         * @param newProgress 当前的进度值
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Passes the fragment's current WebView rather than the view argument.
            onWebProgressChanged(mWebView, newProgress)
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            // Answers at once: access is allowed only when isPageOrigin matches, and the final
            // false means the choice is not kept, so each request is decided again.
            callback?.invoke(origin, isPageOrigin(origin), false)

            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            this@BaseWebViewFragment.onWebviewShowFileChooser(
                webView,
                filePathCallback,
                fileChooserParams
            )
            // Returning true tells WebView the chooser is handled here, so an overriding hook is
            // expected to answer through filePathCallback.
            return true
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // Returning false lets WebView use its default alert handling.
            return false
        }
    }

    private fun isPageOrigin(origin: String?): Boolean {
        if (origin == null || !::mURL.isInitialized) return false
        val requested = Uri.parse(origin)
        val page = Uri.parse(mURL)
        // Scheme and host are compared ignoring case, and ports must be equal; Uri reports -1 for
        // an absent port, so an origin with an explicit port 443 does not match a page address
        // that leaves the port out.
        return requested.host != null &&
            requested.scheme.equals(page.scheme, ignoreCase = true) &&
            requested.host.equals(page.host, ignoreCase = true) &&
            requested.port == page.port
    }

    protected open fun onWebProgressChanged(webView: WebView?, newProgress: Int) {
        // 由子类按需处理加载进度
    }

    protected open fun onReceivedTitle(title: String?) {
        // 由子类按需处理页面标题
    }

    protected open fun onWebviewShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
    }

    inner class MyWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (pageLoadListener != null) {
                pageLoadListener!!.onPageStarted(view, url, favicon)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (pageLoadListener != null) {
                if (view != null) {
                    // Image blocking is lifted only when a listener is set, while the automatic
                    // image loading below is switched on either way.
                    view.getSettings().setBlockNetworkImage(false)
                }
                pageLoadListener!!.onPageFinished(view, url)
            }

            if (view != null && !view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true)
            }
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // Returning null keeps the WebView's normal network loading for every request.
            return null
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            // App-scheme links go to HandlerWebScheme and are not loaded in the WebView.
            if (AppUtils.isApp(url)) {
                handlerWebScheme?.handlerURL(url)
                return true
            } else if (url.startsWith("alipay")) {
                //支付宝操作
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // If no activity handles the intent, startActivity throws, and the catch shows
                    // a dialog whose button opens the install page.
                    fragmentActivity.startActivity(intent)
                } catch (e: Exception) {
                    AlertDialog.Builder(fragmentActivity)
                        .setMessage(this@BaseWebViewFragment.getString(R.string.not_install_zhifubao))
                        .setPositiveButton(
                            getString(R.string.install),
                            DialogInterface.OnClickListener { di, i ->
                                val installUri = Uri.parse("https://d.alipay.com")
                                fragmentActivity.startActivity(Intent(Intent.ACTION_VIEW, installUri))
                            })
                        .setNegativeButton(getString(R.string.cancel), null).show()
                }
                return false
            } else if (url.startsWith("weixin")) {
                // weixin links are handed to the system with no fallback dialog.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragmentActivity.startActivity(intent)
                return true
            } else {
                // Below Android O, other links are loaded into this same WebView explicitly; from
                // O on, returning false lets the WebView load them itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url)
                    return true
                } else {
                    return false
                }
            }
        }
    }
}
