package com.pelvivo.findu.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.pelvivo.findu.MyApp

/**
 * 第三方地图：分享链接、是否安装、调起导航。
 * 传入的坐标为百度坐标（BD-09），高德、腾讯需要的 GCJ-02 在这里转换。
 */
object MapUtil {

    private const val PACKAGE_BAIDU = "com.baidu.BaiduMap"
    private const val PACKAGE_GAODE = "com.autonavi.minimap"
    private const val PACKAGE_TENCENT = "com.tencent.map"

    /** 百度地图 URI API 的调用来源标识 */
    private const val SRC = "andr.pelvivo.findu"

    /**
     * 百度地图网页版的位置标注链接，用于分享到微信
     */
    @JvmStatic
    fun getShareLocationToBaiduUrl(lat: Double, lng: Double): String {
        return "https://api.map.baidu.com/marker?location=$lat,$lng" +
                "&title=${Uri.encode("位置")}&content=${Uri.encode("位置")}" +
                "&output=html&coord_type=bd09ll&src=$SRC"
    }

    @JvmStatic
    fun isBaiduMapInstalled(): Boolean = isInstalled(PACKAGE_BAIDU)

    @JvmStatic
    fun isGdMapInstalled(): Boolean = isInstalled(PACKAGE_GAODE)

    @JvmStatic
    fun isTencentMapInstalled(): Boolean = isInstalled(PACKAGE_TENCENT)

    /**
     * 百度地图驾车导航；未安装时打开应用市场
     */
    @JvmStatic
    fun openBaiDuNavi(
        context: Context, slat: Double, slon: Double, sname: String?,
        dlat: Double, dlon: Double, dname: String
    ) {
        if (!isBaiduMapInstalled()) {
            openMarket(context, PACKAGE_BAIDU)
            return
        }
        val uri = "baidumap://map/direction?origin=name:${Uri.encode(sname ?: "")}|latlng:$slat,$slon" +
                "&destination=name:${Uri.encode(dname)}|latlng:$dlat,$dlon" +
                "&coord_type=bd09ll&mode=driving&src=$SRC"
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(PACKAGE_BAIDU))
    }

    /**
     * 高德地图驾车导航；未安装时打开应用市场
     */
    @JvmStatic
    fun openGaoDeNavi(
        context: Context, slat: Double, slon: Double, sname: String?,
        dlat: Double, dlon: Double, dname: String
    ) {
        if (!isGdMapInstalled()) {
            openMarket(context, PACKAGE_GAODE)
            return
        }
        val start = AppUtils.bd09ToGcj02(slat, slon)
        val end = AppUtils.bd09ToGcj02(dlat, dlon)
        val uri = "amapuri://route/plan/?sourceApplication=${Uri.encode(context.packageName)}" +
                "&slat=${start.latitude}&slon=${start.longitude}&sname=${Uri.encode(sname ?: "")}" +
                "&dlat=${end.latitude}&dlon=${end.longitude}&dname=${Uri.encode(dname)}&dev=0&t=0"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setPackage(PACKAGE_GAODE)
        start(context, intent)
    }

    /**
     * 腾讯地图驾车导航；未安装时打开应用市场
     */
    @JvmStatic
    fun openTencentMap(
        context: Context, slat: Double, slon: Double, sname: String?,
        dlat: Double, dlon: Double, dname: String
    ) {
        if (!isTencentMapInstalled()) {
            openMarket(context, PACKAGE_TENCENT)
            return
        }
        val start = AppUtils.bd09ToGcj02(slat, slon)
        val end = AppUtils.bd09ToGcj02(dlat, dlon)
        val uri = "qqmap://map/routeplan?type=drive" +
                "&from=${Uri.encode(sname ?: "")}&fromcoord=${start.latitude},${start.longitude}" +
                "&to=${Uri.encode(dname)}&tocoord=${end.latitude},${end.longitude}" +
                "&referer=${Uri.encode(context.packageName)}"
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(PACKAGE_TENCENT))
    }

    private fun isInstalled(packageName: String): Boolean {
        return try {
            @Suppress("DEPRECATION")
            MyApp.getInstance().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun openMarket(context: Context, packageName: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
