/*
 * Implements ILocationProvider on a Baidu TextureMapView. It draws the user's own marker with a
 * direction marker, one marker per friend, a dotted trip polyline and numbered stop markers, and
 * it routes marker taps to a small menu on each marker. Marker icons are made by inflating
 * custom_marker into a bitmap, first with a placeholder avatar and again once loadAvatar delivers
 * a circular Glide bitmap cached by URL in avatarCache. Friend markers are kept by id in
 * currentMarkers, with their data in friendDataMap, and position updates slide them with a linear
 * ValueAnimator. Taps are resolved from the last ACTION_UP point that onTouch records, checked
 * against pixel bands computed once in initMenuConfig; currentSelectedUserId holds the one marker
 * whose menu is shown. init must run before any other call, because the lateinit context, view and
 * map are set there.
 */
package com.pelvivo.findu.manager

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.collection.LruCache
import androidx.core.content.ContextCompat

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapBaseIndoorMapInfo
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.ParticleEffectType
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvivo.findu.R
import com.pelvivo.findu.activity.FriendHomePageActivity
import com.pelvivo.findu.activity.SensitiveBehaviorListActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.custom.CircleTransform
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.enums.MarkerMenuType
import com.pelvivo.findu.listener.ILocationProvider
import com.pelvivo.findu.model.BaiduIndoorFloorsInfoBean
import com.pelvivo.findu.model.SavePolylineLatAndLongBean
import com.pelvivo.findu.model.UserInfoBean
import com.pelvivo.findu.model.WebSocketTripBean
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.Dimensions
import com.pelvivo.findu.utils.ImageLoaderUtils
import com.pelvivo.findu.utils.LiveDataHolder
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.SensorEventHelper

import java.util.concurrent.ConcurrentHashMap

import kotlin.math.abs
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers itself for map status, touch, indoor, marker-click and map-click callbacks, so all
 * hit-testing and selection state lives in this one instance.
 */
