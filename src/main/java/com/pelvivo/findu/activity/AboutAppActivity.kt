/*
 * Shows the about screen with a fixed version label and two rows that open web pages. Each page
 * address is BaseHost.webHost() plus a path. A text field's content can also be opened as a web
 * address, and a long press on the app name appends the logged-in user's id to the version label.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.databinding.ActivityAboutAppBinding
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.utils.WebRouter

class AboutAppActivity : BaseActivity<ActivityAboutAppBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutAppActivity::class.java))
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityAboutAppBinding {
        return ActivityAboutAppBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.apply {
            // The same version literal is repeated in the long-press handler below, so both must
            // be changed together.
            tvAppVersion.text = "2.1.8"
            rlPrivacyPolicyAgreement.setOnClickListener {
                WebRouter.startWebView(this@AboutAppActivity, getString(R.string.privacy_policy), BaseHost.webHost() + "/privacyPolicy")
            }
            rlUserProtocol.setOnClickListener {
                WebRouter.startWebView(this@AboutAppActivity, getString(R.string.user_protocol), BaseHost.webHost() + "/userAgreement")
            }
            // Returning true consumes the long press so no click follows. When no user is logged
            // in, the label stays as set above.
            tvAppName.setOnLongClickListener {
                if (UserManager.instance.isLogin) {
                    tvAppVersion.text = "2.1.8" + "(${UserManager.instance.getUserId()})"
                }
                true
            }

            // Consumes the long press on the logo and has no other effect.
            ivLogo.setOnLongClickListener {
                true
            }

            tvGo.setOnClickListener {
                val text = etContent.text.toString()
                if (TextUtils.isEmpty(text)) {
                    showToast("你没有输入东西，跳个鬼👻啊")
                } else {
                    // The typed text is passed unchanged as the address, with an empty title. For
                    // example, any text containing "fullscreen" passes true as the last argument,
                    // and any other text passes false.
                    WebRouter.startWebView(this@AboutAppActivity, "", text, text.contains("fullscreen"))
                }
            }
        }

    }

}
