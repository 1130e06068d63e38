/*
 * Settings screen that opens account cancellation and about pages and runs the logout flow.
 * Tapping logout shows a loading dialog, records the logout action with a device name, and asks
 * SettingViewModel to log out. The result observed in initData then tears down local state in a
 * fixed order: mark logged out, dismiss loading, signal ZdnService, drop the push alias, broadcast
 * the logout event, clear the user, open login, cancel the usage-stats worker and finish. initView
 * must assign the view model before initData runs.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.databinding.ActivitySettingBinding
import com.pelvivo.findu.enums.UserAction
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.manager.WorkerManagerUtils
import com.pelvivo.findu.model.UserLogoutEvent
import com.pelvivo.findu.service.ZdnService
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.JPushAliasUtil
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.RxBus
import com.pelvivo.findu.utils.UploadDataUtils
import com.pelvivo.findu.viewmodels.SettingViewModel

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Null until initView creates it; initData reaches it through safe calls, so if it is still
     * null there, no logout observer is registered.
     */
    private var viewModel: SettingViewModel? = null

    override fun initViewBinding(inflater: LayoutInflater): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {

        viewModel = ViewModelProvider(this)[SettingViewModel::class.java]

        binding.appVersion.text = "v2.1.8"

        findViewById<View>(R.id.rl_del_account).setOnClickListener {
            CancelAccountActivity.start(this)
        }
        findViewById<View>(R.id.rl_about_app).setOnClickListener {
            AboutAppActivity.start(this)
        }

        findViewById<View>(R.id.tv_logout).setOnClickListener {
            // The dialog stays up until a logout result reaches the observer in initData, which
            // dismisses it.
            LoadingUtil.getInstance().show(this)
            UploadDataUtils.recordWork(
                UserAction.LOGOUT,
                "检测到此账号在${getDeviceModel()}上退出"
            )

            viewModel!!.userLogout()

        }


    }

    override fun initData() {
        // Runs on each emitted result; the value is ignored, so any emission is handled as a
        // completed logout.
        viewModel?.getLogoutResult()?.observe(this) {
            Constanst.isLogout = true
            LoadingUtil.getInstance().dismiss()

            // 先关闭 service
            stopService()
            // 退出时删除别名
            JPushAliasUtil.deleteAlias(UserManager.getInstance().userId)

            RxBus.send(UserLogoutEvent(success = true))
            // Runs after the alias deletion above, which has already read userId from this same
            // instance.
            UserManager.getInstance().logout()

            LoginActivity.start(this)

            AppUtils.setLog("开发跟踪异常日志： cancelUsageStatsWorker")
            WorkerManagerUtils.cancelUsageStatsWorker()

            finish()
        }
    }

    /**
     * Rather than calling the framework stopService, this starts ZdnService with a logout action,
     * so the service receives the request through its own start handling.
     */
    private fun stopService() {
        val intent = Intent(this, ZdnService::class.java)
        intent.action = "com.pelvivo.findu.action.LOGOUT"
        startService(intent)
    }

    /**
     * 获取设备名称
     */
    private fun getDeviceModel(): String {
        // Reads the map string stored under DEVICE_MODELS and looks up the current Build.MODEL;
        // runCatching turns a parse failure or a non-string value (the cast throws) into null.
        var model = runCatching {
            AppUtils.parseMapString(MMKVUtil.getInstance().getString("DEVICE_MODELS"))?.get(Build.MODEL) as String?
        }.getOrNull()
        // An empty or unknown model falls back to a generic device name for the logout record text.
        if (model.isNullOrEmpty()) {
            model = "Android设备"
        }
        return model
    }
}
