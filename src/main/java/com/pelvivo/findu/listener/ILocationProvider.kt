package com.pelvivo.findu.listener

import android.content.Context
import android.os.Bundle
import android.view.View
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.model.SavePolylineLatAndLongBean
import com.pelvivo.findu.model.UserInfoBean
import com.pelvivo.findu.model.WebSocketTripBean

/**
 * 首页地图的定位/地图提供者（百度实现见 BaiduProvider）。
 * 坐标都是地图坐标（百度为 BD-09）；由 LocationProviderFacory 创建并先调用 init。
 */
interface ILocationProvider {

    /**
     * 创建地图视图；必须在其他方法之前调用
     */
    fun init(context: Context, savedInstanceState: Bundle?)

    fun onSavedInstanceState(outState: Bundle?)

    /**
     * 首页底部面板状态变化（BottomSheetBehavior 的 state）
     */
    fun homePageState(newState: Int)

    fun onLowMemory()

    fun moveCamera(latitude: Double, longitude: Double)

    fun animateCamera(latitude: Double, longitude: Double)

    fun animateCamera(latitude: Double, longitude: Double, duration: Long)

    /**
     * 第一次定位后创建自己的标记
     */
    fun createMySelfMarker(latitude: Double, longitude: Double, userInfoBean: UserInfoBean)

    fun updateMySelfMarker(userInfoBean: UserInfoBean)

    fun updateMySelfMarker(userInfoBean: UserInfoBean, speed: Float)

    /**
     * 自己的标记移动到新位置
     */
    fun translationMySelfMarker(userBean: UserInfoBean, latitude: Double, longitude: Double, speed: Float)

    fun addFriendMarkers(friendList: List<FriendListBean>)

    fun addPolyline(latLngs: SavePolylineLatAndLongBean, friendListBean: FriendListBean)

    fun addStopMarkers(latLngs: SavePolylineLatAndLongBean)

    fun updateFriendInfo(friendListBean: FriendListBean)

    /**
     * WebSocket 推送的好友实时位置
     */
    fun updateFriendPosition(webSocketTripBean: WebSocketTripBean, watcherPolyline: Boolean)

    fun removeFriendMarker(friendId: Int)

    fun removePolyLine()

    fun removeStopMarkers()

    fun getMapView(): View

    fun onResume()

    fun onPause()

    fun onDestory()
}
