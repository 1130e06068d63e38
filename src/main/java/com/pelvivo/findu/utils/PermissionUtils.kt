/*
 * Checks and requests Android runtime and special permissions: location, background location,
 * usage access, notifications and activity recognition. Background location and activity
 * recognition are checked only from API 29 (Q), and the notification permission only from API 33
 * (TIRAMISU). checkForegroundPermission and syncPermissionStatus compare each check with the value
 * stored in MMKV, write it only when it differs, and log each change through AppUtils.setLog.
 * syncPermissionStatus calls checkForegroundPermission, so one sync can update both the boolean
 * location key and the "1"/"0" string key.
 */
package com.pelvivo.findu.utils

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.pelvivo.findu.MyApp

import java.util.Locale

/**
 * --------------------------------------------------------------------------
 * 系统权限管理帮助工具类。提供定位、使用情况访问、通知、运动识别等权限的检查、申请及跳转辅助方法。
 * --------------------------------------------------------------------------
 */
object PermissionUtils {

    /**
     * 检查前台定位权限（精确定位和粗略定位）是否均已成功被用户分配。
     * 自动将最新的检测结果存储在 MMKV 中，同步更新日志。
     */
    fun checkForegroundPermission(context: Context): Boolean {
        // Both fine and coarse location must be granted, so a user who grants only approximate
        // location gets false here.
        val foregroundGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

        // A missing key reads as false, as MainActivity and BaiduProvider read it, so on first run
        // a granted permission is written too.
        val lastStatus =
            MMKVUtil.getInstance().getBoolean("KEY_LOCATION_PERMISSION_BASE_SETTING", false)
        // Writing and logging only on a change keeps repeated checks from filling the log.
        if (lastStatus != foregroundGranted) {
            MMKVUtil.getInstance().putBoolean(
                "KEY_LOCATION_PERMISSION_BASE_SETTING",
                foregroundGranted
            )
            AppUtils.setLog("PermissionUtils: 更新基础定位权限标记 -> $foregroundGranted")
        }
        return foregroundGranted
    }

    /**
     * 检查后台定位权限。Android 10 (API 29) 及以上版本需要单独授权。
     * @return 若版本低于 Android 10 或已获得后台定位权限则返回 true
     */
    fun checkBackgroundLocationPermission(context: Context): Boolean {
        // Android 10 (API 29) 之前的版本没有独立的后台定位权限，直接视为可用。
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below API 29 a foreground grant already covers background use, so true is returned
            // whatever the foreground state is.
            true
        } else {
            // Android 10 (API 29)+ 需要使用独立的后台定位运行时权限。
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 在 Android 10 及以上设备上请求后台定位权限。
     */
    fun openBackgroundPermission(context: Activity, requestCode: Int) {
        // Below API 29 nothing is requested, so the Activity never receives a permission result
        // for this requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(
                context,
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                requestCode
            )
        }
    }

    /**
     * 后台定位额外的说明弹窗展示函数。引导用户跳转至系统应用详情设置页授权。
     */
    fun showPermissionRationaleDialog(context: Context) {
        // The dialog does not request the permission itself; it only opens the app's settings
        // page, so the caller has to check the grant again afterwards.
        AlertDialog.Builder(context)
            .setTitle("需要后台定位权限")
            .setMessage("此功能需要持续访问您的位置，以提供运动轨迹记录服务。")
            .setPositiveButton("去授权") { _, _ ->
                AppUtils.goApplicationDetailsSettings(context)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 检查是否已获得 UsageStats（查看应用使用情况）权限。
     */
    fun hasUsageStatsPermission(context: Context): Boolean {
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // On API 29+ the unsafeCheckOpNoThrow name is used; older versions only have
        // checkOpNoThrow, which became deprecated at API 29.
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOpsManager.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                context.packageName
            )
        } else {
            appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                context.packageName
            )
        }
        // Only MODE_ALLOWED counts as granted; MODE_DEFAULT, MODE_IGNORED and the other modes all
        // return false.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * 打开使用情况访问权限设置界面（三星设备不携带包名）。
     */
    fun openUsageAccessSettings(context: Context) {
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)

        // Samsung devices get the generic usage-access list; other devices get a package Uri that
        // opens this app's entry directly.
        if (Build.MANUFACTURER.lowercase(Locale.ROOT).contains("samsung")) {
            intent.setData(null)
        } else {
            val uri = Uri.parse("package:" + context.packageName)
            intent.setData(uri)
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // If no screen handles the package-specific intent, the launch is retried without data to
        // show the generic list; a second failure is swallowed and nothing is shown.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            intent.setData(null)

            try {
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 检查应用全局通知权限开关是否已允许。
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        // On Android 13+ notifications are a runtime permission; below that, the app-level
        // notification switch decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 检测运动识别权限（Android 10 及以上）和通知权限（Android 13 及以上）是否均已获得。
     */
    fun hasRecognitionPermissions(): Boolean {
        // The application context is used, so this can be called without an Activity.
        val client = MyApp.getInstance()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    client.applicationContext,
                    Manifest.permission.ACTIVITY_RECOGNITION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    client.applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }

        // Reached only when every version-gated check passed; below API 29 no check runs at all,
        // so the result is always true there.
        return true
    }

    /**
     * 重新检查当前的权限状态，并将有变化的结果同步到 MMKV 中。
     */
    fun syncPermissionStatus(context: Context) {
        val mmkv = MMKVUtil.getInstance()

        // 1. 同步前台定位授权状态
        val isLoc = checkForegroundPermission(context)
        // Stored as the strings "1"/"0" under a different key from the boolean that
        // checkForegroundPermission writes.
        val newLocVal = if (isLoc) "1" else "0"
        if (mmkv.getString("KEY_LOCATION_ENABLED") != newLocVal) {
            mmkv.putString("KEY_LOCATION_ENABLED", newLocVal)
            AppUtils.setLog("PermissionUtils: 同步定位权限状态 -> $newLocVal")
        }

        // 2. 同步运动识别授权状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Below API 29 SPORT_PERMISSION is neither read nor written, so it keeps whatever
            // value it had before.
            val isSport = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED
            val newSportVal = if (isSport) "1" else "0"
            if (mmkv.getString("SPORT_PERMISSION") != newSportVal) {
                mmkv.putString("SPORT_PERMISSION", newSportVal)
                AppUtils.setLog("PermissionUtils: 同步运动权限状态 -> $newSportVal")
            }
        }

        // 3. 同步通知权限状态
        val isNoti = areNotificationsEnabled(MyApp.getInstance())
        // The notification state is read through MyApp's instance rather than the context
        // argument.
        val newNotiVal = if (isNoti) "1" else "0"
        if (mmkv.getString("NOTIFICATION_PERMISSION") != newNotiVal) {
            mmkv.putString("NOTIFICATION_PERMISSION", newNotiVal)
            AppUtils.setLog("PermissionUtils: 同步通知权限状态 -> $newNotiVal")
        }
    }
}
