/*
 * Entry screen that gates the app on privacy consent, then routes to login or the main screen.
 * With consent already stored, it makes sure a logged-in user has ZdnService running and the
 * WebSocket connected, then starts a short countdown. Without consent, a non-cancelable dialog
 * either initializes the consent-bound SDKs and starts the countdown, or closes the app. The
 * countdown, the skip button and nextPage share countDownTimer, and nextPage cancels it first so
 * that only one navigation fires. Log files from other days are deleted on an IO thread at each
 * launch.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.common.BaiduMapSDKException
import com.tencent.bugly.crashreport.CrashReport
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivitySplashBinding
import com.pelvivo.findu.fragment.PrivacyPolicyDialogFragment
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.manager.WebSocketManager
import com.pelvivo.findu.model.BaseEvent
import com.pelvivo.findu.service.ZdnService
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.ServiceStateUtils

import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity<ActivitySplashBinding>(), View.OnClickListener {

    /**
     * Set by delayNext and cancelled by nextPage and onDestroy; stays null while the consent
     * dialog is unanswered.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this activity is not the root of its task, it finishes itself at once.
        if (!isTaskRoot) {
            finish()
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (MMKVUtil.getInstance().getBoolean("AGREE_PRIVACY_POLICY")) {

            if (UserManager.getInstance().isLogin()) {

                // Either check is enough to treat the service as alive; it is started as a
                // foreground service only when both report it stopped.
                val serviceSurvive = ZdnService.isServiceRunning() || ServiceStateUtils.isServiceRunning(
                    MyApp.getInstance().applicationContext, ZdnService::class.java
                )

                if (!serviceSurvive) {
                    ContextCompat.startForegroundService(
                        this@SplashActivity,
                        Intent(this@SplashActivity, ZdnService::class.java)
                    )
                }

                AppUtils.setLog(
                    "SplashActivity 启动 serviceSurvive = " + serviceSurvive + " websocket connected = " +
                            WebSocketManager.isConnected()
                )

                // Reconnects only when disconnected, so an open socket is not reset on every
                // launch.
                if (!WebSocketManager.isConnected()) {
                    WebSocketManager.resetConnect()
                }
            }

            delayNext()

        } else {
            val privacyPolicyDialogFragment = PrivacyPolicyDialogFragment()
            // Not cancelable, so the user must choose agree or disagree before anything proceeds.
            privacyPolicyDialogFragment.isCancelable = false
            privacyPolicyDialogFragment.callback = object :
                PrivacyPolicyDialogFragment.PrivacyPolicyCallback {
                override fun onAgress() {
                    initOtherSDK()
                    delayNext()
                }

                override fun onDisgree() {
                    // Closes this activity and every activity below it with the same affinity,
                    // ending the app.
                    finishAffinity()
                }

            }
            privacyPolicyDialogFragment.show(supportFragmentManager, PrivacyPolicyDialogFragment::class.java.name)
        }

        binding.tvJump.setOnClickListener(this)
        deleteLog()

    }

    private fun delayNext() {
        // The timer runs 3000 ms with 1000 ms ticks, and integer division floors the remaining
        // time, so 2998 ms shows 2 and 1997 ms shows 1. On reaching 1, the timer is cancelled and
        // nextPage runs, so navigation normally happens about a second before onFinish, which acts
        // only as a backstop.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val remainSeconds = millisUntilFinished / 1000
                binding.tvJump.text = getString(R.string.jump, remainSeconds.toString())
                if (remainSeconds == 1L) {
                    // Cancelling here keeps onFinish from firing and calling nextPage a second
                    // time.
                    countDownTimer?.cancel()
                    nextPage()
                }
            }

            override fun onFinish() {
                nextPage()
            }

        }
        countDownTimer?.start()
    }

    override fun initData() {
        val lastOpenDate = MMKVUtil.getInstance().getString("LAST_OPEN_DATE")
        // Writes today's date in ISO yyyy-MM-dd form only when the stored value is non-null and
        // empty; a missing key or an existing date leaves it unchanged.
        if (lastOpenDate != null && TextUtils.isEmpty(lastOpenDate)) {
            MMKVUtil.getInstance().putString("LAST_OPEN_DATE", LocalDate.now().toString())
        }
    }

    private fun nextPage() {

        // Stops the countdown so a skip tap is not followed by a later tick or onFinish navigating
        // again.
        countDownTimer?.cancel()

        // Logged-out users go to login, and this screen is finished explicitly.
        if (!UserManager.getInstance().isLogin()) {
            LoginActivity.start(this)
            finish()
            return
        }
        val intentMain = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK replaces the whole task with MainActivity, which also removes
        // this activity, so no finish call is needed on this path.
        intentMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intentMain)
    }

    override fun handleEvent(event: BaseEvent?) {

    }

    /**
     * 初始化需要隐私协议通过后初始化的三方SDK
     */
    private fun initOtherSDK() {
        // The Baidu location and map consent flags are set before SDKInitializer.initialize, with
        // BD09LL as the coordinate type. A BaiduMapSDKException is only printed, and the crash and
        // push setup below still run.
        try {
            //处理合规要求
            LocationClient.setAgreePrivacy(true)
            SDKInitializer.setCoordType(CoordType.BD09LL)
            SDKInitializer.setAgreePrivacy(
                MyApp.getInstance().applicationContext,
                true
            )
            SDKInitializer.initialize(MyApp.getInstance().applicationContext)
        } catch (e: BaiduMapSDKException) {
            e.printStackTrace()
        }

        // Crash reporting and push are started here only after the user agrees in the dialog.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)

        // 关闭推送调试日志
        JPushInterface.setDebugMode(false)
        // 初始化推送服务
        JCollectionAuth.setAuth(this, true)

        JPushInterface.init(this)
    }

    override fun onDestroy() {
        // Cancelling prevents a pending tick or onFinish from calling nextPage on a destroyed
        // activity.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_jump -> {
                nextPage()
            }

        }
    }

    private fun deleteLog() {
        // Launched in lifecycleScope so it is cancelled with the activity; the deletion itself
        // moves to Dispatchers.IO to keep file work off the main thread.
        lifecycleScope.launch {
            deleteLogAction()
        }
    }

    private suspend fun deleteLogAction() {
        withContext(Dispatchers.IO) {
            AppUtils.deleteOtherDayLog()
        }
    }

}
