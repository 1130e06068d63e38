/*
 * Hosts the inherited mWebView inside webviewContainer, loads mURL through WebRouter and relays
 * page events to the enclosing WebViewActivity when there is one. Because initView registers this
 * fragment as pageLoadListener, the base class routes page start, progress, title and file-chooser
 * events here. Scroll position drives the toolbar, a fullscreen query parameter toggles
 * full-screen mode, progress drives the progress bar, and titles set the page title. File chooser
 * requests open an image picker, and its result, or null on cancel, is handed back through the
 * stored filePathCallback.
 */
package com.pelvivo.findu.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.pelvivo.findu.activity.WebViewActivity
import com.pelvivo.findu.base.BaseWebViewFragment
import com.pelvivo.findu.databinding.FragmentWebviewBinding
import com.pelvivo.findu.listener.WebViewPageLoadListener
import com.pelvivo.findu.utils.WebRouter

class WebViewFragment : BaseWebViewFragment<FragmentWebviewBinding>(), WebViewPageLoadListener {

    // Activity
    private var webViewActivity: WebViewActivity? = null

    // 图片选择回调
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    // 图片选择
    private lateinit var galleryLauncher: ActivityResultLauncher<Intent>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // webViewActivity stays null under any other host, so every call on it below goes through
        // ?. and does nothing there.
        if (requireActivity() is WebViewActivity) {
            webViewActivity = requireActivity() as WebViewActivity
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentWebviewBinding = FragmentWebviewBinding.inflate(inflater)

    override fun initView() {
        super.initView()
        pageLoadListener = this
        // 添加进容器内
        mWebView?.let {
            // addView throws if the WebView already has a parent, so it must not be attached
            // anywhere else before this.
            binding.webviewContainer.addView(it)
            // 监听WebView滚动事件
            it.viewTreeObserver.addOnScrollChangedListener {
                // This listener fires on every scroll change in the view tree and passes the
                // current scrollY on, so the activity can adjust the toolbar.
                val scrollY =
                    it.scrollY // 获取滚动的Y轴位置
                webViewActivity?.updateToolbarAppearance(scrollY)
            }
        }

        // 初始化图片选择启动器
        initFileChooseLauncher()
    }

    override fun initData() {
        loadPage()
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        // 检测URL是否包含全屏参数
        if (url != null && url.contains("fullscreen")) {
            // The contains check only gates parsing. Only an exact fullscreen=true query parameter
            // enables full-screen, so ?fullscreen=1 or a URL where the word appears elsewhere
            // gives false. Every page start sets the mode, so it never carries over from the
            // previous page.
            val uri = Uri.parse(url)
            val isFullScreen = uri.getQueryParameter("fullscreen") == "true"
            if (isFullScreen) {
                webViewActivity?.fullScreenMode(true)
            } else {
                webViewActivity?.fullScreenMode(false)
            }
        } else {
            webViewActivity?.fullScreenMode(false)
        }
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
    }

    override fun onWebProgressChanged(
        view: WebView?,
        newProgress: Int,
    ) {
        // 处理网页加载进度
        if (newProgress == 100) {
            // At 100 the bar is hidden. Any lower value shows it and animates it to the new value.
            binding.webProgressbar.visibility = View.GONE
        } else {
            binding.webProgressbar.visibility = View.VISIBLE
            binding.webProgressbar.setProgress(newProgress, true)
        }
    }

    override fun onReceivedTitle(title: String?) {
        // 设置标题文本
        title?.let {
            webViewActivity?.setPageTitle(it)
        }
    }

    override fun onWebviewShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ) {
        // The callback is kept until the picker returns; the WebView expects exactly one
        // onReceiveValue per request.
        this.filePathCallback = filePathCallback

        // 创建图片选择意图
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // The picker accepts any image type and only openable content, so the returned URIs
            // can be read.
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }

        // 启动 Activity 进行图片选择
        galleryLauncher.launch(Intent.createChooser(intent, "选择图片"))
    }

    // 加载页面
    fun loadPage() {
        if (mWebView != null) {
            // Nothing is loaded if the base class has not created the WebView; mURL is passed to
            // WebRouter as it is.
            WebRouter.loadPage(mWebView!!, mURL)
        }
    }

    // 初始化图片选择启动器
    private fun initFileChooseLauncher() {
        // 初始化图片选择启动器
        galleryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 用户选择了图片
                val intent = result.data
                intent?.let {
                    handleSelectedImage(it)
                }
            } else {
                // 用户取消选择图片
                filePathCallback?.onReceiveValue(null)
                // On cancel or any other non-OK result, the WebView gets null and the callback is
                // cleared, which lets the page open the chooser again.
                filePathCallback = null
            }
        }
    }


    // 处理选择的图片
    private fun handleSelectedImage(data: Intent) {
        val results: Array<Uri>? = when {
            // clipData is checked first because multiple selections arrive there, while a single
            // pick comes in data. For example, three picked images give a three-element array.
            data.clipData != null -> {
                // 用户选择了多个文件
                val clipData = data.clipData!!
                Array(clipData.itemCount) { i ->
                    clipData.getItemAt(i).uri
                }
            }

            data.data != null -> {
                // 用户选择了一个文件
                arrayOf(data.data!!)
            }

            else -> {
                // 未选择文件
                null
            }
        }

        // 将选择结果传递给 WebView
        filePathCallback?.onReceiveValue(results)
        // The callback is cleared after its one answer, so a later chooser request starts fresh.
        filePathCallback = null // 清空回调
    }
}
