package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivitySystemPermissionSettingBinding
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.PermissionUtils

/**
 * 系统权限设置：展示定位（始终允许）、通知、运动健康、屏幕使用数据的授权状态，未开启的跳转到对应系统设置页
 */
class SystemPermissionSettingActivity : BaseActivity<ActivitySystemPermissionSettingBinding>(),
    View.OnClickListener {

    override fun initViewBinding(inflater: LayoutInflater): ActivitySystemPermissionSettingBinding =
        ActivitySystemPermissionSettingBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.openLocation.setOnClickListener(this)
        binding.openNotification.setOnClickListener(this)
        binding.openHealthily.setOnClickListener(this)
        binding.goSettingScreenData.setOnClickListener(this)
    }

    /**
     * The states are re-read on every resume, since the user changes them in the system settings
     * and comes back here.
     */
    override fun onResume() {
        super.onResume()
        updateStatus(
            binding.openLocation,
            PermissionUtils.checkForegroundPermission(this) && PermissionUtils.checkBackgroundLocationPermission(this)
        )
        updateStatus(binding.openNotification, PermissionUtils.areNotificationsEnabled(this))
        updateStatus(binding.openHealthily, PermissionUtils.hasRecognitionPermissions())
        updateStatus(binding.goSettingScreenData, PermissionUtils.hasUsageStatsPermission(this))
    }

    /**
     * 已开启：灰色不可点；未开启：可点击去开启
     */
    private fun updateStatus(textView: TextView, isOpen: Boolean) {
        if (isOpen) {
            textView.text = getString(R.string.opened)
            textView.setTextColor(ContextCompat.getColor(this, R.color.c_b3b3b3))
            textView.setBackgroundResource(R.drawable.bg_ripple_grey_raduis_24)
            textView.isEnabled = false
        } else {
            textView.text = getString(R.string.go_open)
            textView.setTextColor(ContextCompat.getColor(this, R.color.white))
            textView.setBackgroundResource(R.drawable.bg_ripple_blue_raduis_24)
            textView.isEnabled = true
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.open_location, R.id.open_healthily -> {
                AppUtils.goApplicationDetailsSettings(this)
            }

            R.id.open_notification -> {
                JPushInterface.goToAppNotificationSettings(MyApp.getInstance())
            }

            R.id.go_setting_screen_data -> {
                PermissionUtils.openUsageAccessSettings(this)
            }
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SystemPermissionSettingActivity::class.java))
        }
    }
}
