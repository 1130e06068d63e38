package com.pelvivo.findu.utils

import androidx.lifecycle.MutableLiveData

import com.baidu.location.BDLocation
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.model.BaiduIndoorFloorsInfoBean
import com.pelvivo.findu.model.FriendHandleBean
import com.pelvivo.findu.model.WebSocketTripBean

/**
 * 应用全局的 LiveData 数据仓库单例类。
 * 用于跨组件传递全局状态和数据更新事件，实现解耦订阅。
 */
object LiveDataHolder {
    // 百度定位实体类数据变动流，用于通知定位更新
    val baiduLocation = MutableLiveData<BDLocation>()
    
    // 电池电量数据
    val batterData = MutableLiveData<Int>()
    
    // 充电状态流
    val isCharging = MutableLiveData<Boolean>()
    
    // 好友列表状态更新
    val friendListBean = MutableLiveData<FriendListBean>()
    
    // 好友轨迹点变动数据
    var friendPointsBean = MutableLiveData<WebSocketTripBean>()
    
    // 检测和删除好友操作的回调
    val checkAndDelFriendCallback = MutableLiveData<Int>()
    
    // 停留时间更新
    val updateStayTime = MutableLiveData<Int>()
    
    // 需要刷新好友列表时的通知
    val updateFriendList = MutableLiveData<FriendHandleBean>()
    
    // 登录成功状态
    val loginSuccess = MutableLiveData<Boolean>()
    
    // 百度室内地图楼层信息
    val inDoorFloorsMapInfo = MutableLiveData<BaiduIndoorFloorsInfoBean>()
    
    // GPS 状态变化。
    // true 代表 GPS 开启，false 代表 GPS 关闭
    val gpsStatusChange = MutableLiveData<Boolean>()
}
