package com.pelvivo.findu.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.google.gson.Gson
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack

/**
 * 百度定位：持有 LocationClient（由 ZdnService 启动，首页也会重启一次）。
 * 每个有效定位点都保存为 nowBDLocation 并发到 LiveDataHolder.baiduLocation（首页地图）；
 * 经 TraceProcessor 过滤后的轨迹点转成 GCJ-02 攒批上传 loc/recordTrip，并把新位置发给好友。
 */
object BaiduLocationUtils {

    /**
     * 定位间隔（毫秒）
     */
    private const val SCAN_SPAN = 5000

    /**
     * 攒够这么多点，或距上次上传超过 UPLOAD_INTERVAL，就上传一次
     */
    private const val UPLOAD_BATCH = 10
    private const val UPLOAD_INTERVAL = 60 * 1000L

    /**
     * 上传失败时本地最多保留的点数，超出丢弃最早的
     */
    private const val MAX_PENDING = 5000

    /**
     * 停留判定半径（米），与 TraceProcessor 一致
     */
    private const val STAY_RADIUS = 100.0

    /**
     * 最近一次有效定位（百度坐标 BD-09）；Kotlin 用属性，Java 用 getNowBDLocation()
     */
    @Volatile
    @get:JvmName("nowBDLocationValue")
    var nowBDLocation: BDLocation? = null
        private set

    fun getNowBDLocation(): BDLocation? = nowBDLocation

    /**
     * 在当前位置（STAY_RADIUS 内）已停留的秒数
     */
    @Volatile
    var stayTime: Int = 0
        private set

    private var stayStart: BDLocation? = null
    private var stayStartTime = 0L

    private var locationClient: LocationClient? = null
    private val traceProcessor = TraceProcessor()

    /**
     * 等待上传的轨迹点；只从头部删除已上传的点
     */
    private val pendingTrip = ArrayList<Map<String, Any>>()
    private var uploading = false
    private var lastUploadTime = 0L

    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            onLocation(location)
        }
    }

    /**
     * 开始定位；restart 为 true 时已在定位也重新开始。
     * 没有定位权限时不启动（权限恢复后 ZdnService 会再调用）
     */
    @Synchronized
    fun startLocation(context: Context, restart: Boolean = false) {
        val appContext = context.applicationContext ?: context
        if (!hasLocationPermission(appContext)) {
            AppUtils.setLog("BaiduLocationUtils: 没有定位权限，不启动定位")
            return
        }
        val client = locationClient ?: LocationClient(appContext).also {
            it.setLocOption(buildOption())
            it.registerLocationListener(locationListener)
            locationClient = it
        }
        if (client.isStarted && !restart) return
        traceProcessor.onStartLocation()
        if (client.isStarted) {
            client.restart()
        } else {
            client.start()
        }
    }

    /**
     * 首页打开时重新定位，尽快拿到最新位置
     */
    fun restartLocationByHomePage() {
        startLocation(MyApp.getInstance(), true)
    }

    /**
     * 停止定位；已登录时把剩下的轨迹点传完，已退出登录时丢弃
     */
    @Synchronized
    fun stopLocation() {
        locationClient?.stop()
        if (UserManager.getInstance().isLogin) {
            uploadTrip()
        } else {
            synchronized(pendingTrip) {
                if (!uploading) pendingTrip.clear()
            }
        }
    }

    /**
     * 上传等待中的轨迹点 loc/recordTrip {data: JSON 数组}；同一时间只有一个上传，失败的点留到下次
     */
    fun uploadTrip() {
        if (!UserManager.getInstance().isLogin) return
        val batch: List<Map<String, Any>>
        synchronized(pendingTrip) {
            if (uploading || pendingTrip.isEmpty()) return
            uploading = true
            batch = ArrayList(pendingTrip)
        }
        lastUploadTime = System.currentTimeMillis()
        val params = HashMap<String, Any>()
        params["data"] = Gson().toJson(batch)
        try {
            RxNet.getInstance().post("loc/recordTrip", params, Any::class.java, object : DefaultCallBack<Any>() {
                override fun success(data: Any?) {
                    synchronized(pendingTrip) {
                        val count = minOf(batch.size, pendingTrip.size)
                        pendingTrip.subList(0, count).clear()
                    }
                }

                override fun failed(code: String?, msg: String?) {
                    AppUtils.setLog("BaiduLocationUtils: recordTrip failed $code $msg")
                }

                override fun complete() {
                    synchronized(pendingTrip) { uploading = false }
                }
            })
        } catch (e: Exception) {
            AppUtils.setLog("BaiduLocationUtils: recordTrip error ${e.message}")
            synchronized(pendingTrip) { uploading = false }
        }
    }

    private fun buildOption(): LocationClientOption {
        val option = LocationClientOption()
        option.setCoorType("bd09ll")
        option.setScanSpan(SCAN_SPAN)
        option.setOpenGps(true)
        option.setIsNeedAddress(true)
        return option
    }

    private fun hasLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun onLocation(location: BDLocation?) {
        // 经纬度为 0 的是无效定位
        if (location == null || location.latitude == 0.0 || location.longitude == 0.0) return
        val isFirst = nowBDLocation == null
        nowBDLocation = location
        updateStayTime(location)
        LiveDataHolder.baiduLocation.postValue(location)

        val tracePoint = traceProcessor.process(location)
        if (tracePoint != null) {
            recordTrip(tracePoint)
        }
        // 第一次定位和每个新的轨迹点都告诉好友
        if (isFirst || tracePoint != null) {
            UserBaiduLocationUtils.sendMessageToFriend()
        }
    }

    /**
     * 离开上一个停留点 STAY_RADIUS 以外就重新计时
     */
    private fun updateStayTime(location: BDLocation) {
        val now = System.currentTimeMillis()
        val start = stayStart
        if (start == null || AppUtils.calculateLineDistanceByBaidu(
                start.latitude, start.longitude, location.latitude, location.longitude
            ) > STAY_RADIUS
        ) {
            stayStart = location
            stayStartTime = now
            stayTime = 0
        } else {
            stayTime = ((now - stayStartTime) / 1000).toInt()
        }
        LiveDataHolder.updateStayTime.postValue(stayTime)
    }

    /**
     * 轨迹点转成 GCJ-02 加入待上传列表
     */
    private fun recordTrip(location: BDLocation) {
        if (!UserManager.getInstance().isLogin) return
        val gcj = AppUtils.bd09ToGcj02(location.latitude, location.longitude)
        val fixTime = TimeUtils.getTimeStamp(location.time)
        val point = LinkedHashMap<String, Any>()
        point["latitude"] = gcj.latitude
        point["longitude"] = gcj.longitude
        point["speed"] = location.speed
        point["radius"] = location.radius
        point["altitude"] = location.altitude
        point["course"] = MMKVUtil.getInstance().getFloat("KEY_DIRECTION", 0f)
        point["time"] = (if (fixTime > 0) fixTime else System.currentTimeMillis()) / 1000
        val size: Int
        synchronized(pendingTrip) {
            pendingTrip.add(point)
            if (!uploading && pendingTrip.size > MAX_PENDING) {
                pendingTrip.subList(0, pendingTrip.size - MAX_PENDING).clear()
            }
            size = pendingTrip.size
        }
        if (size >= UPLOAD_BATCH || System.currentTimeMillis() - lastUploadTime >= UPLOAD_INTERVAL) {
            uploadTrip()
        }
    }
}
