package com.pelvivo.findu.service

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.pelvivo.findu.ApiCompatHelper
import com.pelvivo.findu.R
import com.pelvivo.findu.activity.SplashActivity
import com.pelvivo.findu.manager.WebSocketManager
import com.pelvivo.findu.receiver.BatteryLevelReceiver
import com.pelvivo.findu.receiver.ScreenStateReceiver
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.BaiduLocationUtils
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.StepCounterPersistence

/**
 * 常驻前台服务：后台定位（BaiduLocationUtils）、WebSocket 连接、计步（StepCounterPersistence），
 * 并在运行时注册锁屏/亮屏和电量广播（这两类广播不能在清单里静态注册）。
 * Action：ACTION_ACTIVITY_RECOGNITION 开始计步；ACTION_LOGOUT 停止全部工作并结束服务。
 */
class ZdnService : Service() {

    companion object {
        const val ACTION_ACTIVITY_RECOGNITION = "com.pelvivo.findu.action.ACTIVITY_RECOGNITION"
        const val ACTION_LOGOUT = "com.pelvivo.findu.action.LOGOUT"

        private const val CHANNEL_ID = "findu_service"
        private const val NOTIFICATION_ID = 1001

        @Volatile
        private var running = false

        /**
         * 服务是否在本进程中运行
         */
        @JvmStatic
        fun isServiceRunning(): Boolean = running
    }

    private var screenStateReceiver: ScreenStateReceiver? = null
    private var batteryLevelReceiver: BatteryLevelReceiver? = null
    private var stepListener: SensorEventListener? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_LOGOUT) {
            AppUtils.setLog("ZdnService: 退出登录，停止服务")
            stopSelf()
            return START_NOT_STICKY
        }
        // startForegroundService 之后每次都要尽快进入前台
        startForegroundNotification()
        startTracking()
        if (intent?.action == ACTION_ACTIVITY_RECOGNITION) {
            startStepCounter()
        }
        return START_STICKY
    }

    override fun onDestroy() {
        running = false
        stopTracking()
        super.onDestroy()
    }

    /**
     * 注册广播、开始定位、连接 WebSocket；已有运动权限时同时计步。可重复调用
     */
    private fun startTracking() {
        registerReceivers()
        BaiduLocationUtils.startLocation(this)
        if (!WebSocketManager.isConnected()) {
            WebSocketManager.connect()
        }
        if (PermissionUtils.hasRecognitionPermissions()) {
            startStepCounter()
        }
    }

    private fun stopTracking() {
        unregisterReceivers()
        stopStepCounter()
        BaiduLocationUtils.stopLocation()
        WebSocketManager.close()
    }

    private fun registerReceivers() {
        if (screenStateReceiver == null) {
            // 定位权限恢复后重新开始定位
            val receiver = ScreenStateReceiver { BaiduLocationUtils.startLocation(applicationContext, true) }
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            registerSystemReceiver(receiver, filter)
            screenStateReceiver = receiver
        }
        if (batteryLevelReceiver == null) {
            val receiver = BatteryLevelReceiver()
            registerSystemReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            batteryLevelReceiver = receiver
        }
    }

    /**
     * 只收系统广播，Android 13 起标明不导出
     */
    private fun registerSystemReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    private fun unregisterReceivers() {
        screenStateReceiver?.let { unregisterReceiver(it) }
        screenStateReceiver = null
        batteryLevelReceiver?.let { unregisterReceiver(it) }
        batteryLevelReceiver = null
    }

    /**
     * 监听计步传感器（开机以来的累计步数），换算成今天的步数保存
     */
    private fun startStepCounter() {
        if (stepListener != null) return
        if (!PermissionUtils.hasRecognitionPermissions()) return
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        if (sensor == null) {
            AppUtils.setLog("ZdnService: 没有计步传感器")
            return
        }
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                val value = event?.values?.firstOrNull() ?: return
                onStepCounterChanged(value)
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            }
        }
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        stepListener = listener
    }

    private fun stopStepCounter() {
        val listener = stepListener ?: return
        (getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.unregisterListener(listener)
        stepListener = null
    }

    /**
     * 新的一天从 0 开始；传感器读数变小说明重启过，读数本身就是重启后的步数
     */
    private fun onStepCounterChanged(sensorValue: Float) {
        val today = StepCounterPersistence.getCurrentDate()
        val lastValue = StepCounterPersistence.getLastSensorValue()
        val todaySteps = StepCounterPersistence.getTodayTotalSteps()
        val newSteps = when {
            StepCounterPersistence.getLastSavedDate() != today -> 0f
            sensorValue < lastValue -> todaySteps + sensorValue
            else -> todaySteps + (sensorValue - lastValue)
        }
        StepCounterPersistence.saveState(newSteps, sensorValue, today)
    }

    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = ApiCompatHelper.createNotificationChannel(
                CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW
            )
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        val contentIntent = PendingIntent.getActivity(
            this, 0, Intent(this, SplashActivity::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.app_logo)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("正在为你和好友共享位置")
            .setContentIntent(contentIntent)
            .setOngoing(true)
            .build()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    ApiCompatHelper.startForeground(this, NOTIFICATION_ID, notification, foregroundServiceType())
                } catch (e: SecurityException) {
                    // 后台启动时不能用定位类型（没有后台定位权限），退回数据同步类型
                    ApiCompatHelper.startForeground(
                        this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                }
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        } catch (e: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ApiCompatHelper.isForegroundServiceStartNotAllowed(e)) {
                AppUtils.setLog("ZdnService: 不允许从后台启动前台服务")
            } else {
                AppUtils.setLog("ZdnService: startForeground 失败 ${e.message}")
            }
        }
    }

    /**
     * 有定位权限用定位类型，Android 14 起计步再加健康类型；都没有时用数据同步类型
     */
    private fun foregroundServiceType(): Int {
        var type = 0
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            type = type or ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            type = type or ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH
        }
        if (type == 0) {
            type = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        }
        return type
    }
}
