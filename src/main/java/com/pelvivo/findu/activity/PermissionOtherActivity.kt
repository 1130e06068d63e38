/*
 * Second setup screen, which shows the state of notification permission and battery optimization
 * and links to brand-specific help. initView picks a logo, a label and a tutorial key from the
 * manufacturer. onResume rereads both states each time, because the user changes them in system
 * settings and then comes back. Changes in the notification state are saved in MMKV and reported
 * once per change. The finish button opens a confirmation dialog that is given the current battery
 * state, the manufacturer and the tutorial key.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.databinding.ActivityOtherPermissionBinding
import com.pelvivo.findu.enums.UserAction
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.StatusBarUtil
import com.pelvivo.findu.utils.UploadDataUtils
import com.pelvivo.findu.utils.WebRouter
import com.pelvivo.findu.views.dialog.PermissionConfirmationDialog
import java.util.Locale

class PermissionOtherActivity : BaseActivity<ActivityOtherPermissionBinding>(),
    View.OnClickListener {
    /**
     * This key is empty for unrecognised manufacturers. That picks the general tutorial URL
     * instead of the per-device page, and the value is also passed to the confirmation dialog.
     */
    private var tutorialParmas : String = ""
    /**
     * Stored by checkIgnoreBatteryOptimizations on each resume and read when the dialog is built,
     * so it reflects the last resume.
     */
    private var batteryOptimizationIsOpen: Boolean = false
    /**
     * Stays empty until initView runs initBrandLogo.
     */
    private var manufacturer: String = ""
    override fun initViewBinding(inflater: LayoutInflater): ActivityOtherPermissionBinding {
        return ActivityOtherPermissionBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setColorNoTranslucent(this,
            android.R.color.transparent)
        initBrandLogo()
        binding.llNotificationStatus.setOnClickListener(this)
        binding.llBrandPermissionGuide.setOnClickListener(this)
        binding.tvSettingDone.setOnClickListener(this)
        binding.llFangxiumianStatus.setOnClickListener(this)
        binding.llAllowBackgroundOperation.setOnClickListener(this)
        binding.tvJump.setOnClickListener(this)
    }

    private fun initBrandLogo() {
        val normalizedManufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        // The lowercased value is what gets passed on. For example, "OnePlus" becomes "oneplus"
        // and shares the OPPO branch.
        this.manufacturer = normalizedManufacturer
        when (normalizedManufacturer) {
            "xiaomi", "redmi" -> {
                // This string later becomes the equipment query value of the tutorial URL.
                tutorialParmas = "小米"
                binding.ivBrandLogo.setImageResource(R.drawable.logo_mi)
                binding.tvBrandPermissionGuide.text =
                    getString(R.string.brand_permission_guide, getString(R.string.brand_xiaomi))
            }

            "huawei" -> {
                tutorialParmas = "华为"
                binding.ivBrandLogo.setImageResource(R.drawable.logo_huawei)
                binding.tvBrandPermissionGuide.text =
                    getString(R.string.brand_permission_guide, getString(R.string.brand_huawei))
            }

            "honor" -> {
                tutorialParmas = "荣耀"
                binding.ivBrandLogo.setImageResource(R.drawable.logo_honor)
                binding.tvBrandPermissionGuide.text =
                    getString(R.string.brand_permission_guide, getString(R.string.brand_honor))
            }

            "oneplus", "oppo" -> {
                tutorialParmas = "OPPO"
                binding.ivBrandLogo.setImageResource(R.drawable.logo_oppo)
                binding.tvBrandPermissionGuide.text =
                    getString(R.string.brand_permission_guide, getString(R.string.brand_oppo))
            }

            "samsung" -> {
                tutorialParmas = "三星"
                binding.ivBrandLogo.setImageResource(R.drawable.logo_samsung)
                binding.tvBrandPermissionGuide.text =
                    getString(R.string.brand_permission_guide, getString(R.string.brand_samsung))
            }

            "vivo" -> {
                tutorialParmas = "VIVO"
                binding.ivBrandLogo.setImageResource(R.drawable.logo_vivo)
                binding.tvBrandPermissionGuide.text =
                    getString(R.string.brand_permission_guide, getString(R.string.brand_vivo))
            }

            else -> {
                // tutorialParmas is not set here, so it stays empty and the guide row opens the
                // general tutorial.
                binding.ivBrandLogo.setImageResource(R.drawable.logo_android)
                binding.tvBrandPermissionGuide.text =
                    getString(R.string.my_page_location_guide)
            }
        }
    }

    private fun checkIgnoreBatteryOptimizations() {
        // When AppUtils returns true, the row is shown as done: grey, labelled done and made
        // non-interactive. When it returns false, the row stays an active blue button.
        batteryOptimizationIsOpen = AppUtils.isBatteryOptimizationEnabled(MyApp.getInstance())
        //没有开启的话可以去开启
        if (batteryOptimizationIsOpen) {
            binding.llFangxiumianStatus.setBackgroundResource(R.drawable.bg_ripple_grey_raduis_24)
            binding.tvFangxiumianStatus.setTextColor(ContextCompat.getColor(this, R.color.c_b3b3b3))
            binding.tvFangxiumianStatus.text = getString(R.string.done)
            binding.llFangxiumianStatus.isEnabled = false
            binding.llFangxiumianStatus.isFocusable = false
            binding.llFangxiumianStatus.isClickable = false
            binding.ivFangxiumianArrow.visibility = View.GONE
        } else {
            binding.llFangxiumianStatus.setBackgroundResource(R.drawable.bg_ripple_blue_raduis_24)
            binding.tvFangxiumianStatus.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tvFangxiumianStatus.text = getString(R.string.go_setting)
            // All three flags are set back because a later resume can change the result in either
            // direction.
            binding.llFangxiumianStatus.isEnabled = true
            binding.llFangxiumianStatus.isClickable = true
            binding.llFangxiumianStatus.isFocusable = true
            binding.ivFangxiumianArrow.visibility = View.VISIBLE
        }
    }

    private fun checkNotification() {
        val areNotificationsEnabled = PermissionUtils.areNotificationsEnabled(this)
        // This if-expression styles the row as side effects and yields the label text. Unlike the
        // battery row, it does not change clickability.
        binding.tvNotificationStatus.text = if (areNotificationsEnabled) {
            binding.llNotificationStatus.isEnabled = false
            binding.ivNotificationArrow.visibility = View.GONE
            binding.tvNotificationStatus.setTextColor(
                ContextCompat.getColor(
                    this, R.color.c_b3b3b3
                )
            )
            binding.llNotificationStatus.setBackgroundResource(R.drawable.bg_ripple_grey_raduis_24)
            getString(R.string.done)
        } else {
            binding.ivNotificationArrow.visibility = View.VISIBLE
            binding.llNotificationStatus.isEnabled = true
            binding.tvNotificationStatus.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.llNotificationStatus.setBackgroundResource(R.drawable.bg_ripple_blue_raduis_24)
            getString(R.string.go_open)
        }

        // A stored "1" means the enabled state has already been reported. For example, the first
        // resume with notifications on and no flag writes "1" and reports opening. A later resume
        // with them off writes "0" and reports closing. Resumes without a change report nothing,
        // and an absent flag with notifications off records nothing.
        val hasShow = MMKVUtil.getInstance().getString("NOTIFICATION_PERMISSION") == "1"
        if (!hasShow && areNotificationsEnabled) {
            MMKVUtil.getInstance().putString("NOTIFICATION_PERMISSION", "1")
            //用户操作上报
            UploadDataUtils.recordWork(UserAction.PERMISSION_OPEN, "通知权限已开启")
        } else if (hasShow && !areNotificationsEnabled) {
            MMKVUtil.getInstance().putString("NOTIFICATION_PERMISSION", "0")
            //用户操作上报
            UploadDataUtils.recordWork(UserAction.PERMISSION_CLOSE, "通知权限已关闭")
        }
    }


    override fun onResume() {
        super.onResume()
        checkNotification()
        // Both checks run on every resume, so rows refresh after the user comes back from
        // settings.
        checkIgnoreBatteryOptimizations()
    }

    override fun onBackPressedHandled() {

    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_notification_status -> {
                JPushInterface.goToAppNotificationSettings(MyApp.getInstance())
            }

            R.id.ll_allow_background_operation -> {
                // The manufacturer is passed along so the next screen can show device-specific
                // steps.
                AllowBackendOperationActivity.start(this, manufacturer = manufacturer)
            }

            R.id.ll_fangxiumian_status -> {
                // The result shows up through checkIgnoreBatteryOptimizations on the next
                // onResume.
                AppUtils.requestIgnoreBatteryOptimizations(this)
            }
            R.id.ll_brand_permission_guide -> {
                // An empty key opens the general tutorial with a title. Otherwise the key is
                // appended as equipment, for example a device reporting "vivo" loads
                // /tutorialDetail?equipment=VIVO with an empty title.
                if (TextUtils.isEmpty(tutorialParmas)){
                    WebRouter.startWebView(this,getString(R.string.my_page_location_guide), BaseHost.webHost() + "/positionTutorial")
                }else{
                    WebRouter.startWebView(this,"",BaseHost.webHost() + "/tutorialDetail?equipment=" + tutorialParmas)
                }
            }
            R.id.tv_setting_done -> {
                // The dialog gets the values held at tap time and is tagged with the companion's
                // class name.
                PermissionConfirmationDialog.newInstance(batteryOptimizationIsOpen, manufacturer,tutorialParmas).show(
                    supportFragmentManager,
                    Companion::class.java.name
                )
            }
            R.id.tv_jump -> {
                // Skipping only closes this screen and starts nothing else.
                finish()
            }
        }
    }

    companion object {
        /**
         * Plain launcher with no extras, so the screen reads all of its state from the device
         * itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PermissionOtherActivity::class.java))
        }
    }
}
