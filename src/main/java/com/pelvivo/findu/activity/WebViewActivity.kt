/*
 * Hosts a WebViewFragment in fl_container and takes the title, the transparent-toolbar flag and
 * the URL from intent extras. Toolbar home and the hardware back key both go through
 * onBackPressedHandled, which walks back through the fragment's WebView history and leaves the
 * activity on the start page or when no history is left. onResume reloads the page with the shared
 * Constanst.orderId appended when the WebView is on an mclient.alipay.com page, and onDestroy
 * clears that id. In transparent style, updateToolbarAppearance blends the toolbar and status bar
 * as the page scrolls, and fullScreenMode hides or shows the toolbar.
 */
package com.pelvivo.findu.activity

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView

import androidx.fragment.app.FragmentTransaction

import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.databinding.ActivityWebviewBinding
import com.pelvivo.findu.fragment.WebViewFragment
import com.pelvivo.findu.utils.StatusBarUtil

import kotlin.math.min

class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {
    /**
     * Transaction begun in initView; onDestroy reuses it to hide the fragment.
     */
    private lateinit var fTransaction: FragmentTransaction
    private var webViewFragment: WebViewFragment?=null
    private var pageTitle: String?=null
    /**
     * Read from the fragment only in onBackPressedHandled and onResume, so onDestroy sees null if
     * neither has run.
     */
    private var mWebView: WebView?=null

    /**
     * Set from the IS_TRANSPARENT extra; while false, updateToolbarAppearance does nothing.
     */
    var isTransparentStyle = false
    private val startTextColor = Color.WHITE
    private val endTextColor = Color.BLACK
    /**
     * White with its alpha byte cleared, so blending toward endBackgroundColor fades the white in
     * instead of changing its hue.
     */
    private val startBackgroundColor = Color.WHITE and 0x00FFFFFF // 透明
    private val endBackgroundColor = Color.WHITE

    private val argbEvaluator = ArgbEvaluator()

    override fun initViewBinding(layoutInflater: LayoutInflater): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }
    override fun initView(savedInstanceState: Bundle?) {
        pageTitle = intent.getStringExtra("TITLE")
        mTitle.text = pageTitle
        isTransparentStyle = intent.getBooleanExtra("IS_TRANSPARENT",false)
        if(isTransparentStyle){
            setTransparentToolbar()
        }
        fTransaction = supportFragmentManager.beginTransaction()
        // After the activity is recreated, the manager can return the restored fragment here; the
        // safe cast yields null if fl_container holds anything else.
        webViewFragment = supportFragmentManager.findFragmentById(R.id.fl_container) as? WebViewFragment
        // Unless the fragment manager restored one, a fresh fragment is added with the URL
        // extra as its "URL" argument.
        if (webViewFragment == null) {
            webViewFragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString("URL", intent.getStringExtra("URL"))
            webViewFragment?.arguments = bundle
            fTransaction.add(R.id.fl_container, webViewFragment!!)
        } else {
            if(webViewFragment != null)
                fTransaction.show(webViewFragment!!)
        }
        fTransaction.commitAllowingStateLoss()
    }

    fun fullScreenMode(isFullScreen: Boolean) {
        if (isFullScreen) {
            if (mToolBar.visibility == View.VISIBLE) {
                mToolBar.visibility = View.GONE
            }
        } else {
            if (mToolBar.visibility == View.GONE) {
                mToolBar.visibility = View.VISIBLE
            }
        }
    }

    fun setPageTitle(title: String) {
        // A title equal to the R.string.empty resource falls back to the TITLE extra kept in
        // pageTitle.
        if (resources.getString(R.string.empty) == title) {
            mTitle.text = pageTitle
        } else {
            mTitle.text = title
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item returns true and counts as handled, but only home starts back navigation.
        if (item.itemId == android.R.id.home) {
            this.onBackPressedHandled()
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        event?.let {
            // The back key is consumed here and never reaches super; all other keys do.
            if (it.keyCode == KeyEvent.KEYCODE_BACK) {
                this.onBackPressedHandled()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressedHandled() {
        mWebView = webViewFragment?.webView
        mWebView?.let {
            if (it.canGoBack()) {
                if (webViewFragment != null) {
                    // Even with history left, a WebView whose current URL equals the fragment's
                    // non-empty url is treated as the start page, and the activity closes instead
                    // of stepping back.
                    if (!TextUtils.isEmpty(webViewFragment?.url)&&(webViewFragment!=null)&&webViewFragment?.url == it.url) {
                        super.onBackPressedHandled()
                    } else {
                        it.goBack()
                    }
                } else {
                    super.onBackPressedHandled()
                }
            } else {
                super.onBackPressedHandled()
            }
        }
        // If the fragment has no WebView yet, the default back handling runs.
        if (mWebView == null) {
            super.onBackPressedHandled()
        }
    }

    override fun onDestroy() {
        webViewFragment?.let {
            fTransaction.hide(it)
        }
        mWebView?.removeAllViews()
        Constanst.orderId = ""
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mWebView = webViewFragment?.webView
        mWebView?.let {
            try {
                // If no page is loaded, the url!! throws and the catch reloads the fragment's url
                // instead.
                if (it.url!!.contains("mclient.alipay.com")) {
                    // For fragment url U and orderId 42 this loads U?order=42 and also stores it
                    // as the fragment's url.
                    val url = webViewFragment?.url+"?order="+Constanst.orderId
                    if(url.contains("order")){
                        webViewFragment?.url = url
                    }
                    it.loadUrl(url)
                    return
                }
            } catch (e: Exception) {
                mWebView?.let { it ->
                    webViewFragment?.url?.let { url ->
                        it.loadUrl(url)
                    }
                }
            }
        }
    }

    fun updateToolbarAppearance(scrollY: Int) {
        if(!isTransparentStyle) return

        val maxDistance = 600 // 根据实际情况调整
        // With a cap of 600, scrollY 300 gives 0.5, and anything at or above 600 gives 1.0.
        val fraction = min(scrollY, maxDistance).toFloat() / maxDistance

        // ArgbEvaluator returns Any, so the cast is needed; at 0.5 the background is white at
        // about half alpha.
        val backgroundColor = argbEvaluator.evaluate(fraction, startBackgroundColor, endBackgroundColor) as Int
        val textColor = argbEvaluator.evaluate(fraction, startTextColor, endTextColor) as Int

        mToolBar.setBackgroundColor(backgroundColor)
        // The status bar takes the same color, so it stays in step with the toolbar.
        window.statusBarColor = backgroundColor

        mTitle.setTextColor(textColor)
        // 根据背景颜色明暗，切换状态栏模式
        if (fraction < 0.5) {
            // 白字阶段，状态栏切换为深色模式
            StatusBarUtil.setDarkMode(this)
            // 返回箭头等图标也改成白色
            mToolBar.navigationIcon?.setTint(startTextColor)
        } else {
            // 黑字白背景阶段，状态栏切换为浅色模式
            StatusBarUtil.setLightMode(this)
            mToolBar.navigationIcon?.setTint(endTextColor)
        }

    }
}
