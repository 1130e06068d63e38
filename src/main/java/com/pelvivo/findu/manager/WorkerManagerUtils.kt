package com.pelvivo.findu.manager

import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.pelvivo.findu.BuildConfig
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.MMKVUtil
import java.util.concurrent.TimeUnit

/**
 * WorkManager 定时任务：
 * 登录后的定时上报（PeriodicUploadWorker），以及有使用情况/运动权限时的使用统计上报（UsageStatsWorker）。
 */
object WorkerManagerUtils {

    private const val PERIODIC_UPLOAD_WORK = "PeriodicUploadWork"
    private const val USAGE_STATS_WORK = "UsageStatsWork"

    /**
     * 已排上的定时上报任务的版本；与 BuildConfig.WORK_MANAGER_VERSION 不同时替换旧任务
     */
    private const val KEY_WORK_MANAGER_VERSION = "WORK_MANAGER_VERSION"

    /**
     * 定时上报（每 15 分钟，需联网）；同名任务已存在时保留，版本号变了则替换
     */
    fun enqueueUniquePeriodicWork() {
        val version = BuildConfig.WORK_MANAGER_VERSION
        val policy = if (MMKVUtil.getInstance().getString(KEY_WORK_MANAGER_VERSION) == version) {
            ExistingPeriodicWorkPolicy.KEEP
        } else {
            ExistingPeriodicWorkPolicy.REPLACE
        }
        val request = PeriodicWorkRequest.Builder(PeriodicUploadWorker::class.java, 15, TimeUnit.MINUTES)
            .setConstraints(networkConstraints())
            .build()
        workManager()
            .enqueueUniquePeriodicWork(PERIODIC_UPLOAD_WORK, policy, request)
        MMKVUtil.getInstance().putString(KEY_WORK_MANAGER_VERSION, version)
        AppUtils.setLog("WorkerManagerUtils: enqueueUniquePeriodicWork $policy")
    }

    /**
     * 使用统计上报（每 15 分钟，需联网）；已排上时不重复
     */
    fun scheduleUsageStatsWorker() {
        val request = PeriodicWorkRequest.Builder(UsageStatsWorker::class.java, 15, TimeUnit.MINUTES)
            .setConstraints(networkConstraints())
            .build()
        workManager()
            .enqueueUniquePeriodicWork(USAGE_STATS_WORK, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    fun cancelUsageStatsWorker() {
        workManager().cancelUniqueWork(USAGE_STATS_WORK)
    }

    /**
     * 通常由清单里的 androidx.startup InitializationProvider 初始化；
     * 没有初始化时（例如 Robolectric 不创建清单里的 ContentProvider）在这里按默认配置初始化
     */
    @Synchronized
    private fun workManager(): WorkManager {
        val context = MyApp.getInstance()
        return try {
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(context, Configuration.Builder().build())
            WorkManager.getInstance(context)
        }
    }

    private fun networkConstraints(): Constraints {
        return Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
}
