package com.pelvivo.findu.manager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.pelvivo.findu.utils.BaiduLocationUtils
import com.pelvivo.findu.utils.UserBaiduLocationUtils

/**
 * 定时上报（WorkerManagerUtils.enqueueUniquePeriodicWork）：
 * 上传还没传完的轨迹点，WebSocket 断开时重连，并把自己当前的状态发给好友。
 */
class PeriodicUploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        if (!UserManager.getInstance().isLogin) return Result.success()
        BaiduLocationUtils.uploadTrip()
        if (!WebSocketManager.isConnected()) {
            WebSocketManager.resetConnect()
        }
        UserBaiduLocationUtils.sendMessageToFriend()
        return Result.success()
    }
}
