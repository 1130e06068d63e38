/*
 * Walks the user through granting location access, first foreground and then background, and
 * afterwards starts the tracking service and moves to the next setup screen. A brand-specific set
 * of instruction images is chosen once from the device manufacturer when the view is built.
 * Tapping the settings button asks for fine and coarse location together, and the result comes
 * back to onRequestPermissionsResult. On Android Q and later a successful grant leads to a second
 * request, for background location. Only after the last grant does startServiceAndNext run, which
 * finishes this screen; the skip button instead jumps to MainActivity.
 */
package com.pelvivo.findu.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivityPermissionGuideBinding
import com.pelvivo.findu.service.ZdnService
import com.pelvivo.findu.utils.PermissionDialogUtils
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.ServiceStateUtils
import java.util.Locale

/**
 * Clicks from both buttons go to the single onClick override, which tells them apart by view id.
 */
class PermissionGuideActivity : BaseActivity<ActivityPermissionGuideBinding>(),
    View.OnClickListener {
    companion object {
        /**
         * These codes let onRequestPermissionsResult tell the two requests apart, so the two
         * values must stay different.
         */
        private const val REQUEST_LOCATION_PERMISSION_CODE = 1
        private const val REQUEST_BACKGROUND_LOCATION_PERMISSION_CODE = 2

        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PermissionGuideActivity::class.java))
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityPermissionGuideBinding {
        return ActivityPermissionGuideBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initPermissionGuideImage()
        binding.goSetting.setOnClickListener(this)
        binding.tvJump.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.go_setting -> {
                requestLocationPermission()
            }

            R.id.tv_jump -> {
                // Finishing here means Back from MainActivity does not return to the guide.
                MainActivity.start(this)
                finish()
            }
        }
    }


    private fun initPermissionGuideImage() {
        // Locale.ROOT keeps the lowercasing independent of the device language. For example,
        // "Redmi" becomes "redmi" and takes the first branch.
        val normalizedManufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        when (normalizedManufacturer) {
            "xiaomi", "redmi" -> {
                binding.ivPermissionFirst.setImageResource(R.drawable.loc_permission_first_xiaomi)
                binding.ivPermissionSecond.setImageResource(R.drawable.loc_permission_second_xiaomi)
                // Brand layouts use two images, so the third is hidden. The fallback branch sets
                // it back to VISIBLE itself.
                binding.ivPermissionThird.visibility = View.GONE
            }

            "oneplus", "oppo" -> {
                binding.ivPermissionFirst.setImageResource(R.drawable.loc_permission_first_oppo)
                binding.ivPermissionSecond.setImageResource(R.drawable.loc_permission_second_oppo)
                binding.ivPermissionThird.visibility = View.GONE
            }

            "samsung" -> {
                binding.ivPermissionFirst.setImageResource(R.drawable.loc_permission_first_samsung)
                binding.ivPermissionSecond.setImageResource(R.drawable.loc_permission_second_samsung)
                binding.ivPermissionThird.visibility = View.GONE
            }

            "vivo" -> {
                binding.ivPermissionFirst.setImageResource(R.drawable.loc_permission_first_vivo)
                binding.ivPermissionSecond.setImageResource(R.drawable.loc_permission_second_vivo)
                binding.ivPermissionThird.visibility = View.GONE
            }

            else -> {
                binding.ivPermissionFirst.setImageResource(R.drawable.loc_permission_guide_first)
                binding.ivPermissionSecond.setImageResource(R.drawable.loc_permission_guide_second)
                binding.ivPermissionThird.setImageResource(R.drawable.loc_permission_guide_third)
                binding.ivPermissionThird.visibility = View.VISIBLE
            }
        }
    }

    private fun requestLocationPermission() {
        // Both location permissions are asked for in one system dialog. The answer arrives in
        // onRequestPermissionsResult under code 1.
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), REQUEST_LOCATION_PERMISSION_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION_CODE -> {
                // Only grantResults[0] is checked, and that is fine location because it comes
                // first in the request array. If the user grants only approximate location, [0] is
                // denied and the else branch runs. An empty array means the request was
                // interrupted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.syncPermissionStatus(this)
                    // 前台位置权限已获取，接着请求后台位置权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Background location has to be asked for separately once foreground
                        // access is held. Below Q there is no separate background permission, so
                        // the flow goes straight on.
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                            REQUEST_BACKGROUND_LOCATION_PERMISSION_CODE
                        )
                    } else {
                        startServiceAndNext()
                    }
                } else {
                    // The coarse rationale check decides first: if it is true, the rationale
                    // dialog is shown. If neither permission wants a rationale, the denial is
                    // treated as permanent and the settings dialog is shown. If only fine location
                    // wants a rationale, nothing is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {
                        PermissionUtils.showPermissionRationaleDialog(this)
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        openAppSettings()
                    }
                }
            }

            // A denial here matches no branch, so the user stays on this screen and can tap again.
            REQUEST_BACKGROUND_LOCATION_PERMISSION_CODE -> {
                // 后台位置权限请求结果返回
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 后台位置权限已获取，继续执行相关操作
                    PermissionUtils.syncPermissionStatus(this)
                    startServiceAndNext()
                }
            }
        }
    }

    private fun startServiceAndNext() {
        // The running check keeps a second start request from going to a service that is already
        // running. A service started through startForegroundService must call startForeground soon
        // after it starts.
        if (!ServiceStateUtils.isServiceRunning(
                MyApp.getInstance().applicationContext, ZdnService::class.java
            )
        ) {
            ContextCompat.startForegroundService(
                this, Intent(
                    this, ZdnService::class.java
                )
            )
        }
        // This screen is finished so that Back from the next step skips the location guide.
        PermissionOtherActivity.start(this)
        finish()
    }


    private fun openAppSettings() {
        // Passes the location title and body strings to PermissionDialogUtils, with null as the
        // last argument.
        PermissionDialogUtils.showPermissionDialog(this,
            getString(R.string.permission_location_title),
            getString(R.string.permission_location_content),
            null
        )
    }
}