class BaiduProvider : ILocationProvider, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener,
    BaiduMap.OnBaseIndoorMapListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener {

    /**
     * Bundle key stored in each user marker's extraInfo; onMarkerClick reads it back with -1 as
     * the default, so markers without it (stop markers, the direction marker) never select
     * anything.
     */
    private val KEY_USER_ID = "USER_ID"

    private lateinit var mContext: Context
    internal lateinit var baiduMap: BaiduMap
    private lateinit var baiduMapView: TextureMapView

    /**
     * Invoked with the friend's bean when the fireworks area above a selected friend marker is
     * tapped; it may receive null if friendDataMap has no entry for that id.
     */
    var onFireWorksClick: ((FriendListBean?) -> Unit)? = null
    /**
     * Invoked with RECORD or HOMEPAGE when the menu of the user's own selected marker is tapped;
     * friend menus open activities directly instead.
     */
    var onMyMenuClick: ((MarkerMenuType) -> Unit)? = null

    /**
     * Wall-clock time of the most recent ACTION_UP seen by onTouch.
     */
    private var userActionUpTime: Long = 0

    /**
     * Three trip-line colours, filled in fixed order in initBaiduMapSetting.
     */
    private val colorList: MutableList<Int> = ArrayList()

    /**
     * Cancelled in onDestory, so work launched on it stops with the map.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    // 头像缓存，只用于BitmapCache
    private val avatarCache = LruCache<String, Bitmap>(1024 * 1024 * 4)
    /**
     * Main-looper handler; onDestory drops every pending callback and message on it through
     * removeCallbacksAndMessages.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Created on the first indoor callback and then reused, so observers of
     * LiveDataHolder.inDoorFloorsMapInfo always receive the same object with updated fields.
     */
    private var baiduIndoorFloorsInfoBean: BaiduIndoorFloorsInfoBean? = null
    /**
     * Only one trip polyline is shown at a time; addPolyline removes this one before drawing the
     * next.
     */
    private var polyline: Polyline? = null
    private var stopMarkers: MutableList<Marker> = ArrayList()
    /**
     * Set by showParticleEffectByType so closeParticleEffectByType knows which effect to close;
     * null means none is showing.
     */
    private var particleEffectType: ParticleEffectType? = null
    /**
     * Id of the last indoor building reported by onBaseIndoorMapMode; switchFloor does nothing
     * while it is null.
     */
    private var buildingId: String? = null

    // 当前的marker数据
    private var friendDataList: MutableList<FriendListBean> = ArrayList()
    /**
     * Keyed by the friend id as a String, while friendDataMap uses the Int id, so lookups must
     * convert with toString.
     */
    private val currentMarkers = ConcurrentHashMap<String, Marker>() // 保存当前的marker引用
    /**
     * Friend data by id, kept in step with socket updates in updateFriendPosition so that icon
     * rebuilds in updateMarkerState show current speed, power and charging values.
     */
    private var friendDataMap = ConcurrentHashMap<Int, FriendListBean>()
    private val allFriendMarkers: MutableList<Marker> = ArrayList() // 缓存所有好友Marker
    private val allPolylines: MutableList<Polyline> = ArrayList() // 缓存所有轨迹线
    /**
     * Separate from currentMarkers, so loops over friend markers never touch the user's own
     * marker; each place that must include it handles it explicitly.
     */
    private var mySelfMarker: Marker? = null
    private var mySelfDirectionMarker: Marker? = null
    /**
     * Last user info passed in; its id identifies the self marker, and code falls back to -999
     * when it is null so that no real id can match.
     */
    private var mMyUserInfo: UserInfoBean? = null
    private var sensorEventHelper: SensorEventHelper? = null

    // 当前选中的用户 Marker id，-1 表示未选中
    internal var currentSelectedUserId = -1
    /**
     * Screen coordinates of the last ACTION_UP; marker-click handling reads them because the Baidu
     * marker callback gives no screen position.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    // 菜单相对于底部边缘（bottom）的垂直边界
    private var menuTopY: Float = 0f
    /**
     * Both bounds are pixel offsets from the marker anchor and are negative, since screen y grows
     * downward and the menu sits above the anchor; menuTopY is the more negative one.
     */
    private var menuBottomY: Float = 0f
    // 左侧（-1）和右侧（1）的最小 X 距离。
    private var centerThresholdX: Int = 0
    /**
     * Mirrors the home bottom sheet; friend markers are shown again after deselection only while
     * it is collapsed.
     */
    private var isCollapsed: Boolean = true

    // === 烟花安全区阈值 ===
    // 烟花触发区域的最大 Y 坐标（负数，表示向上）。
    private var fireworksThresholdY: Float = 0f
    // 烟花安全区的水平半宽（点击范围 X 宽度的一半）。
    private var fireworksHalfWidth: Int = 0


    /**
     * Must be the first call: the map view, the map and the context that every other method uses
     * are assigned here, and a call before it throws an UninitializedPropertyAccessException.
     */
    override fun init(
        context: Context,
        savedInstanceState: Bundle?
    ) {
        this.mContext = context
        baiduMapView = TextureMapView(context, initBaiduOptions())
        // The saved state goes into the view here so the map can restore itself;
        // onSavedInstanceState is the matching save side.
        baiduMapView.onCreate(context, savedInstanceState)

        baiduMap = baiduMapView.map
        baiduMap.isBuildingsEnabled = true
        baiduMap.showMapIndoorPoi(true)
        // 开启室内图
        baiduMap.setIndoorEnable(true)
        // The SDK location layer is turned off because the own position is drawn as a custom
        // marker instead.
        baiduMap.isMyLocationEnabled = false
        baiduMap.setOnBaseIndoorMapListener(this)
        baiduMap.setOnMarkerClickListener(this)
        baiduMap.setOnMapClickListener(this)

        // Runs after baiduMap is assigned and needs mContext, which is why it comes after the two
        // assignments above.
        initBaiduMapSetting()

        // 菜单点击区域配置
        initMenuConfig()
    }

    /**
     * Converts the marker layout dimensions into pixel bands relative to the marker anchor.
     * Example, assuming dip2px(12) gives 36 and dp_3 resolves to 9 px: mainContentBottomY = -(0 +
     * 36 + 9) = -45, so menuBottomY is -45; with a 186 px menu height menuTopY is -231. The
     * fireworks line then sits higher still, at menuTopY minus the summed content height and a
     * further 5 dp.
     */
    private fun initMenuConfig() {
        val res = mContext.resources

        // 假设布局元素的尺寸
        val iconBottomMargin = Dimensions.dip2px(12F)
        // getDimension returns pixels as a Float, while dip2px returns an Int, so the sums below
        // mix both and end up as Float.
        val tvMarginBottom = res.getDimension(R.dimen.dp_3)

        val menuLayoutHeight = res.getDimension(R.dimen.dp_62)
        val bottomLayoutMarginBottom = res.getDimension(R.dimen.dp_3)

        val mainBottomMargin = res.getDimension(R.dimen.dp_12)
        val mainTopMargin = res.getDimension(R.dimen.dp_3)
        val mainBottomPadding = res.getDimension(R.dimen.dp_15)
        val mainVerticalPadding = res.getDimension(R.dimen.dp_10)

        // Zero, so the icon adds nothing to the offset of the menu bottom and only the margins
        // count.
        val iconMaxSize = 0

        // 1. 菜单边界计算
        val mainContentBottomY = -(iconMaxSize + iconBottomMargin + tvMarginBottom).toFloat()
        // Subtracting the height moves the edge upward, because offsets above the anchor are
        // negative.
        val bottomLayoutMarginTop = mainContentBottomY - menuLayoutHeight
        // Stored as offsets rather than screen positions, so the same values hold for any marker
        // position and zoom; the icon is a bitmap of fixed size.
        menuBottomY = mainContentBottomY
        menuTopY = bottomLayoutMarginTop
        // 3. === 烟花安全区计算 ===
        // 安全区边界 = 菜单顶部边界 Y 值 - 烟花区内容高度 - 菜单上方的空档（5dp）
        val fireworksContentHeight = bottomLayoutMarginBottom + mainBottomMargin +
                mainTopMargin + mainBottomPadding + mainVerticalPadding

        // Taps further up than this line, and within fireworksHalfWidth of the centre, count as
        // fireworks taps for friend markers.
        val additionalEmptyHeight = Dimensions.dip2px(5f) // 菜单上方5dp空白

        // 烟花安全区的最高 Y 边界
        fireworksThresholdY = menuTopY - fireworksContentHeight - additionalEmptyHeight

        // 4. 点击热区 X 轴定义
        centerThresholdX = Dimensions.dip2px(30f)
        // 烟花安全区的半宽 35dp
        fireworksHalfWidth = Dimensions.dip2px(35f)
    }

    /**
     * Turns off the SDK zoom and scale controls.
     */
    private fun initBaiduOptions(): BaiduMapOptions {
        val options = BaiduMapOptions()
        options.zoomControlsEnabled(false)
        options.scaleControlEnabled(false)
        return options
    }

    // 添加一个倾斜角度和放大
    private fun initBaiduMapSetting() {
        // The -25 overlook below tilts the camera for the 3D look; reset3DCenter later restores
        // the same tilt.
        baiduMap.mapType = BaiduMap.MAP_TYPE_NORMAL
        baiduMap.setOnMapStatusChangeListener(this)
        val ll = LatLng(Constanst.BEIJING_LAT, Constanst.BEIJING_LNG)
        val mapStatus = MapStatus.Builder()
        mapStatus.target(ll)
        // The target comes from the Constanst.BEIJING_LAT and BEIJING_LNG values; the zoom is left
        // at the SDK default unless the flag below is true.
        mapStatus.overlook(-25f)

        // 状态有变化代表进行了设置
        val hasLocationPermissionBaseSetting =
            MMKVUtil.getInstance().getBoolean("KEY_LOCATION_PERMISSION_BASE_SETTING")
        // The MMKV flag is read on every call, so a change made after start-up affects later
        // moveCamera calls but not this first setup.
        if (hasLocationPermissionBaseSetting) {
            mapStatus.zoom(Constanst.DEFAULT_ZOOM)
        }
        val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus.build())
        baiduMap.setMapStatus(mapStatusUpdate)
        // getColor(int) on Context needs API 23 or later.
        colorList.add(mContext.getColor(R.color.c_trip_line_one))
        colorList.add(mContext.getColor(R.color.c_trip_line_two))
        colorList.add(mContext.getColor(R.color.c_trip_line_three))
        // 方向传感器实例化
        sensorEventHelper = SensorEventHelper(mContext)
        // 设置地图控制监听
        baiduMap.setOnMapTouchListener(this)
    }

    /**
     * Forwards to the map view so the state restored through onCreate in init is saved.
     */
    override fun onSavedInstanceState(outState: Bundle?) {
        baiduMapView.onSaveInstanceState(outState)
    }
    /**
     * Passing null removes every callback and message posted to this handler.
     */
    private fun removeCallbacksAndMessages() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Any camera move, whether a drag, a zoom or an animation, clears the selected marker and its
     * menu through clickScreenHideMenu.
     */
    override fun onMapStatusChangeStart(p0: MapStatus?) {
        clickScreenHideMenu()
    }

    override fun onMapStatusChange(p0: MapStatus?) {

    }

    override fun onMapStatusChangeFinish(p0: MapStatus?) {

    }

    /**
     * This overload, which also carries a reason code, is left empty, so only the single-argument
     * overload reacts to the start of a move.
     */
    override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {
    }

    override fun onMapPoiClick(p0: MapPoi?) {

    }

    /**
     * Only ACTION_UP is recorded, so the saved point is where the finger lifted, which is the
     * point that hit tests in onMarkerClick, findBestMatchingMarker and isClickInMenuArea compare
     * against.
     */
    override fun onTouch(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_UP) {
            userActionUpTime = System.currentTimeMillis()
            // 记录最后一次动作时的触摸点坐标
            lastTouchX = event.x
            lastTouchY = event.y
        }
    }

    /**
     * Only the expanded and collapsed states change isCollapsed; dragging, settling and other
     * states keep the last value.
     */
    override fun homePageState(newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                isCollapsed = false
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                isCollapsed = true
            }
        }
    }

    /**
     * A tap on empty map deselects in the same way as a camera move.
     */
    override fun onMapClick(p0: LatLng?) {
        clickScreenHideMenu()
    }

    override fun onLowMemory() {
    }

    /**
     * Jumps without animation; when the MMKV flag is true it also sets zoom 18, otherwise it keeps
     * the current zoom.
     */
    override fun moveCamera(latitude: Double, longitude: Double) {
        val location = LatLng(latitude, longitude)
        // 状态有变化代表进行了设置
        val hasLocationPermissionBaseSetting =
            MMKVUtil.getInstance().getBoolean("KEY_LOCATION_PERMISSION_BASE_SETTING")
        if (hasLocationPermissionBaseSetting) {
            baiduMap.setMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(
                    location,
                    18f
                )
            )
        } else {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(location))
        }
    }

    /**
     * Animates to the point and always sets zoom 18, whatever the MMKV flag says.
     */
    override fun animateCamera(latitude: Double, longitude: Double) {
        val location = LatLng(latitude, longitude)
        baiduMap.animateMapStatus(
            MapStatusUpdateFactory.newLatLngZoom(
                location,
                18f
            )
        )
    }

    /**
     * Keeps the current zoom and tilt, because the builder sets only the target.
     */
    override fun animateCamera(latitude: Double, longitude: Double, duration: Long) {
        val location = LatLng(latitude, longitude)
        val mapStatus = MapStatus.Builder()
        mapStatus.target(location)
        // A Long above Int.MAX_VALUE wraps when narrowed, because toInt keeps the low 32 bits.
        val durationMsInt = duration.toInt() // BaiduMap的动画方法需要Int类型的毫秒数
        // 目标状态
        val toMapStatus = mapStatus.build()
        baiduMap.animateMapStatus(
            MapStatusUpdateFactory.newMapStatus(toMapStatus),
            durationMsInt
        )
    }


    /**
     * Draws the user's marker at once with whatever avatar is cached, or the default image, then
     * redraws it when loadAvatar finishes. Speed is passed as 0, so the speed label stays hidden
     * until a later update passes a speed.
     */
    override fun createMySelfMarker(
        latitude: Double,
        longitude: Double,
        userInfoBean: UserInfoBean,
    ) {
        // 保存用户信息
        mMyUserInfo = userInfoBean
        val latLng = LatLng(latitude, longitude)
        val avatarUrl = userInfoBean.avatar

        var avatarBitmap: Bitmap? = null
        // 使用本地缓存拿 BitmapCache
        avatarBitmap = avatarCache.get(avatarUrl)
        // Evaluated at creation; the callback below evaluates it again because the selection may
        // change while the avatar loads.
        val isSelectedMarker = userInfoBean.id == currentSelectedUserId
        val markerIcon = createMarkerIcon(
            true,
            userInfoBean.nickname,
            0f,
            Constanst.batteryLevel,
            avatarBitmap,
            false,
            Constanst.isCharging,
            false,
            isSelectedMarker
        )
        val bundle = Bundle()
        bundle.putInt(KEY_USER_ID, userInfoBean.id)
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        // An anchor y above 1 places the icon slightly above the coordinate, with the bottom edge
        // 10% of the icon height above it.
        markerOptions.anchor(0.5f, 1.1f)
        markerOptions.perspective(false)
        // 设置初始层级，如果自己是选中状态，就设为最高
        markerOptions.zIndex(if (isSelectedMarker) Int.MAX_VALUE else Int.MAX_VALUE - 1)
        markerOptions.icon(markerIcon)
            .extraInfo(bundle)
        // addOverlay returns the base Overlay type, so the cast relies on MarkerOptions producing
        // a Marker.
        val marker = baiduMap.addOverlay(markerOptions) as Marker
        mySelfMarker = marker
        // The direction marker copies this marker's position once; translationMySelfMarker moves
        // both together afterwards.
        createMySelfDirectionMarker(marker)
        // 加载头像
        loadAvatar(avatarUrl, object : GaoDeProvider.AvatarLoadCallback {
            override fun onAvatarLoaded(bitmap: Bitmap?) {
                // Re-read inside the callback so that a marker selected during the load keeps its
                // menu and top z-index.
                val isSelectedMarker = userInfoBean.id == currentSelectedUserId
                val icon = createMarkerIcon(
                    true,
                    userInfoBean.nickname,
                    0f,
                    Constanst.batteryLevel,
                    bitmap,
                    false,
                    Constanst.isCharging,
                    false,
                    isSelectedMarker
                )
                marker.setIcon(icon)
                marker.zIndex = if (isSelectedMarker) Int.MAX_VALUE else Int.MAX_VALUE - 1
            }
        })
    }

    /**
     * Rebuilds the icon with speed 0, which hides the speed label.
     */
    override fun updateMySelfMarker(userInfoBean: UserInfoBean) {
        updateMySelfMarker(userInfoBean, 0f)
    }

    /**
     * Reuses the cached avatar when there is one; otherwise it rebuilds only after loadAvatar
     * calls back. The speed is passed straight to createMarkerIcon, which compares it against 0.4
     * and shows it when it is at least that. Nothing happens before createMySelfMarker has run.
     */
    override fun updateMySelfMarker(userInfoBean: UserInfoBean, speed: Float) {
        mMyUserInfo = userInfoBean
        mySelfMarker?.let { marker ->
            val isSelectedMarker = userInfoBean.id == currentSelectedUserId
            var avatarBitmap: Bitmap? = null
            avatarBitmap = avatarCache.get(userInfoBean.avatar)
            // A missing avatar leads to a load, and the icon is not updated until the callback
            // arrives.
            if (avatarBitmap == null) {
                loadAvatar(userInfoBean.avatar, object : GaoDeProvider.AvatarLoadCallback {
                    override fun onAvatarLoaded(bitmap: Bitmap?) {
                        val isSelectedMarker = userInfoBean.id == currentSelectedUserId
                        val newIcon = createMarkerIcon(
                            true,
                            userInfoBean.nickname,
                            speed,
                            Constanst.batteryLevel,
                            bitmap,
                            false,
                            Constanst.isCharging,
                            false,
                            isSelectedMarker
                        )
                        marker.setIcon(newIcon)
                        // An unselected self marker drops to Int.MAX_VALUE - 10 here, below the
                        // Int.MAX_VALUE - 1 it got at creation.
                        marker.zIndex =
                            if (isSelectedMarker) Int.MAX_VALUE else Int.MAX_VALUE - 10
                    }
                })
            } else {
                val newIcon = createMarkerIcon(
                    true,
                    userInfoBean.nickname,
                    speed,
                    Constanst.batteryLevel,
                    avatarBitmap,
                    false,
                    Constanst.isCharging,
                    false,
                    isSelectedMarker
                )
                marker.setIcon(newIcon)
                marker.zIndex =
                    if (isSelectedMarker) Int.MAX_VALUE else Int.MAX_VALUE - 10
            }
        }
    }

    /**
     * Refreshes the icon and then slides the avatar marker and the direction marker to the new
     * point, both with the 2000 ms timing that the "android" platform string selects in
     * animateMarker.
     */
    override fun translationMySelfMarker(
        userBean: UserInfoBean,
        latitude: Double,
        longitude: Double,
        speed: Float,
    ) {
        val latLng = LatLng(latitude, longitude)
        mySelfMarker?.let { marker ->

            updateMySelfMarker(userBean, speed)
            // The icon is replaced before the slide starts, so the animation moves the new icon.
            animateMarker(marker, latLng, "android")
        }
        mySelfDirectionMarker?.let { marker ->
            animateMarker(marker, latLng, "android")
        }
    }

    /**
     * Replaces every friend marker. Old markers are removed and their icons recycled through
     * release, which also empties avatarCache, so each friend's avatar is loaded again. Each
     * marker starts with the default avatar, then its own asynchronous load swaps in the picture.
     */
    override fun addFriendMarkers(friendList: List<FriendListBean>) {
        // 先移除掉所有的Marker
        removeAllFriendMarks()
        // 清空之前的所有好友缓存
        allFriendMarkers.clear()
        // Already cleared by removeAllFriendMarks; cleared again just before the new list is
        // added.
        friendDataList.clear()
        // 缓存新的数据
        friendDataList.addAll(friendList)

        for (friend in friendList) {
            // Friend coordinates go through AppUtils.converterBdCoordinate before use, as does
            // every other coordinate received from outside in this class except the self marker's.
            val latLng = AppUtils.converterBdCoordinate(friend.latitude, friend.longitude)
            // Computed once for each friend and captured by the avatar callback below, so a later
            // change to anom or friend_open_share does not reach that callback.
            val isError = getFriendExceptionState(friend)
            val remark = friend.remark
            val speed = friend.speed
            val power = friend.power
            val lockScreen = friend.isLockScreen
            val charging = friend.isCharging
            val defaultIcon = createMarkerIcon(
                false,
                remark,
                speed,
                power,
                null,
                lockScreen,
                charging,
                isError,
                false
            )
            // Entries are added or overwritten but never removed here, so data for friends missing
            // from the new list stays in the map.
            friendDataMap[friend.id] = friend
            val bundle = Bundle()
            bundle.putInt(KEY_USER_ID, friend.id)
            val markerOptions = MarkerOptions()
            markerOptions.position(latLng)
            markerOptions.perspective(false)
            // All friends start one layer under the top, which is kept free for the selected
            // marker.
            markerOptions.zIndex(Int.MAX_VALUE - 1)
            markerOptions.icon(defaultIcon)
                .extraInfo(bundle)
            val marker = baiduMap.addOverlay(markerOptions) as Marker
            allFriendMarkers.add(marker)
            // 保存marker引用
            currentMarkers[friend.id.toString()] = marker

            // 异步加载头像更新marker
            loadAvatar(friend.avatar, object : GaoDeProvider.AvatarLoadCallback {
                override fun onAvatarLoaded(bitmap: Bitmap?) {
                    // 确保marker还在
                    currentMarkers[friend.id.toString()]?.let { existingMarker ->
                        if (bitmap != null) {
                            val newIcon = createMarkerIcon(
                                false,
                                friend.remark,
                                friend.speed,
                                friend.power,
                                bitmap,
                                friend.isLockScreen,
                                friend.isCharging,
                                isError,
                                false
                            )
                            existingMarker.setIcon(newIcon)
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows one friend's trip: it clears any selection, hides every other marker, replaces the
     * previous polyline and, when there are at least two points, fits the camera to them. With
     * fewer than two points no line is drawn, but the old one is still removed and the other
     * markers stay hidden.
     */
    override fun addPolyline(
        latLngs: SavePolylineLatAndLongBean,
        friendListBean: FriendListBean
    ) {

        // 清除之前选中的 Marker 状态
        if (currentSelectedUserId != -1) {
            updateMarkerState(currentSelectedUserId, false)
            currentSelectedUserId = -1
        }

        // Shows only this friend's marker, and shows the self marker only when the id matches
        // UserManager's user id.
        hideFriendMarkers(friendListBean)
        // Removes the overlay from the map; the polyline field keeps pointing at the removed
        // object until a new line is drawn.
        polyline?.remove()
        // 清空之前的轨迹缓存
        allPolylines.clear()
        val polylineOptions = PolylineOptions()
        // Overridden by the zIndex later in the builder chain, so the line ends at Int.MAX_VALUE -
        // 100, under every marker.
        polylineOptions.zIndex(Int.MAX_VALUE - 3)
        val polyLineList = latLngs.polyLineList

        // 设置虚线纹理
        val customTextureList: MutableList<BitmapDescriptor> = ArrayList()
        // A single texture with index 0 for the only segment list, so the whole dotted line uses
        // one bitmap.
        val customTexture = BitmapDescriptorFactory.fromResource(R.mipmap.bg_polyline_texture)
        customTextureList.add(customTexture)

        // 使用单一纹理
        val textureIndexList: MutableList<Int> = ArrayList()
        textureIndexList.add(0)

        val tempPoints: MutableList<LatLng> = ArrayList()
        for (point in polyLineList) {
            val latLng = AppUtils.converterBdCoordinate(point.latitude, point.longitude)
            tempPoints.add(latLng)
        }

        hideFriendMarkers(friendListBean)

        // The SDK needs at least two points to draw a polyline, so a single point or an empty list
        // skips drawing and camera fitting.
        if (tempPoints.size >= 2) {
            polylineOptions
                .width(Constanst.POLYLINE_WIDHT)
                .dottedLine(true)
                .points(tempPoints)
                .customTextureList(customTextureList)
                .textureIndex(textureIndexList)
                .zIndex(Int.MAX_VALUE - 100)

            // The polyline is cast and stored immediately so that removePolyLine and the next
            // addPolyline can remove it.
            val overlay = baiduMap.addOverlay(polylineOptions)
            polyline = overlay as Polyline
            allPolylines.add(polyline!!)

            // 使用协程后台计算最小矩形
            GlobalScope.launch(Dispatchers.Default) {
                // The bounds are computed off the main thread; if the helper returns null the
                // camera does not move.
                val bounds: LatLngBounds? = AppUtils.calculateBoundsBaidu(tempPoints)

                bounds?.let {
                    // Camera calls have to run on the main thread, hence the switch before
                    // animating with four dp paddings over 500 ms.
                    withContext(Dispatchers.Main) {
                        baiduMap.animateMapStatus(
                            MapStatusUpdateFactory.newLatLngBounds(
                                it,
                                Dimensions.dip2px(20f),
                                Dimensions.dip2px(30f),
                                Dimensions.dip2px(20f),
                                Dimensions.dip2px(90f)
                            ),
                            500
                        )
                        // Runs right after the bounds animation is requested and animates the tilt
                        // back to -25 while leaving target and zoom as they are.
                        reset3DCenter()

                    }
                }
            }
        }
    }

    /**
     * Numbers stops from 1 in list order by inflating stop_marker for each one. Old stop overlays
     * are removed first. With exactly one stop the camera zooms to it at 18 over 500 ms; with
     * several the camera is left alone.
     */
    override fun addStopMarkers(latLngs: SavePolylineLatAndLongBean) {
        removeStopMarkers()
        val tempStopPoints: MutableList<LatLng> = ArrayList()
        val stopMarkersList = latLngs.stopMarkersList
        for (point in stopMarkersList) {
            val latLng = AppUtils.converterBdCoordinate(point.latitude, point.longitude)
            tempStopPoints.add(latLng)
        }
        // Increased before use, so the first stop is labelled 1, not 0.
        var index = 0
        for (stopLatLng in tempStopPoints) {
            index++
            val stopMarkerOptions = MarkerOptions()
            stopMarkerOptions.position(stopLatLng)
            stopMarkerOptions.perspective(false)
            stopMarkerOptions.zIndex(Int.MAX_VALUE - 2)
            @SuppressLint("InflateParams") val inflate =
                View.inflate(mContext, R.layout.stop_marker, null)
            // Each stop gets its own inflated view and descriptor because the number differs.
            inflate.findViewById<TextView>(R.id.tv_stop_position).text = index.toString()
            val stopMarkerIcon = BitmapDescriptorFactory.fromView(inflate)
            stopMarkerOptions.icon(stopMarkerIcon)
            val overlay = baiduMap.addOverlay(stopMarkerOptions)
            val stopMarker = overlay as Marker
            stopMarkers.add(stopMarker)
        }
        // 判断如果只有一个坐标点直接移动过去
        if (tempStopPoints.size == 1) {
            val latLng = tempStopPoints[0]
            // Only the single-stop case moves the camera; with several stops it stays put, and
            // addPolyline is the method that fits the camera to a trip.
            baiduMap.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(latLng, 18F),
                500
            )
        }
    }

    /**
     * Rebuilds one friend's icon from a bean without moving the marker, and does nothing if the id
     * has no marker. The selection flag is always false, so calling this on the selected friend
     * hides its menu.
     */
    override fun updateFriendInfo(friendListBean: FriendListBean) {
        val marker = currentMarkers[friendListBean.id.toString()] ?: return
        val bitmap = avatarCache.get(friendListBean.avatar)
        // The bean speed is multiplied by 3.6, the factor from m/s to km/h: 2 m/s becomes 7.2,
        // which is shown since it is at least 0.4.
        val speedKph = friendListBean.speed * 3.6f
        val isError = getFriendExceptionState(friendListBean)
        // A recycled bitmap can't be drawn, so it is treated like a cache miss and loaded again.
        if (bitmap == null || bitmap.isRecycled) {
            loadAvatar(friendListBean.avatar, object : GaoDeProvider.AvatarLoadCallback {
                override fun onAvatarLoaded(bitmap: Bitmap?) {
                    if (currentMarkers.containsKey(friendListBean.id.toString())) {
                        val updatedIcon = createMarkerIcon(
                            false,
                            friendListBean.remark,
                            speedKph,
                            friendListBean.power,
                            bitmap,
                            friendListBean.isLockScreen,
                            friendListBean.isCharging, isError, false
                        )
                        marker.setIcon(updatedIcon)
                    }
                }
            })
        } else {
            val resetIcon = createMarkerIcon(
                false,
                friendListBean.remark,
                speedKph,
                friendListBean.power,
                bitmap,
                friendListBean.isLockScreen,
                friendListBean.isCharging, isError, false
            )
            marker.setIcon(resetIcon)
        }
    }

    /**
     * Applies one live position update: it needs both a marker and stored data for user_id, slides
     * the marker, copies speed, power, charging, lock-screen and any non-empty avatar into the
     * stored bean, then rebuilds the icon. The menu stays visible if this friend is the selected
     * one.
     */
    override fun updateFriendPosition(
        webSocketTripBean: WebSocketTripBean,
        watcherPolyline: Boolean,
    ) {
        val userId = webSocketTripBean.user_id
        val userIdStr = userId.toString()
        val marker = currentMarkers[userIdStr] ?: return
        // Both lookups must succeed; an update for an id missing from either map is dropped before
        // the marker moves.
        val friend = friendDataMap[userId] ?: return
        val data = webSocketTripBean.data
        val newPosition =
            AppUtils.converterBdCoordinate(data.latitude, data.longitude)

        // 滑动
        animateMarker(marker, newPosition, data.platform)
        val remark = friend.remark
        val speed = data.speed.toFloat()
        val lockScreen = data.isLockScreen
        val isCharging = data.isCharging
        val power = data.power
        val isError = getFriendExceptionState(friend)
        val avatarUrl =
            if (TextUtils.isEmpty(data.avatar)) friend.avatar else data.avatar
        // Written back into the shared bean so that updateMarkerState and later calls rebuild
        // icons from the latest values.
        friend.speed = data.speed.toFloat()
        friend.power = data.power
        friend.isCharging = data.isCharging
        friend.isLockScreen = data.isLockScreen
        if (!TextUtils.isEmpty(data.avatar)) {
            friend.avatar = data.avatar
        }

        // Captured now, so an icon that loads later keeps the menu state from the time of the
        // update even if the selection has changed since.
        val isSelectedMarker = userId == currentSelectedUserId
        val bitmap = avatarCache.get(avatarUrl)
        // Null or recycled bitmaps lead to a load; the callback uses the values captured above,
        // not the bean.
        if (bitmap == null || bitmap.isRecycled) {

            loadAvatar(avatarUrl, object : GaoDeProvider.AvatarLoadCallback {
                override fun onAvatarLoaded(bitmap: Bitmap?) {
                    // Checks again by id when the callback arrives, in case the friend marker was
                    // removed during the load.
                    if (currentMarkers.containsKey(userIdStr)) {
                        currentMarkers[userIdStr]?.let { updatedMarker ->
                            val updatedIcon = createMarkerIcon(
                                false,
                                remark,
                                speed * 3.6f,
                                power,
                                bitmap,
                                lockScreen,
                                isCharging, isError,
                                showMenu = isSelectedMarker
                            )
                            updatedMarker.setIcon(updatedIcon)
                        }
                    }
                }
            })
        } else {
            val newIcon = createMarkerIcon(
                false,
                remark,
                speed * 3.6f,
                data.power,
                bitmap,
                data.isLockScreen,
                data.isCharging, isError,
                showMenu = isSelectedMarker
            )
            marker.setIcon(newIcon)
        }
    }

    /**
     * True when anom is 1 or friend_open_share is 0; a null bean counts as normal. The result only
     * hides a friend's speed label in createMarkerIcon.
     */
    private fun getFriendExceptionState(friendListBean: FriendListBean?) =
        (friendListBean != null && friendListBean.anom == 1) || (friendListBean != null && friendListBean.friend_open_share == 0)

    /**
     * Records the effect type so that onDestory and closeParticleEffectByType can close it later.
     */
    fun showParticleEffectByType(particleEffectType: ParticleEffectType) {
        baiduMap.showParticleEffectByType(particleEffectType)
        this.particleEffectType = particleEffectType
    }

    /**
     * Uses the building id from the last indoor callback; before any indoor map has been reported
     * it does nothing.
     */
    fun switchFloor(floorName: String) {
        buildingId?.let {
            baiduMap.switchBaseIndoorMapFloor(floorName, it);
        }
    }

    /**
     * Builds a marker bitmap from custom_marker. km is compared against 0.4 and formatted as
     * speed; battery drives both the label and the progress bar. Friend markers show the stop icon
     * and, when the screen is unlocked, the hand icon. showMenu toggles the menu icons between
     * VISIBLE and INVISIBLE, and INVISIBLE keeps their layout space, so the bitmap and anchor
     * geometry are the same whether or not the marker is selected, which the pixel bands from
     * initMenuConfig depend on.
     */
    internal fun createMarkerIcon(
        mySelfMaker: Boolean,
        nickName: String?,
        km: Float,
        battery: Int,
        bitmap: Bitmap?,
        lockScreen: Boolean,
        charging: Boolean,
        isError: Boolean,
        showMenu: Boolean = false,
    ): BitmapDescriptor {

        // A new view is inflated on every call because the result is turned into a bitmap and
        // never attached to a window.
        @SuppressLint("InflateParams") val inflate =
            View.inflate(mContext, R.layout.custom_marker, null)
        val userAvatarImageView = inflate.findViewById<ImageView>(R.id.iv_user_avatar)

        // 加载头像
        if (bitmap == null) {
            userAvatarImageView.setImageResource(R.drawable.ph_avatar_default)
        } else {
            userAvatarImageView.setImageBitmap(bitmap)
        }

        // 设置昵称
        if (nickName != null) {
            inflate.findViewById<TextView>(R.id.tv_user_name).text = nickName
        }

        // 设置进度条值
        val batteryProgressTextView =
            inflate.findViewById<TextView>(R.id.tv_progressbar_value)
        // The battery value is also used as the progress, so it is expected in the bar's 0 to 100
        // range.
        batteryProgressTextView.text = inflate.context.getString(R.string.battery, battery)

        // 设置电量，如果电量小于20%，标为红色
        val progressBar = inflate.findViewById<ProgressBar>(R.id.batter_pb)

        // Below 20 uses the red drawable: 19 is red, 20 and above use the normal bar.
        val drawable = if (battery < 20) {
            ContextCompat.getDrawable(progressBar.context, R.drawable.pb_battery_red)
        } else {
            ContextCompat.getDrawable(progressBar.context, R.drawable.pb_battery)
        }
        progressBar.progressDrawable = drawable
        progressBar.progress = battery
        // 速度显示（使用逗留时间控件）
        val dwellTimeTextView = inflate.findViewById<TextView>(R.id.tv_residence_time)
        // Worked cases: km 0.3 hides the label for everyone; km 5 on the self marker shows it; km
        // 5 on a friend with isError true hides it; km 5 on a friend without error shows it.
        val dwellVisibility = when {
            km < 0.4f -> {
                // 速度小于0.4km/h不管什么状态都隐藏
                View.GONE
            }

            mySelfMaker -> {
                // 自己永远显示（速度≥0.4km/h时）
                dwellTimeTextView.text = AppUtils.formatSpeed(km)
                View.VISIBLE
            }

            isError -> {
                // 好友且有异常（速度≥0.4km/h时）
                View.GONE
            }

            else -> {
                // 好友且无异常（速度≥0.4km/h时）
                dwellTimeTextView.text = AppUtils.formatSpeed(km)
                View.VISIBLE
            }
        }
        // The text is only set in the visible branches, so a hidden label keeps its layout text
        // from the XML.
        dwellTimeTextView.visibility = dwellVisibility

        // 在Marker的XML中控制ImageView的显示状态
        val stopIcon = inflate.findViewById<ImageView>(R.id.iv_friend_stop_marker)
        // 逗留停留点
        if (!mySelfMaker) {
            stopIcon.visibility = View.VISIBLE
        } else {
            stopIcon.visibility = View.GONE
        }

        // 锁屏
        val handImageView = inflate.findViewById<ImageView>(R.id.iv_hand_phone)
        // The hand icon appears for friends only when lockScreen is false, and never on the self
        // marker.
        if (!mySelfMaker && !lockScreen) {
            handImageView.visibility = View.VISIBLE
        } else {
            handImageView.visibility = View.GONE
        }

        // 充电
        val chargingImageView = inflate.findViewById<ImageView>(R.id.iv_charge)
        if (charging) {
            chargingImageView.visibility = View.VISIBLE
        } else {
            chargingImageView.visibility = View.GONE
        }

        // --- 核心控制逻辑：显示/隐藏菜单选项 ---
        val menuVisibility = if (showMenu) View.VISIBLE else View.INVISIBLE
        // 获取三个 ImageView
        val fireWorksImageView = inflate.findViewById<ImageView>(R.id.menu_fire_works)
        val recordImageView = inflate.findViewById<ImageView>(R.id.menu_record)
        val homePageImageView = inflate.findViewById<ImageView>(R.id.menu_home_page)
        // 默认将 RecordImageView 和 HomePageImageView 设置为目标可见性
        recordImageView.visibility = menuVisibility
        homePageImageView.visibility = menuVisibility
        // On the self marker fireworks stays INVISIBLE even when selected, and the two remaining
        // slots get report and playback images instead of the friend record and homepage images.
        if (mySelfMaker) {
            // 移除烟花按钮
            fireWorksImageView.visibility = View.INVISIBLE
            // 自己marker展示特殊图标
            recordImageView.setImageResource(R.drawable.menu_marker_report)
            homePageImageView.setImageResource(R.drawable.menu_marker_playback)
        } else {
            // 好友Marker：
            // 烟花图标，与 Record/HomePage 保持相同的显示状态
            if (showMenu) {
                fireWorksImageView.visibility = View.VISIBLE
            } else {
                fireWorksImageView.visibility = View.INVISIBLE
            }
            recordImageView.setImageResource(R.drawable.menu_marker_record)
            homePageImageView.setImageResource(R.drawable.menu_marker_homepage)

        }
        // --- 控制逻辑结束 ---
        inflate.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // The view is measured with unspecified size and laid out at that size, because fromView
        // needs a laid-out view to draw.
        inflate.layout(
            0, 0, inflate.measuredWidth,
            inflate.measuredHeight
        )
        // The descriptor holds the rendered bitmap; release later recycles these icons through
        // Marker.icons.
        return BitmapDescriptorFactory.fromView(inflate)
    }

    /**
     * Delivers a circular 200 x 200 avatar to the callback, or null. An empty URL answers null at
     * once and a cache hit answers at once, both before returning. A failed Glide load answers
     * null. When ImageLoaderUtils rejects the context it returns without ever calling back, so the
     * marker keeps the icon it already has.
     */
    private fun loadAvatar(imageUrl: String, callback: GaoDeProvider.AvatarLoadCallback) {
        // Empty URLs never reach Glide or the cache.
        if (TextUtils.isEmpty(imageUrl)) {
            callback.onAvatarLoaded(null)
            return
        }

        if (!ImageLoaderUtils.assertValidRequest(mContext)) {
            return
        }

        // BitmapCache
        val cachedBitmap = avatarCache.get(imageUrl)
        // avatarCache has no sizeOf override, so each bitmap counts as one unit toward its 4 *
        // 1024 * 1024 limit.
        if (cachedBitmap != null && !cachedBitmap.isRecycled) {
            callback.onAvatarLoaded(cachedBitmap)
            return
        }

        // 存入avatarCache
        Glide.with(mContext)
            .asBitmap()
            .load(imageUrl)
            .apply(RequestOptions().transform(CircleTransform(mContext)))
            .placeholder(R.drawable.ph_avatar_default)
            .error(R.drawable.ph_avatar_default)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(200, 200) // 设置目标尺寸
            .into(object : CustomTarget<Bitmap>() {
                // The circle-transformed bitmap is cached by URL, so later icon rebuilds for the
                // same URL can run at once without a new request.
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?,
                ) {
                    // 存入本地 BitmapCache
                    avatarCache.put(imageUrl, resource)
                    callback.onAvatarLoaded(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // Failure reports null, and callers then either keep the default icon or rebuild
                // with the placeholder image.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback.onAvatarLoaded(null)
                }
            })
    }

    /**
     * Removes the friend from friendDataList and takes its marker off the map and out of
     * currentMarkers; the entry in friendDataMap is left in place.
     */
    override fun removeFriendMarker(friendId: Int) {
        friendDataList.removeAll { it.id == friendId }
        // 移除对应的好友
        if (currentMarkers.containsKey(friendId.toString())) {
            currentMarkers[friendId.toString()]?.remove()
            currentMarkers.remove(friendId.toString())
        }
    }

    /**
     * Removes the trip line, clears any selection, and shows every marker again when the bottom
     * sheet is collapsed; while it is expanded, markers hidden by addPolyline stay hidden.
     */
    override fun removePolyLine() {
        if (polyline != null) {
            polyline?.remove()
        }
        // 清除时，也要还原选中的 Marker 状态
        if (currentSelectedUserId != -1) {
            updateMarkerState(currentSelectedUserId, false)
            currentSelectedUserId = -1
        }
        // Same rule as clickScreenHideMenu: markers come back only while the sheet is collapsed.
        if (isCollapsed) {
            showFriendMarkers()
        }
    }

    /**
     * Removes each stop overlay from the map; the stopMarkers list itself is not emptied here.
     */
    override fun removeStopMarkers() {
        for (marker in stopMarkers) {
            marker.remove()
        }
    }

    override fun getMapView(): View {
        return baiduMapView
    }

    /**
     * The sensor listener is registered only while the map is resumed, and onPause undoes it.
     */
    override fun onResume() {
        baiduMapView.onResume()
        sensorEventHelper?.registerSensorListener()
    }

    /**
     * The sensor is unregistered before the map pauses, the reverse of the order in onResume.
     */
    override fun onPause() {
        sensorEventHelper?.unRegisterSensorListener()
        baiduMapView.onPause()
    }

    /**
     * Destroys the view first, then recycles friend icons and removes friend markers, cancels the
     * coroutine scope, drops handler messages and closes any particle effect.
     */
    override fun onDestory() {
        baiduMapView.onDestroy()
        release()
        scope.cancel()
        removeCallbacksAndMessages()

        closeParticleEffectByType()
    }

    /**
     * Slides a marker from its current position to newPosition by linear interpolation. The
     * "android" platform string gives 2000 ms, anything else 1500 ms. Example: from (30.0, 120.0)
     * to (30.1, 120.2), at fraction 0.5 the marker is at (30.05, 120.1). If any step throws, the
     * marker jumps to the end point.
     */
    private fun animateMarker(marker: Marker, newPosition: LatLng, platform: String?) {
        try {
            val valueAnimator =
                ValueAnimator.ofFloat(0f, 1f)
            // The animator was just created, so it is not running yet at this point.
            if (valueAnimator.isRunning) {
                valueAnimator.cancel()
            }
            // The start point is read once, so each frame interpolates from where the marker was
            // when this call began.
            val oldPosition = marker.getPosition()
            if (platform != null && platform.contains("android")) {
                valueAnimator.setDuration(2000L)
            } else {
                valueAnimator.setDuration(1500L)
            }
            // An empty string does not contain "android" and already gets 1500 ms above; this
            // check sets the same value again.
            if (TextUtils.isEmpty(platform)) {
                valueAnimator.setDuration(1500L)
            }
            val interpolator: Interpolator = LinearInterpolator()
            valueAnimator.setInterpolator(interpolator)
            // Linear in latitude and longitude separately, which is adequate for the short hops
            // between updates.
            valueAnimator.addUpdateListener { animation ->
                val ratio = animation.animatedFraction.toDouble()
                val lng = oldPosition.longitude + (newPosition.longitude - oldPosition.longitude) * ratio
                val lat = oldPosition.latitude + (newPosition.latitude - oldPosition.latitude) * ratio
                val newLatLng = LatLng(lat, lng)
                marker.setPosition(newLatLng)
            }
            valueAnimator.start()
        } catch (e: Exception) {
            // 如果发生异常，直接设置最终位置，确保Marker位置是正确的。
            marker.setPosition(newPosition)
        }
    }

    /**
     * Clears the list, then removes and recycles the friend markers and empties avatarCache
     * through release.
     */
    private fun removeAllFriendMarks() {
        friendDataList.clear()
        release()
    }

    /**
     * Recycles each friend marker's icon bitmaps before removal, then clears currentMarkers and
     * evicts every cached avatar. The self marker, the direction marker, stop markers and the
     * polyline are not touched.
     */
    private fun release() {
        for (currentMarker in currentMarkers.values) {
            // The icons were rendered only for these markers, so recycling them frees bitmap
            // memory once the markers go.
            val icons = currentMarker.icons
            if (icons != null) {
                for (icon in icons) {
                    icon.recycle()
                }
            }
            // A marker already removed elsewhere is skipped so remove is not called twice.
            if (!currentMarker.isRemoved) {
                currentMarker.remove()
            }
        }
        currentMarkers.clear()
        // Evicting also drops the self avatar, so the next self-marker update loads it again.
        avatarCache.evictAll()
    }

    /**
     * Adds a flat, non-clickable marker with the location icon at the self marker's position and
     * hands it to sensorEventHelper.
     */
    private fun createMySelfDirectionMarker(marker: Marker) {
        val directionMarker =
            BitmapDescriptorFactory
                .fromResource(R.drawable.ic_location)
        val markerOptions = MarkerOptions()
        markerOptions.icon(directionMarker)
        // Centred anchor with a 50 px yOffset; it shares the self marker's z-index of
        // Int.MAX_VALUE - 1.
        markerOptions.anchor(0.5f, 0.5f)
        markerOptions.yOffset(50)
        markerOptions.position(marker.getPosition())
        markerOptions.clickable(false)
        markerOptions.flat(true)
        markerOptions.perspective(false)
        markerOptions.zIndex(Int.MAX_VALUE - 1)
        val directionMarkers = baiduMap.addOverlay(markerOptions) as Marker
        // Passed to the sensor helper, which then holds this marker object from this point on.
        sensorEventHelper?.setBaiduMarker(directionMarkers)
        mySelfDirectionMarker = directionMarkers
    }

    /**
     * Returns the first friend in friendDataList with that id; it throws IndexOutOfBoundsException
     * when no friend matches.
     */
    private fun getFriend(userId: Int): FriendListBean {
        val collect = friendDataList.filter { it.id == userId }

        return collect[0]
    }

    /**
     * Handles a tap in three steps. The tapped marker is swapped for the best nearby candidate; if
     * that marker is already selected and the tap falls in a menu band, the menu action runs.
     * Otherwise the selection toggles. It returns true on every path, so the SDK never applies its
     * own marker-click handling.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        // A hidden marker can still receive the callback, so it is ignored but the event is still
        // consumed.
        if (marker == null || !marker.isVisible) return true
        AppUtils.vibrator()

        // 1. 获取最佳匹配的 Marker
        val targetMarker = findBestMatchingMarker(marker)

        // 2. 获取 UserId
        val userId = targetMarker.extraInfo?.getInt(KEY_USER_ID, -1) ?: -1
        // -999 stands for an unknown own id, so no marker compares equal to self before
        // createMySelfMarker or updateMySelfMarker has run.
        val myUserId = mMyUserInfo?.id ?: -999
        val isSelf = userId == myUserId

        // -1 means the marker carries no user id, such as a stop marker; those taps vibrate but
        // change nothing.
        if (userId != -1) {
            // Null for the self marker and for ids never added through addFriendMarkers.
            val friendBean = friendDataMap[userId]

            // === 基于距离判断是否点击到了菜单 ===

            // 如果当前这个 Marker 已经是选中状态，则检查点击是否在菜单区域
            val isCurrentlySelected = (currentSelectedUserId == userId)

            // Menus exist only on the selected marker, so a first tap on a marker always selects
            // it, even when it lands where the menu would be.
            if (isCurrentlySelected) {
                // 1. 获取 Marker 锚点（底部中心）的精确屏幕像素坐标
                val anchorScreenPoint = baiduMap.projection.toScreenLocation(targetMarker.position)

                // 2. 计算点击点相对于 Marker 锚点的偏移量
                // deltaX: X 方向的像素偏移量 (负数 = 点击在锚点左侧，正数 = 点击在锚点右侧)
                val deltaX: Float = lastTouchX - anchorScreenPoint.x
                // deltaY: Y 方向的像素偏移量 (负数 = 点击在锚点上方，正数 = 点击在锚点下方)
                val deltaY: Float = lastTouchY - anchorScreenPoint.y

                // Assigned exactly once on every branch below; BODY means no menu item was hit.
                val menuType: MarkerMenuType

                // Example for the self marker, with menuBottomY -45, menuTopY -231 and
                // centerThresholdX 90: a tap at deltaX -120, deltaY -100 lies inside the vertical
                // band and to the left, so it gives RECORD; deltaX 120 gives HOMEPAGE; deltaX 40
                // gives BODY.
                if (isSelf) {
                    // 判断：Y 轴必须在 menuTopY 到 menuBottomY 之间 (菜单区)
                    // 并且水平距离必须远离中心 (|deltaX| > centerThresholdX)
                    val isTapInMenuArea =
                        deltaY <= menuBottomY && deltaY >= menuTopY && abs(deltaX) > centerThresholdX

                    // The outer condition already requires the absolute deltaX to exceed the
                    // threshold, so one of the two sides always matches here.
                    menuType = if (isTapInMenuArea) {
                        if (deltaX < -centerThresholdX) {
                            MarkerMenuType.RECORD
                        } else if (deltaX > centerThresholdX) {
                            MarkerMenuType.HOMEPAGE
                        } else
                            MarkerMenuType.BODY
                    } else {
                        MarkerMenuType.BODY
                    }

                } else {
                    // === 好友逻辑 ===

                    // 4. 烟花区判断 (最高优先级)
                    val isTapInFireWorksSafezone = deltaY < (fireworksThresholdY)
                    // The fireworks band is checked first because it lies above the menu band; a
                    // tap that high but more than fireworksHalfWidth from centre counts as BODY
                    // and never falls back to the menu check.
                    if (isTapInFireWorksSafezone) {
                        // 如果在烟花安全区 (Y < fireworksThresholdY)

                        if (abs(deltaX) <= (fireworksHalfWidth)) {
                            menuType = MarkerMenuType.FIREWORKS
                        } else {
                            menuType = MarkerMenuType.BODY
                        }

                    } else {

                        // 3. 菜单区判断 (次高优先级)

                        // 菜单区 Y 轴范围
                        val isTapInMenuYRange = deltaY <= menuBottomY && deltaY >= menuTopY
                        // 菜单区 X 轴范围
                        val isTapInMenuXRange = abs(deltaX) > centerThresholdX

                        // 综合判断：菜单区
                        val isTapInMenuArea =
                            isTapInMenuYRange && isTapInMenuXRange

                        // Same left and right split as for the self marker: left gives RECORD,
                        // right gives HOMEPAGE.
                        menuType = if (isTapInMenuArea) {
                            if (deltaX < -centerThresholdX) {
                                MarkerMenuType.RECORD
                            } else if (deltaX > centerThresholdX) {
                                MarkerMenuType.HOMEPAGE
                            } else
                                MarkerMenuType.BODY
                        } else {
                            // 5. 默认或主体区
                            MarkerMenuType.BODY
                        }
                    }
                }

                // 6. 执行点击
                if (menuType != MarkerMenuType.BODY) {
                    // A menu hit returns at once, so the selection stays as it is.
                    onMenuClick(userId, friendBean, menuType, isSelf)
                    return true
                }
            }

            // === 选中/取消选中 (只有在没点中菜单时才执行) ===
            // 恢复之前选中的 Marker
            if (currentSelectedUserId != -1 && currentSelectedUserId != userId) {
                // The previous marker gets its menu-less icon and lower z-index back before
                // another one is selected.
                updateMarkerState(currentSelectedUserId, false)
            }

            // Tapping a different marker selects it; tapping the selected marker again, outside
            // its menu, deselects it.
            if (currentSelectedUserId != userId) {
                // 选中当前点击的 Marker
                updateMarkerState(userId, true)
                currentSelectedUserId = userId

                // 隐藏除当前点击外的所有 Marker
                if (friendBean != null) {
                    // For a friend, every other friend is hidden and the self marker too, unless
                    // the friend's id equals UserManager's user id.
                    hideFriendMarkers(friendBean)
                } else if (isSelf) {
                    // 如果是自己，隐藏所有好友
                    for (marker in currentMarkers.values) {
                        marker.isVisible = false
                    }
                }
            } else {
                // 取消选中
                updateMarkerState(userId, false)
                // Deselection shows markers again only while the bottom sheet is collapsed.
                currentSelectedUserId = -1

                // 恢复显示所有 Marker
                if (isCollapsed) {
                    showFriendMarkers()
                }
            }
        }
        return true
    }

    /**
     * Self menu items go to onMyMenuClick; friend RECORD and HOMEPAGE start activities with
     * mContext, and FIREWORKS goes to onFireWorksClick. HOMEPAGE does nothing when there is no
     * bean for the friend.
     */
    private fun onMenuClick(
        userId: Int,
        friendBean: FriendListBean?,
        menuType: MarkerMenuType,
        isSelf: Boolean,
    ) {
        // 处理具体的菜单项点击
        if (isSelf) {
            // 自己Marker的菜单点击处理
            when (menuType) {
                MarkerMenuType.RECORD -> onMyMenuClick?.invoke(MarkerMenuType.RECORD)
                MarkerMenuType.HOMEPAGE -> onMyMenuClick?.invoke(MarkerMenuType.HOMEPAGE)
                // 自己Marker没有FIREWORKS菜单
                else -> {}
            }
        } else {
            // 好友Marker的菜单点击处理
            when (menuType) {
                MarkerMenuType.RECORD -> SensitiveBehaviorListActivity.start(mContext, userId)
                MarkerMenuType.HOMEPAGE -> friendBean?.let {
                    FriendHomePageActivity.start(
                        mContext,
                        it
                    )
                }

                MarkerMenuType.FIREWORKS -> onFireWorksClick?.invoke(friendBean)
                else -> {}
            }
        }
    }

    /**
     * Rebuilds one marker's icon with or without the menu and sets its z-index: Int.MAX_VALUE when
     * selected, Int.MAX_VALUE - 10 otherwise. The self marker is rebuilt from mMyUserInfo with
     * speed 0; friends are rebuilt from friendDataMap with speed times 3.6. An id without a marker
     * or data does nothing.
     */
    private fun updateMarkerState(userId: Int, selected: Boolean) {
        // Decides whether the id refers to the self marker; with no user info stored, the -999
        // fallback means the friend branch is always taken.
        val myUserId = mMyUserInfo?.id ?: -999
        if (userId == myUserId) {
            // 更新自己Marker
            mySelfMarker?.let { marker ->
                val myUserInfo = mMyUserInfo ?: return
                val cachedBitmap = avatarCache.get(myUserInfo.avatar)
                val newIcon = createMarkerIcon(
                    true,
                    myUserInfo.nickname,
                    0f,
                    Constanst.batteryLevel,
                    cachedBitmap,
                    false,
                    Constanst.isCharging,
                    false,
                    selected
                )
                marker.setIcon(newIcon)
                // The z-index change lifts the selected marker and its menu above neighbours so
                // that taps on the menu reach this marker.
                marker.setZIndex(if (selected) Int.MAX_VALUE else Int.MAX_VALUE - 10)
            }
        } else {
            // 更新好友Marker
            currentMarkers[userId.toString()]?.let { marker ->
                friendDataMap[userId]?.let { friend ->
                    val cachedBitmap = avatarCache.get(friend.avatar)
                    // Stored friend speed is treated as m/s here: 1.5 becomes 5.4 km/h.
                    val km = friend.speed * 3.6f
                    val isError = getFriendExceptionState(friend)
                    val newIcon = createMarkerIcon(
                        false,
                        friend.remark,
                        km,
                        friend.power,
                        cachedBitmap,
                        friend.isLockScreen,
                        friend.isCharging, isError,
                        showMenu = selected
                    )
                    marker.setIcon(newIcon)
                    marker.setZIndex(if (selected) Int.MAX_VALUE else Int.MAX_VALUE - 10)
                }
            }
        }
    }


    /**
     * Leaves only this friend's marker visible; the self and direction markers stay visible only
     * when the friend's id equals UserManager's user id.
     */
    private fun hideFriendMarkers(friendListBean: FriendListBean) {
        // UserManager's id can differ from mMyUserInfo's id, which is the one used in
        // onMarkerClick.
        mySelfMarker?.isVisible = friendListBean.id == UserManager.getInstance().userId
        mySelfDirectionMarker?.isVisible = friendListBean.id == UserManager.getInstance().userId
        // 遍历所有 Marker，如果 Marker 的 ID 等于点击的 Marker 的 ID，则显示；否则，隐藏
        for ((key, marker) in currentMarkers) {
            marker.isVisible = friendListBean.id.toString() == key
        }
    }

    /**
     * Shows the self, direction and all friend markers; stop markers and the polyline are left as
     * they are.
     */
    private fun showFriendMarkers() {
        mySelfMarker?.isVisible = true
        mySelfDirectionMarker?.isVisible = true
        for (currentMarker in currentMarkers.values) {
            currentMarker.isVisible = true
        }
    }

    /**
     * Animates only the tilt, since the builder sets nothing else, so target and zoom stay where
     * they are; it also switches back to the normal map type with buildings.
     */
    internal fun reset3DCenter() {
        baiduMap.mapType = BaiduMap.MAP_TYPE_NORMAL
        val mapStatus = MapStatus.Builder()
        // The same -25 overlook as initBaiduMapSetting, so views fitted by addPolyline return to
        // the initial tilt.
        mapStatus.overlook(-25f)
        baiduMap.animateMapStatus(
            MapStatusUpdateFactory.newMapStatus(mapStatus.build())
        )
        baiduMap.setBuildingsEnabled(true)
    }

    /**
     * Publishes the indoor state for observers: the bean is created once, the building id is
     * remembered for switchFloor, and the bean's fields are overwritten on each callback.
     */
    override fun onBaseIndoorMapMode(showIndoor: Boolean, indoorInfo: MapBaseIndoorMapInfo?) {
        // 封装楼层信息
        if (baiduIndoorFloorsInfoBean == null) {
            baiduIndoorFloorsInfoBean = BaiduIndoorFloorsInfoBean()
        }

        // buildingId is updated only when indoorInfo is non-null, so leaving indoor mode keeps the
        // last building id.
        baiduIndoorFloorsInfoBean?.let { baiduIndoorFloorsInfoBean ->
            indoorInfo?.apply {
                buildingId = this.id
            }

            baiduIndoorFloorsInfoBean.isShowIndoorMapInfo = showIndoor
            baiduIndoorFloorsInfoBean.indoorMapInfo = indoorInfo
            // The same bean instance is assigned each time, after its fields have been changed in
            // place.
            LiveDataHolder.inDoorFloorsMapInfo.value = baiduIndoorFloorsInfoBean
        }
    }

    /**
     * 通过点击事件的触控点坐标，在所有可见 Marker 中找出最匹配的那个。
     * 匹配依据是：点击点与 Marker 屏幕中心点的距离。
     */
    private fun findBestMatchingMarker(clickedMarker: Marker): Marker {

        // When a marker is selected and the tap lies in its menu or fireworks band, that marker
        // wins even if another overlapping marker received the SDK callback, so menu taps are not
        // taken by markers drawn on top.
        if (currentSelectedUserId != -1) {
            // 优先判断当前选中 Marker 的菜单区域
            val myUserId = mMyUserInfo?.id ?: -999
            val selectedUserId = currentSelectedUserId
            var selectedMarker: Marker?
            if (selectedUserId == myUserId) {
                selectedMarker = mySelfMarker
            } else {
                selectedMarker = currentMarkers[selectedUserId.toString()]
            }
            // The self marker is looked up separately because it is not in currentMarkers.
            if (selectedMarker != null && isClickInMenuArea(selectedMarker)) {
                return selectedMarker
            }
        }
        // Nearest-marker search over visible friend markers plus the self marker; the direction
        // and stop markers are not candidates.
        val baiduProjection = baiduMap.projection
        // 遍历所有自定义的 Marker
        val allMarkers = mutableListOf<Marker>()
        allMarkers.addAll(currentMarkers.values)
        mySelfMarker?.let { allMarkers.add(it) }

        // Example with density 3: threshold is 150 px and 46 dp is 138 px. Anchor at (400, 900)
        // puts the visual centre at y 762; a tap at (430, 800) gives dx 30, dy 38, distance about
        // 48.4, so that marker is chosen.
        val threshold = Dimensions.dip2px(50f)
        var bestMarker: Marker = clickedMarker
        var minDistance = Double.MAX_VALUE // 初始化为最大值

        // Ties keep the first marker reached, since only a strictly smaller distance replaces the
        // best one.
        allMarkers.forEach { marker ->
            if (!marker.isVisible) return@forEach

            val markerScreenPos = baiduProjection.toScreenLocation(marker.position)
            // 图标高度约 46dp，锚点向上偏移 46dp 作为视觉中心
            val markerVisualCenterY = markerScreenPos.y - Dimensions.dip2px(46f)

            // 步骤 1: 计算点击点到 Marker 视觉中心的距离 dx, dy。
            // 注意：这里使用的是最后一次抬起时记录的触摸坐标 (lastTouchX/Y)。
            val dx = lastTouchX - markerScreenPos.x
            val dy = lastTouchY - markerVisualCenterY
            // 步骤 2: 计算欧几里得距离 (两点之间的直线距离)
            val distance = sqrt((dx * dx + dy * dy).toDouble())

            // 记录距离最近的 Marker
            if (distance < minDistance) {
                minDistance = distance
                bestMarker = marker
            }
        }
        // 步骤 3: 如果最近的 Marker 距离不超过阈值，则返回它，否则返回最初点击的 Marker。
        return if (minDistance <= threshold) bestMarker else clickedMarker
    }

    /**
     * 判断点击点是否落在指定 Marker 的“菜单区域”或烟花区域内。
     * 用于判断用户意图是点击菜单还是选择覆盖他人的 Marker。
     */
    private fun isClickInMenuArea(marker: Marker): Boolean {
        // Uses the same bands as onMarkerClick, joined by OR: the menu band needs the absolute
        // deltaX above centerThresholdX, and the fireworks band needs deltaY above
        // fireworksThresholdY with the absolute deltaX within fireworksHalfWidth. The fireworks
        // band is checked for the self marker too.
        val baiduProjection = baiduMap.projection
        // 1. 获取 Marker 的屏幕坐标 (通常是底部中心点)
        val markerScreenPos = baiduProjection.toScreenLocation(marker.position)

        // 2. 计算屏幕点击点与中心点的 X, Y 偏移量
        val deltaX = lastTouchX - markerScreenPos.x

        // deltaY 是点击点相对于 Marker 锚点的偏移量
        val deltaY = lastTouchY - markerScreenPos.y

        // 菜单区 Y 轴范围
        val isTapInMenuYRange = deltaY <= menuBottomY && deltaY >= menuTopY
        // 菜单区 X 轴范围
        val isTapInMenuXRange = abs(deltaX) > centerThresholdX

        // Example with menuBottomY -45, menuTopY -231 and centerThresholdX 90: deltaX 100, deltaY
        // -60 returns true; deltaX 50 at the same height returns false unless the fireworks
        // condition holds.
        return (isTapInMenuYRange && isTapInMenuXRange) ||
                (deltaY < fireworksThresholdY && abs(deltaX) <= fireworksHalfWidth)
    }

    /**
     * 还原选中 Marker 的状态并隐藏菜单
     */
    private fun clickScreenHideMenu() {
        // Shared by map clicks and camera-move starts; with nothing selected it only shows markers
        // again, and only while the bottom sheet is collapsed.
        if (currentSelectedUserId != -1) {
            // 有选中项，先还原它的状态
            updateMarkerState(currentSelectedUserId, false)
            currentSelectedUserId = -1
        }

        if (isCollapsed) {
            showFriendMarkers()
        }
    }

    /**
     * 强制将指定 ID 的 Marker 置顶，并清除当前选中状态
     */
    fun bringMarkerToTop(userId: Int) {
        // Clears the selection first, so the raised marker shows no menu afterwards.
        if (currentSelectedUserId != -1) {
            // 有选中项，先还原它的状态
            updateMarkerState(currentSelectedUserId, false)
            currentSelectedUserId = -1
        }
        if (isCollapsed) {
            showFriendMarkers()
        }
        // Every friend marker is set, so exactly one of them ends on Int.MAX_VALUE when the id is
        // a friend's, and none does otherwise.
        for ((key, marker) in currentMarkers) {
            if (key == userId.toString()) {
                // 置顶当前 Item
                marker.zIndex = Int.MAX_VALUE
            } else {
                // 降级所有其他 Item
                marker.zIndex = Int.MAX_VALUE - 10
            }
        }
        // The self marker is raised or lowered by the same rule, using the -999 fallback when no
        // user info is stored.
        val myUserId = mMyUserInfo?.id ?: -999
        if (userId == myUserId) {
            mySelfMarker?.zIndex = Int.MAX_VALUE
        } else {
            mySelfMarker?.zIndex = Int.MAX_VALUE - 10
        }
    }

    /**
     * Does nothing when no effect was shown; afterwards the field is reset so a second call is
     * harmless.
     */
    fun closeParticleEffectByType() {
        if (particleEffectType != null) {
            baiduMap.closeParticleEffectByType(particleEffectType)
            particleEffectType = null
        }
    }
}
