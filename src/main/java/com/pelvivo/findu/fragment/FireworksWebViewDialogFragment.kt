/*
 * Shows a full-screen, transparent dialog holding a WebView that loads the firework page URL
 * passed to newInstance. The WebView is built in code in onViewCreated, set up in setupWebView,
 * and its navigation passes through MyWebViewClient. URLs that AppUtils.isApp accepts are not
 * loaded; handleJs turns them into commands that play a sound with vibration, report the first
 * play for the user id, or close the dialog. The WebView and audio player are pause and resume
 * along with the fragment, and are released in onDestroyView.
 */
package com.pelvivo.findu.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.pelvivo.findu.R
import com.pelvivo.findu.databinding.DialogWebFireworksBinding
import com.pelvivo.findu.model.FireWorks
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.DynamicAudioPlayer
import com.pelvivo.findu.utils.UploadDataUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FireworksWebViewDialogFragment : AppCompatDialogFragment() {
    private var _binding: DialogWebFireworksBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView clears _binding; reading it outside that
     * span throws.
     */
    private val binding: DialogWebFireworksBinding get() = _binding!!

    private var audioPlayer: DynamicAudioPlayer? = null
    private var mWebView: WebView? = null
    private var mUrl: String? = null
    private var mUserId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme) //dialog全屏
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogWebFireworksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 从 arguments 获取数据
        mUrl = arguments?.getString(KEY_FIREWORK_URL)
        // The !! throws if the fragment has no arguments, so it must be created through
        // newInstance. A missing key yields 0.
        mUserId = arguments?.getInt(KEY_USER_ID)!!
        // The WebView is created here and added to the container, not inflated, so onDestroyView
        // can detach and destroy this exact instance.
        mWebView = WebView(requireContext())

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mWebView?.layoutParams = params

        // 将WebView添加到容器中
        binding.webViewContainer.addView(mWebView)
        // Settings and the client are applied before loadUrl below, so the first page already uses
        // them.
        mWebView?.let { setupWebView(it) }

        // 1. 设置背景透明
        mWebView?.setBackgroundColor(Color.TRANSPARENT)

        // 开启硬件加速图层
        mWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // 实例化音频播放器
        audioPlayer = DynamicAudioPlayer(requireActivity(), 16)

        // 加载页面
        mUrl?.let {
            mWebView?.loadUrl(it)
        }
    }

    private fun setupWebView(webView: WebView) {
        val webSettings: WebSettings = webView.settings

        webSettings.javaScriptEnabled = true  //启用 JavaScript
        webSettings.javaScriptCanOpenWindowsAutomatically = true  //允许 JavaScript 自动打开新窗口
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.domStorageEnabled = true  //启用 DOM 本地存储（localStorage）
        webSettings.databaseEnabled = true
        webSettings.allowFileAccess = true  //启用 WebView 访问文件 URL
        webSettings.useWideViewPort = true  //启用广泛的视口，使网页内容自适应大小
        webSettings.loadWithOverviewMode = true  //以概览模式加载
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"

        webSettings.apply {
            setSupportZoom(false)  //禁用缩放
            builtInZoomControls = false
            displayZoomControls = false
            // Lets a page loaded over https also fetch http resources.
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW    //同时加载http和https资源
        }

        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")

        // 添加js接口
        webView.addJavascriptInterface(JsFunction(), "findu")

        webView.apply {
            webViewClient = MyWebViewClient()
        }
    }

    inner class JsFunction


    inner class MyWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            view?.settings?.blockNetworkImage = false
            if (view != null && !view.settings.loadsImagesAutomatically) {
                view.settings.loadsImagesAutomatically = true
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            // Accepted URLs are treated as commands and are never navigated to.
            if (AppUtils.isApp(url)) {
                //拦截打开url，优先处理js事件
                handleJs(url)
                return true
            } else {
                // 8.0及以上交给 WebView 自行加载，低版本手动加载
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Returning false lets the WebView load the URL itself. On older versions the
                    // URL is loaded by hand and true is returned, so it still opens inside this
                    // WebView.
                    return false
                } else {
                    view.loadUrl(url)
                    return true
                }
            }
        }
    }


    /**
     *  处理js事件：
     */
    private fun handleJs(url: String) {
        val uri = Uri.parse(url)
        // The command is the URL host and its argument is the json query parameter. A URL with
        // host closeWebview dismisses the dialog. An unknown host is ignored.
        val command = uri.host
        val query = uri.getQueryParameter("json")

        when (command) {
            "firstPlayFireworks" -> firstPlayFireworks()
            "closeWebview" -> dismiss()
            "fireworks" -> handleFireworks(query)
        }
    }

    @SuppressLint("CheckResult")
    private fun firstPlayFireworks() {
        // The job runs on the IO dispatcher and is tied to the view lifecycle, so it is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            UploadDataUtils.receiveFireworkAndSubmitServer(mUserId)
        }
    }

    private fun handleFireworks(query: String?) {
        val decodeJson = Uri.decode(query)
        // The json parameter is run through Uri.decode before Gson parses it into a FireWorks.
        val fw = Gson().fromJson<FireWorks>(decodeJson, FireWorks::class.java)
        var audioFile = fw.localAudioSource

        // localAudioSource must not be null, or the !! throws. Hyphens become underscores and
        // ".mp3" is added, so "gold-rain" plays "gold_rain.mp3".
        if (audioFile!!.contains("-")) {
            audioFile = audioFile.replace("-", "_")
        }

        audioPlayer?.play("$audioFile.mp3")

        AppUtils.vibrator()
    }


    override fun onDestroyView() {
        audioPlayer?.release()
        audioPlayer = null
        mWebView?.let {
            // The page is blanked and its history cleared before teardown. The WebView is taken
            // out of its parent before destroy, because a WebView must be detached before it is
            // destroyed.
            it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            it.clearHistory()
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        mWebView = null
        // The binding is cleared last, after the WebView that lived in its container has been
        // removed.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mWebView?.onPause()

        audioPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        mWebView?.onResume()

        audioPlayer?.resume()
    }

    override fun onStart() {
        super.onStart()
        // The window layout is set here because the dialog window exists by onStart. Match-parent
        // size and a transparent background make the page cover the whole screen.
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 设置全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.apply {
                    // From Android P on, content may draw into the display cutout on the short
                    // edges.
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }.also {
                    attributes = it
                }
            }
            // FLAG_LAYOUT_NO_LIMITS lets the window extend under the status and navigation bars,
            // and the bars are then made transparent.
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )

            // 状态栏和导航栏背景透明
            navigationBarColor = Color.TRANSPARENT
            statusBarColor = Color.TRANSPARENT
        }
    }

    companion object {
        val TAG = "FireworksWebViewDialogFragment"
        private const val KEY_FIREWORK_URL = "WEBVIEW_URL"
        private const val KEY_USER_ID = "USER_ID"

        /**
         * Put the URL and user id into arguments so that onViewCreated can read them.
         */
        fun newInstance(url: String, userId: Int) = FireworksWebViewDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_FIREWORK_URL, url)
                putInt(KEY_USER_ID, userId)
            }
        }
    }
}
