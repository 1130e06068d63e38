/*
 * Shows one person's movement for a chosen day on an embedded map and can save or share that day
 * as an image. In initView the map and a tab per entry of dateList are built; selecting a tab
 * calls requestTrack, and the observers registered in initData draw the polyline and numbered stop
 * markers, resolve start and end addresses, and fill distance, step and calorie figures. Playback
 * hides the static overlays and adds an animated trace overlay; the listener callbacks reveal stop
 * markers in order as the moving point reaches them and restore everything at the end. Saving and
 * sharing first fetch a share key, then snapshot the map and compose a full share view around it.
 * The stopMarkers, allPolylines, traceLocations and mTraceOverlay fields carry state between these
 * paths.
 */
package com.pelvivo.findu.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.animation.ScaleAnimation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.map.track.TraceAnimationListener
import com.baidu.mapapi.map.track.TraceOptions
import com.baidu.mapapi.map.track.TraceOverlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.google.android.material.tabs.TabLayout
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.databinding.ActivityTrackPlaybackBinding
import com.pelvivo.findu.databinding.LayoutShareTrackPlaybackBinding
import com.pelvivo.findu.databinding.TabCustomBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.enums.ServerError
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.manager.WorkerManagerUtils
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.DateBean
import com.pelvivo.findu.model.WechatShareInfo
import com.pelvivo.findu.service.ZdnService
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.BitmapUtil
import com.pelvivo.findu.utils.CheckPermissionUtils
import com.pelvivo.findu.utils.Dimensions
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.PermissionDialogUtils
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.ReverseGeocodeUtil
import com.pelvivo.findu.utils.StatusBarUtil
import com.pelvivo.findu.utils.TimeUtils
import com.pelvivo.findu.utils.ToastUtils
import com.pelvivo.findu.utils.WechatUtils
import com.pelvivo.findu.utils.ZXingUtils
import com.pelvivo.findu.viewmodels.TrackPlaybackViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The activity is its own tab, click and trace-animation listener, so date switching, button
 * presses and replay progress all arrive in the methods below.
 */
class TrackPlaybackActivity :
    BaseActivity<ActivityTrackPlaybackBinding>(),
    TabLayout.OnTabSelectedListener,
    View.OnClickListener,
    TraceAnimationListener {

    /**
     * Created in initView before the tab listener is attached, because the first tab selection
     * already calls requestTrack through it.
     */
    private lateinit var viewModel: TrackPlaybackViewModel

    /**
     * Index i matches tab position i; onTabSelected and onTabUnselected look up
     * dateList[position], so tabs and this list must be built from the same entries in the same
     * order.
     */
    private var dateList: List<DateBean> = emptyList()

    /**
     * 停留点Marker列表
     */
    private val stopMarkers: MutableList<Marker> = mutableListOf()

    /**
     * 全量路径
    */
    private var polyline: Polyline? = null

    /**
     * 路径列表
     */
    private val allPolylines: MutableList<Polyline?> = mutableListOf()
    
    /**
     * 回放点
     */
    private var traceLocations: MutableList<LatLng> = mutableListOf()

    /**
     * 轨迹叠加
     */
    private var mTraceOverlay: TraceOverlay? = null

    /** 地址解析 */
    private val reverseGeocodeUtil = ReverseGeocodeUtil()

    /**
     * 停留点匹配的距离阈值（根据地图缩放级别计算）
     */
    internal var mapZoomFactor: Double = 0.0

    /**
     * 下一个停留点下标
     */
    private var nextStopMarkerIndex = 0

    /**
     * 地图控件
     */
    internal lateinit var baiduMapView: TextureMapView

    /**
     * 用户ID
     */
    private var userId = 0
    /**
     * Filled only when the activity was started with the friend overload of start; userId then
     * keeps the -1 default, and requestTrack falls back to this bean's id.
     */
    private var friendBean: FriendListBean? = null

    /**
     * 是否拥有运动权限
     */
    private var hasRecognitionPermissions = true

    /**
     * 无权限提示
     */
    private var emptyView: View? = null
    /**
     * Both views live inside the stub inflated in initView and stay null until then.
     */
    private var emptyText: TextView? = null
    private var emptyTvGo: TextView? = null

    /** 总停留时长描述 */
    private var totalStopTime: String = ""

    /** 当前选中的日期，用于分享 */
    private var selectedDate: String = ""

    /** 回放结束后恢复的地图状态 **/
    internal var statusUpdate: MapStatusUpdate? = null

    /**
     * 分享类型（-1=未设置 1=保存 2=分享微信）
     */
    private var shareType = -1

    /**
     * 二维码内容
     */
    private var qrCodeContent = ""

    /**
     * Inflates the root binding that the base class uses for this screen.
     */
    override fun initViewBinding(layoutInflater: LayoutInflater): ActivityTrackPlaybackBinding =
        ActivityTrackPlaybackBinding.inflate(layoutInflater)

    /**
     * Order matters here: the map view and viewModel must exist before tabs are added, because
     * selecting tab 0 immediately clears any overlay and requests that day's track.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setColorNoTranslucent(this, android.R.color.transparent)
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        // -1 means no user id was passed, which happens when the activity is opened for a friend.
        userId = intent.getIntExtra(KEY_USER_ID, -1)
        // The typed getParcelableExtra exists only from API 33; older releases use the deprecated
        // untyped form.
        friendBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_FRIEND_BEAN, FriendListBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(KEY_FRIEND_BEAN)
        }
        // The tab bar is pushed below the transparent toolbar and status bar, which needs the
        // toolbar's real height.
        val toolbar = mToolBar
        // If the toolbar has already been laid out its height is usable now; otherwise the margin
        // is set once the first layout pass reports a size.
        if (ViewCompat.isLaidOut(toolbar) && !toolbar.isLayoutRequested) {
            // tabLayout 顶部边距 = toolbar 高度 + 状态栏高度
            val extra = toolbar.height + StatusBarUtil.getStatusBarHeight(this)
            val params = binding.tabLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = extra
            binding.tabLayout.layoutParams = params
        } else {
            toolbar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing the listener first makes the margin be applied once, not on every
                    // later layout change.
                    v.removeOnLayoutChangeListener(this)
                    val extra = toolbar.height + StatusBarUtil.getStatusBarHeight(this@TrackPlaybackActivity)
                    val params = binding.tabLayout.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = extra
                    binding.tabLayout.layoutParams = params
                }
            })
        }
        // The no-permission stub is inflated up front so the track observer can fill emptyText and
        // show emptyView; its go button is hidden because this screen offers no action there.
        emptyView = binding.noPermission.inflate()
        emptyText = emptyView?.findViewById<TextView>(R.id.tv_empty_content)
        emptyTvGo = emptyView?.findViewById<TextView>(R.id.tv_go)
        emptyTvGo?.visibility = View.GONE
        // The map view is created in code with the options below, and onCreate must run before it
        // is added and its map is read.
        baiduMapView = TextureMapView(this, initBaiduOptions())
        baiduMapView.onCreate(this, savedInstanceState)
        binding.mapViewContainer.addView(baiduMapView)
        val mapStatus = baiduMapView.map.mapStatus
        // Stop-matching tolerance in degrees, halved as zoom grows: at zoom 15 it is 0.01 / 30 ≈
        // 0.00033, at zoom 18 it is 0.01 / 36 ≈ 0.00028. upDataMapStatus recomputes it after
        // fitting the replay bounds.
        mapZoomFactor = (0.01 / (mapStatus.zoom + mapStatus.zoom))
        val padding = Dimensions.dip2px(5f)
        // Left and bottom padding of 5 dp shifts the map's own logo and controls slightly inward.
        baiduMapView.setPadding(padding, 0, 0, padding)
        baiduMapView.map.showMapPoi(true)
        // The outline gives the container rounded corners; clipToOutline below is what makes
        // children, including the map, actually clip to it.
        binding.mapViewContainer.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // 四个角均为圆角
                val radius = resources.getDimension(R.dimen.dp_10)
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        binding.mapViewContainer.clipToOutline = true
        // Scoped to this activity, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this)[TrackPlaybackViewModel::class.java]
        // One DateBean per tab; the count comes from Constanst.LAST_DAY_DATA.
        dateList = TimeUtils.getDateList(Constanst.LAST_DAY_DATA)
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // Attaching the listener before adding tabs lets the selection of the first tab reach
        // onTabSelected and load its data.
        binding.tabLayout.addOnTabSelectedListener(this)
        dateList.forEachIndexed { index, dateBean ->
            val tab = binding.tabLayout.newTab()
            // The custom view carries the title and underline that onTabSelected and
            // onTabUnselected restyle.
            tab.customView = getTabCustomView(dateBean.dateStr, index)
            binding.tabLayout.addTab(tab)
        }
        // Makes sure tab 0 is the selected tab; its custom view was already styled as selected by
        // getTabCustomView.
        binding.tabLayout.getTabAt(0)?.select()
        // Device-level activity-recognition state; onClick uses it to block saving and sharing,
        // and onResume refreshes it for the own user.
        hasRecognitionPermissions = PermissionUtils.hasRecognitionPermissions()
        initLinstener()
    }

    /**
     * 获取分享key
     */
    private fun getShareKey() {
        // Shown before the request; the shareKey observer dismisses it on error or empty results.
        LoadingUtil.getInstance().show(this)
        val selfId = UserManager.getInstance().userId
        // For the own user the stored id is used; for a friend the bean's id is used, and without
        // a bean no request is sent. Slashes in selectedDate are replaced with dashes before
        // sending.
        if (userId == selfId) {
            viewModel.getShareKey(userId, selectedDate.replace("/", "-"))
        } else {
            friendBean?.let {
                viewModel.getShareKey(it.id, selectedDate.replace("/", "-"))
            }
        }
    }

    /**
     * Registers the LiveData observers that receive every result requested elsewhere in this
     * class.
     */
    override fun initData() {
        viewModelObsver()
    }

    /**
     * All four views route to onClick, which branches on the view id.
     */
    private fun initLinstener() {
        binding.llSaveLocally.setOnClickListener(this)
        binding.llShareWechat.setOnClickListener(this)
        binding.ivPlayBack.setOnClickListener(this)
        binding.tvGo.setOnClickListener(this)
    }

    /**
     * Position 0 starts in the selected style, matching the tab that is selected right after the
     * tabs are added; every other tab starts grey with a hidden underline.
     */
    private fun getTabCustomView(title: String, position: Int): View {
        val view = TabCustomBinding.inflate(layoutInflater)
        if (position == 0) {
            view.tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_000000))
            view.vTabLine.visibility = View.VISIBLE
            view.tvTab.typeface = Typeface.DEFAULT_BOLD
        } else {
            view.tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
            view.vTabLine.visibility = View.INVISIBLE
            view.tvTab.typeface = Typeface.DEFAULT
        }
        view.tvTab.text = title
        return view.root
    }

    /**
     * Switching day refreshes the bottom notice, restyles the tab, remembers the day for sharing,
     * stops any running replay and requests the new day's data.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            // A tab without a custom view is ignored, so no request is made for it.
            val tabView = it.customView ?: return
            val position = it.position
            updateBottomPermissionUI(position)
            val tvTitle = tabView.findViewById<TextView>(R.id.tv_tab)
            val vLine = tabView.findViewById<View>(R.id.v_tab_line)
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.c_000000))
            vLine.visibility = View.VISIBLE
            tvTitle.typeface = Typeface.DEFAULT_BOLD
            val dateBean = dateList[position]
            tvTitle.text = dateBean.dateStr
            // 获取所选日期的起止时间
            val startTime = dateBean.startTimeInMillis
            val endTime = dateBean.endTimeInMillis
            // Formatted from the day's start time; used later for the share key request and the
            // date printed on the share image.
            this.selectedDate = TimeUtils.getNowFormatYMD(startTime)
            // A replay still running for the previous day would otherwise keep animating over the
            // new day's data.
            removePlaybackOverlay()
            requestTrack(startTime, endTime)
        }
    }

    /**
     * Undoes the selected styling so only one tab shows bold text and an underline.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let {
            val tabView = it.customView ?: return
            val position = it.position
            val tvTitle = tabView.findViewById<TextView>(R.id.tv_tab)
            val vLine = tabView.findViewById<View>(R.id.v_tab_line)
            // 设置未选中状态的样式
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
            vLine.visibility = View.INVISIBLE
            tvTitle.typeface = Typeface.DEFAULT
            val dateBean = dateList[position]
            tvTitle.text = dateBean.dateStr
        }
    }

    /**
     * Reselecting the current tab does nothing, so it does not reload the day.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        
    }

    /**
     * Save and share both require the recognition flag; save additionally asks for storage
     * permission before fetching the share key.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_save_locally -> {
                // 权限
                if (!hasRecognitionPermissions) {
                    ToastUtils.show("未开启权限，暂不支持保存本地")
                    return
                }
                shareType = 1
                // POI labels are turned off so they are absent from the snapshot; the shareKey
                // observer turns them back on when the request fails.
                baiduMapView.map.showMapPoi(false)
                // On grant this leads to getShareKey, then the shareKey observer, then
                // sharePage(true).
                checkPermission()
            }

            R.id.ll_share_wechat -> {
                // 权限
                if (!hasRecognitionPermissions) {
                    ToastUtils.show("未开启权限，暂不支持分享")
                    return
                }
                // Sharing to WeChat does not write to the gallery, so it goes straight to the
                // share key request.
                shareType = 2
                getShareKey()
            }

            R.id.iv_play_back -> {
                // The trace overlay needs at least two points; with fewer, addPolyline drew
                // nothing and there is nothing to replay.
                if (traceLocations.isEmpty() || traceLocations.size < 2) {
                    showToast(getString(R.string.unable_playback))
                    return
                }
                playback(traceLocations)
            }

            R.id.tv_go -> {
                //开启权限
                val jumpPermission = checkActivityRecognitionPermissions()
                if (jumpPermission.isNotEmpty()) {
                    // 请求权限
                    permissionLauncher.launch(jumpPermission.toTypedArray())
                }
            }
        }
    }

    /**
     * Falls back to the friend's id when no positive user id was passed, then starts two
     * independent requests whose results arrive through separate observers.
     */
    private fun requestTrack(startTime: Long, endTime: Long) {
        var userId: Int? = this.userId
        if (userId!! <= 0) {
            userId = friendBean?.id
        }
        LoadingUtil.getInstance().show(this)
        // The formatter receives startTime multiplied by 1000, while requestTrack below receives
        // startTime and endTime unscaled.
        val dateStr = TimeUtils.dateymd(startTime * 1000)
        // Step and calorie totals arrive through friedsLocGcsBean; the track, stops and distance
        // arrive through _trackPlaybackData, whose observer dismisses the loading shown above.
        viewModel.getLocGcs(dateStr, userId!!)
        viewModel.requestTrack(startTime, endTime, userId)
    }

    /**
     * 地图初始化参数
     */
    private fun initBaiduOptions(): BaiduMapOptions {
        // Zoom buttons and scale bar are turned off so they do not cover the track or appear in
        // snapshots.
        val options = BaiduMapOptions()
        options.zoomControlsEnabled(false)
        options.scaleControlEnabled(false)
        return options
    }

    /**
     * 单次快照封装
     */
    private suspend fun TextureMapView.awaitSnapshot(
        isMapOnly: Boolean = false
    ): Bitmap? {
        // Suspends until the callback passed to map.snapshot resumes cont; cancelling the calling
        // coroutine cancels the wait.
        return suspendCancellableCoroutine { cont ->
            map.snapshot(AwaitSnapshotCallback(cont, isMapOnly, this@TrackPlaybackActivity))
        }
    }

    /**
     * The animation lasts 8000 ms with linear easing whatever the number of points, so long days
     * move faster than short ones. Points default to traceLocations; playback replaces them with
     * its argument.
     */
    private fun initTraceOptions(): TraceOptions {
        val options = TraceOptions()
        options.animationTime(8000) // 固定时长
        options.animate(true)
        options.animationType(TraceOptions.TraceAnimateType.TraceOverlayAnimationEasingCurveLinear) // 线性动画
        options.setTrackMove(true) // 路径追踪
        options.width(Constanst.POLYLINE_WIDHT_SMALL) // 轨迹路径宽度
        options.setRotateWhenTrack(false) // 不需要旋转角度
        options.points(traceLocations)
        return options
    }

    /**
     * 关闭轨迹
     */
    private fun removePlaybackOverlay() {
        // Does nothing when no overlay exists; otherwise clears and removes it and drops the
        // reference so a later replay starts fresh.
        mTraceOverlay?.run {
            clear()
            remove()
            mTraceOverlay = null
        }
    }

    /**
     * 显示轨迹 + 停留点信息
     */
    private fun showLineAndStopMarkers() {
        // Counterpart of hideLineAndStopMarkers, run when a replay finishes.
        stopMarkers.forEach { it.isVisible = true }
        allPolylines.forEach { it?.isVisible = true }
    }

    /**
     * 开始轨迹回放
     *
     * @param locationList 轨迹点列表
     */
    private fun playback(locationList: List<LatLng>) {
        // Any previous replay is removed and the static line and markers are hidden so the markers
        // can reappear one by one; nextStopMarkerIndex restarts at the first marker. Exceptions
        // are only printed.
        try {
            removePlaybackOverlay() // 删除当前轨迹回放

            hideLineAndStopMarkers()
            nextStopMarkerIndex = 0
            val options = initTraceOptions().apply {
                points(locationList)
                // 点流动画
                setPointMove(true) // 添加流动效果
                setTrackBloom(true)
                color(-14509880)
                // 设置线流动的速度
                setBloomSpeed(10f)
            }
            // Passing this registers the activity for onTraceUpdatePosition and
            // onTraceAnimationFinish.
            mTraceOverlay = baiduMapView.map.addTraceOverlay(options, this)
            // Fits the camera to the new overlay and refreshes the stop-matching tolerance for
            // that zoom.
            upDataMapStatus() // 更新地图视角
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据轨迹更新地图视角
     */
    private fun upDataMapStatus() {
        // Returns without changes when no replay overlay exists.
        if (mTraceOverlay == null || baiduMapView.map == null) return
        // 获取轨迹的边界
        val bounds: LatLngBounds? = mTraceOverlay!!.latLngBounds
        // After fitting the bounds the zoom has changed, so mapZoomFactor is recomputed; a wide
        // track gives a low zoom and a larger tolerance, e.g. zoom 10 gives 0.0005 degrees.
        baiduMapView.map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds))
        val mapStatus = baiduMapView.map.mapStatus
        mapZoomFactor = (0.01 / (mapStatus.zoom + mapStatus.zoom))
    }

    /**
     * ===========监听==============
     */
    private fun viewModelObsver() {
        // On success the key is stored for the QR code and shareType decides between saving (1)
        // and sharing (2); with shareType -1 or null data nothing further happens.
        viewModel.shareKey.observe(this) { result ->
            when (result) {
                is BaseResult.Success -> {
                    result.data?.let {
                        qrCodeContent = it
                        if (shareType == 1) {
                            sharePage(true)
                        } else if (shareType == 2) {
                            sharePage(false)
                        }
                    }
                }

                is BaseResult.ErrorAll -> {
                    // The POI labels hidden for saving are restored only when an error body is
                    // present; the else branch restores them without a message.
                    LoadingUtil.getInstance().dismiss()
                    result.errorAll?.let {
                        baiduMapView.map.showMapPoi(true)
                        ToastUtils.show(it.message)
                    }
                }

                else -> {
                    LoadingUtil.getInstance().dismiss()
                    baiduMapView.map.showMapPoi(true)
                }
            }
        }
        // Fills the step and calorie counters; a successful result with no data shows 0 for both.
        viewModel.friedsLocGcsBean.observe(this) { result ->
            when (result) {
                is BaseResult.Success -> {
                    val locGcsBean = result.data
                    if (locGcsBean == null) {
                        binding.digTotalStepCount.setText("0")
                        binding.digTotalCalorie.setText("0")
                    } else {
                        binding.digTotalStepCount.setText(locGcsBean.step.toString())
                        binding.digTotalCalorie.setText(locGcsBean.calorie.toString())
                    }
                }

                is BaseResult.ErrorAll -> {
                    val errorBean = result.errorAll
                    errorBean?.let {
                        // For the no-permission and no-VIP codes the data row is replaced by the
                        // server message, with no go button since the viewer cannot grant it;
                        // other error codes leave the display unchanged.
                        if (it.code == ServerError.NO_PERMISSION.value || it.code == ServerError.NO_VIP.value) {
                            binding.llBottomDataLayout.visibility = View.GONE
                            binding.checkPermission.visibility = View.VISIBLE
                            binding.tvPermissionContent.setText(errorBean.message)
                            binding.tvGo.visibility = View.GONE
                        }
                    }
                }

                else -> {
                    // 失败（else）
                    binding.digTotalStepCount.setText("0")
                    binding.digTotalCalorie.setText("0")
                }
            }
        }
        // The loading indicator is dismissed for every result, success or not.
        viewModel._trackPlaybackData.observe(this@TrackPlaybackActivity) { it ->
            LoadingUtil.getInstance().dismiss()
            when (it) {
                is BaseResult.Success -> {
                    // Kept for the stop summary printed on the share image.
                    totalStopTime = it.data.totalStopTime
                    // 停留点逆地址解析
                    reverseGeoAddress(it.data.stopsData)
                    // 添加路径
                    addPolyline(it.data.linesData)
                    // 添加停留点标记
                    addStopMarkers(it.data.stopsData)
                    // 添加总距离
                    binding.digTotalDistance.setText(it.data.totalDistanceFormat)
                }

                is BaseResult.ErrorAll -> {
                    val errorBean = it.errorAll
                    errorBean?.let {
                        // For the no-permission and no-VIP codes the stub message replaces the map
                        // container and bottom panel; other error codes change nothing.
                        if (it.code == ServerError.NO_PERMISSION.value || it.code == ServerError.NO_VIP.value) {
                            emptyText?.text = errorBean.message
                            emptyView?.visibility = View.VISIBLE
                            if (binding.flContainer.visibility == View.VISIBLE) {
                                binding.flContainer.visibility = View.GONE
                                binding.llBottom.visibility = View.GONE
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * 获取停留点的地址信息
     *
     * @param stopList 停留点列表
     */
    private fun reverseGeoAddress(stopList: List<LatLng>) {
        // With one stop the same address fills both start and end; otherwise the first and last
        // stops give start and end. A day without stops clears both.
        if (stopList.isEmpty()) {
            // Clears addresses left over from the previous day.
            binding.tvStartPosition.text = ""
            binding.tvEndPosition.text = ""
            return
        }
        // Each stop is passed through AppUtils.bd09ToGcj02 before the address lookup.
        val point0 = AppUtils.bd09ToGcj02(stopList[0].latitude, stopList[0].longitude)
        val lat0 = point0.latitude
        val lng0 = point0.longitude
        if (stopList.size == 1) {
            reverseGeocodeUtil.requestAddress(
                lat0,
                lng0,
                object : ReverseGeocodeUtil.OnAddressListener {
                    override fun onAddressResult(address: String) {
                        // Results arrive through callbacks after this method returns; the view
                        // binding is accessed only inside them.
                        binding?.run {
                            tvStartPosition.text = address
                            tvEndPosition.text = address
                        }
                    }
                })
        } else {
            // The start and end lookups are independent, and each writes only its own field, so
            // they may complete in either order.
            reverseGeocodeUtil.requestAddress(
                lat0,
                lng0,
                object : ReverseGeocodeUtil.OnAddressListener {
                    override fun onAddressResult(address: String) {
                        binding?.run {
                            tvStartPosition.text = address
                        }
                    }
                })
            val point1 = AppUtils.bd09ToGcj02(
                stopList[stopList.size - 1].latitude,
                stopList[stopList.size - 1].longitude
            )
            val lat1 = point1.latitude
            val lng1 = point1.longitude
            reverseGeocodeUtil.requestAddress(
                lat1,
                lng1,
                object : ReverseGeocodeUtil.OnAddressListener {
                    override fun onAddressResult(address: String) {
                        binding?.run {
                            tvEndPosition.text = address
                        }
                    }
                })
        }
    }

    /**
     * traceLocations is replaced even when fewer than two points arrive, so the play button's size
     * check sees the current day. The previous polyline is removed and allPolylines cleared before
     * anything new is drawn.
     */
    private fun addPolyline(lineList: List<LatLng>) {
        traceLocations.clear()
        traceLocations.addAll(lineList)
        polyline?.remove()
        allPolylines.clear()
        val options = PolylineOptions().apply {
            // Two below Int.MAX_VALUE, one below the stop markers, so markers draw above the line.
            zIndex(Int.MAX_VALUE - 3)
            val customTextureList = mutableListOf<BitmapDescriptor>()
            customTextureList.add(BitmapDescriptorFactory.fromResource(R.mipmap.bg_polyline_texture))
            val textureIndexList = mutableListOf<Int>()
            textureIndexList.add(0)
            // 至少两个点才绘制路径
            if (lineList.size >= 2) {
                width(Constanst.POLYLINE_WIDHT).dottedLine(true)
                    .points(lineList)
                    .customTextureList(customTextureList)
                    .textureIndex(textureIndexList)
            }
        }
        // With fewer than two points no polyline is added, so the old one stays removed.
        if (lineList.size < 2) return
        polyline = baiduMapView.map.addOverlay(options) as Polyline
        allPolylines.add(polyline)
        // AddPolylineAction runs on the Default dispatcher with the same point list.
        lifecycleScope.launch(Dispatchers.Default) {
            AddPolylineAction(lineList, this@TrackPlaybackActivity).run()
        }
    }

    /**
     * 停留点Marker
     */
    private fun addStopMarkers(stopList: List<LatLng>) {
        // Old markers are removed first. Labels are 1-based, and stopMarkers keeps stopList order,
        // which onTraceUpdatePosition relies on to reveal stops in sequence.
        removeStopMarkers()
        stopList.forEachIndexed { index, latLng ->
            val option = MarkerOptions()
                .position(latLng)
                .perspective(false)
                .zIndex(Int.MAX_VALUE - 2)
            val view = View.inflate(this, R.layout.stop_marker, null)
            val tvStartPosition = view.findViewById<TextView>(R.id.tv_stop_position)
            tvStartPosition.text = (index + 1).toString()
            option.icon(BitmapDescriptorFactory.fromView(view))
            val marker = baiduMapView.map.addOverlay(option) as Marker
            stopMarkers.add(marker)
        }
        // With one stop there is no line to frame, so the camera zooms to level 18 on that stop
        // over 500 ms.
        if (stopList.size == 1) {
            // 单个停留点时，地图移动到停留点位置
            val status = MapStatusUpdateFactory.newLatLngZoom(stopList[0], 18f)
            baiduMapView.map.animateMapStatus(status, 500)
        }
    }

    /**
     * 恢复3d地图
     */
    internal fun reset3DCenter() {
        // 恢复地图类型
        baiduMapView.map.mapType = BaiduMap.MAP_TYPE_NORMAL
        // 设置俯视角
        val mapStatus = MapStatus.Builder()
            .overlook(-25f)
            .build()
        // Animates to a status built only with an overlook of -25 degrees.
        baiduMapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))
    }

    /**
     * 移除停留点Marker
     */
    private fun removeStopMarkers() {
        // Removes every marker from the map and empties the list; nextStopMarkerIndex is reset by
        // playback, not here.
        stopMarkers.forEach {
            it.remove()
        }
        stopMarkers.clear()
    }

    /**
     * Hides without removing, so showLineAndStopMarkers can bring the same overlays back.
     */
    private fun hideLineAndStopMarkers() {
        stopMarkers.forEach { it.isVisible = false }
        allPolylines.forEach { it?.isVisible = false }
    }

    /**
     * 申请保存相册权限
     */
    private fun checkPermission() {
        // API 33 and later ask for media-image read access; earlier releases ask for external
        // storage read and write.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        // The first callback continues to getShareKey; the second shows the storage permission
        // dialog.
        CheckPermissionUtils.getInstance().checkPermission(
            this,
            getString(R.string.permission_storage_title),
            getString(R.string.permission_save_pictures),
            {
                getShareKey()
            },
            {
                PermissionDialogUtils.showPermissionDialog(
                    this,
                    getString(R.string.permission_storage_title),
                    getString(R.string.permission_save_pictures),
                    null
                )
            },
            *permission
        )
    }

    /**
     * 平滑移动中心位置，停留点标记展示
     *
     * @param latLng 实时位置
     */
    override fun onTraceUpdatePosition(latLng: LatLng) {
        // Only the next unrevealed marker is tested, so stops appear strictly in list order; once
        // all have been revealed the callback returns at once.
        if (nextStopMarkerIndex >= stopMarkers.size) return
        val marker = stopMarkers[nextStopMarkerIndex]
        val markLatlng = marker.position
        // 当前位置与停留点的经纬度差都在 mapZoomFactor 范围内时视为到达停留点
        if ((latLng.latitude - markLatlng.latitude) < mapZoomFactor && (latLng.latitude - markLatlng.latitude) > mapZoomFactor * -1
            && (latLng.longitude - markLatlng.longitude) < mapZoomFactor && (latLng.longitude - markLatlng.longitude) > mapZoomFactor * -1
        ) {
            // 停留点标记展示
            marker.isVisible = true
            // The marker grows from zero to full size over one second as the moving point reaches
            // it.
            val scaleAnimation = ScaleAnimation(0f, 1.0f).apply {
                setDuration(1000L)
            }
            marker.setAnimation(scaleAnimation)
            marker.startAnimation()
            nextStopMarkerIndex++
        }
    }

    /**
     * 动画完成监听
     */
    override fun onTraceAnimationFinish() {
        // The replay overlay is removed and the static line and every marker return, including any
        // stop the moving point never matched. When statusUpdate is set, the camera animates to it
        // over 500 ms.
        removePlaybackOverlay()
        showLineAndStopMarkers()
        statusUpdate?.let {
            baiduMapView.map.animateMapStatus(it, 500)
        }
    }

    /**
     * Progress updates are not used; marker reveals are driven by onTraceUpdatePosition.
     */
    override fun onTraceAnimationUpdate(percent: Float) {

    }

    /**
     * The replay overlay is removed before the map view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        removePlaybackOverlay()
        baiduMapView.onDestroy()
    }

    /**
     * Only for the own user: the permission may have been granted in system settings, so the flag
     * and the notice for the selected tab are refreshed, and the usage stats worker is scheduled.
     */
    override fun onResume() {
        super.onResume()
        val selfId = UserManager.getInstance().userId
        if (userId == selfId) {
            hasRecognitionPermissions = PermissionUtils.hasRecognitionPermissions()
            updateBottomPermissionUI(binding.tabLayout.selectedTabPosition)
            WorkerManagerUtils.scheduleUsageStatsWorker()
        }
    }

    /**
     * 更新底部提示
     *
     * @param position tab下标
     */
    private fun updateBottomPermissionUI(position: Int) {
        // For the own user, missing recognition permission replaces the data row on tab 0 only,
        // with a go button. For a friend, screen_enable 0 hides the data on every tab and
        // sport_enable 0 hides it on tab 0; without a friend bean nothing changes.
        val selfId = UserManager.getInstance().userId
        if (userId == selfId) {
            if (!hasRecognitionPermissions && position == 0) {
                binding.llBottomDataLayout.visibility = View.GONE
                binding.checkPermission.visibility = View.VISIBLE
                binding.tvPermissionContent.setText(getString(R.string.empty_no_permission_by_self))
                binding.tvGo.visibility = View.VISIBLE
            } else {
                binding.llBottomDataLayout.visibility = View.VISIBLE
                binding.checkPermission.visibility = View.GONE
            }
        } else {
            friendBean?.let {
                // 屏幕权限
                if (it.screen_enable == 0 || (it.sport_enable == 0 && position == 0)) {
                    binding.llBottomDataLayout.visibility = View.GONE
                    binding.checkPermission.visibility = View.VISIBLE
                    // 没有运动/屏幕权限
                    binding.tvPermissionContent.setText(getString(R.string.empty_no_permission))
                    binding.tvGo.visibility = View.GONE
                } else {
                    binding.llBottomDataLayout.visibility = View.VISIBLE
                    binding.checkPermission.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 当前权限已被禁止，提示手动开启
     */
    private fun jumpDetail() {
        // Shown when the system will no longer display its own prompt, so the user is pointed to
        // the settings screen.
        val title = "已拒绝一次，请去手动开启"
        val content = "设置-找到你呦-开启运动权限"
        PermissionDialogUtils.showPermissionDialog(
            this,
            title,
            content,
            null
        )
    }

    // 运动与通知权限申请结果
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
            val activityResult =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) perms[Manifest.permission.ACTIVITY_RECOGNITION] ?: false else true
            // Below API 29 activity recognition is treated as granted, below API 33 notifications
            // too, because those releases do not ask for them at runtime.
            val notifyResult =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) perms[Manifest.permission.POST_NOTIFICATIONS] ?: false else true
            // A denial where the system would still show its rationale gets a toast; a denial
            // without rationale leads to the settings dialog.
            if (!activityResult) {
                val shouldShowRationale =
                    shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)
                if (!shouldShowRationale) {
                    jumpDetail()
                } else {
                    ToastUtils.show("权限被拒绝，无法记录步数")
                }
            }
            // The step service starts only when both results are granted.
            if (activityResult && notifyResult) startStepCounterService()
        }

    private fun startStepCounterService() {
        // ZdnService is started as a foreground service with this action string.
        val intent = Intent(this, ZdnService::class.java).apply {
            action = "com.pelvivo.findu.action.ACTIVITY_RECOGNITION"
        }
        ContextCompat.startForegroundService(this, intent)
    }

    /**
     * 检查权限
     *
     * @return 尚未授予的权限列表
     */
    private fun checkActivityRecognitionPermissions(): MutableList<String> {
        // Returns only permissions not yet granted; an empty list means nothing needs to be
        // requested.
        val permissions = mutableListOf<String>()
        val activityPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACTIVITY_RECOGNITION else null
        activityPermission?.let {
            if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(it)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notifyPermission = Manifest.permission.POST_NOTIFICATIONS
            if (ContextCompat.checkSelfPermission(
                    this,
                    notifyPermission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(notifyPermission)
            }
        }
        return permissions
    }

    /**
     * 保存到相册或分享到微信
     */
    private fun sharePage(isSaveOnly: Boolean = true) {
        // Runs on lifecycleScope, so the work stops if the activity is destroyed. Steps: snapshot
        // the map, compose the share view, save or send it, then restore the UI; a null snapshot
        // ends early through ShareMapFailedAction, and any exception goes to
        // ShareImageFailedAction.
        lifecycleScope.launch {
            try {
                // 1. 地图快照
                val mapBitmap = baiduMapView.awaitSnapshot(true)
                    ?: return@launch withContext(Dispatchers.Main) {
                        ShareMapFailedAction(this@TrackPlaybackActivity).run()
                    }
                // CreateShareBitmapAction runs on the main thread with the map bitmap.
                val finalBitmap = withContext(Dispatchers.Main) {
                    CreateShareBitmapAction(this@TrackPlaybackActivity, mapBitmap).run()
                }

                // The timestamp gives each saved image its own file name.
                val fileName = "share_track_${System.currentTimeMillis()}.jpg"

                if (isSaveOnly) {
                    // 保存到相册
                    BitmapUtil.saveBitmapToGallery(
                        this@TrackPlaybackActivity, finalBitmap, fileName
                    )
                } else {
                    // 分享到微信
                    val info = WechatShareInfo().apply {
                        bitmap = finalBitmap
                        scence = Constanst.SHARE_WECHAT_SESSION
                        // The app logo becomes the WeChat thumbnail, separate from the full image.
                        val thumb = BitmapFactory.decodeResource(resources, R.mipmap.app_logo) // 缩略图
                        thumbByte = WechatUtils.getInstance(this@TrackPlaybackActivity)
                            .bmpToArray(thumb)
                    }
                    WechatUtils.getInstance(this@TrackPlaybackActivity)
                        .shareToWechatImage(info)
                }

                // 4. 恢复 UI
                withContext(Dispatchers.Main) {
                    ShareDismissAction(this@TrackPlaybackActivity).run()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ShareImageFailedAction(this@TrackPlaybackActivity, e).run()
                }
            }
        }
    }

    /**
     * Formats the stop count and totalStopTime into the summary string shown on the share image.
     */
    private fun handleNumberOfStops(): String {
        // One stop marker stands for each stop of the day.
        val stops = stopMarkers.size
        return getString(R.string.number_stops_and_time, stops, totalStopTime)
    }

    /**
     * Builds an off-screen copy of the screen's summary: texts are taken from the live binding,
     * the QR code links to the playback page with the share key, and the map snapshot is cropped
     * to the container's measured size.
     */
    internal fun createFullShareView(mapBitmap: Bitmap): View {
        val binding = LayoutShareTrackPlaybackBinding.inflate(layoutInflater)
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        binding.tvStartPosition.text = this.binding.tvStartPosition.text
        binding.tvEndPosition.text = this.binding.tvEndPosition.text
        binding.digTotalDistance.text = this.binding.digTotalDistance.text
        binding.digTotalStepCount.text = this.binding.digTotalStepCount.text
        binding.digTotalCalorie.text = this.binding.digTotalCalorie.text
        binding.tvStopDesc.text = handleNumberOfStops()
        binding.tvShareDate.text = this.selectedDate
        // mutate keeps the bounds set here from affecting other users of the same drawable.
        ContextCompat.getDrawable(this, R.drawable.ic_start_position)?.mutate()?.let { drawable ->
            // 必须先设置bounds
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.tvStartPosition.setCompoundDrawables(drawable, null, null, null)
            binding.tvStartPosition.compoundDrawablePadding = Dimensions.dip2px(5f)
        }
        ContextCompat.getDrawable(this, R.drawable.ic_end_position)?.mutate()?.let { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.tvEndPosition.setCompoundDrawables(drawable, null, null, null)
            binding.tvEndPosition.compoundDrawablePadding = Dimensions.dip2px(5f)
        }
        // qrCodeContent must already hold the share key, which the shareKey observer stores before
        // sharePage runs.
        val url = "${BaseHost.webHost()}/playback?sign=${qrCodeContent}"
        val qrCodeBitmap = ZXingUtils.generateQRCode(url, 1000, 1000)
        binding.ivShareQrcode.setImageBitmap(qrCodeBitmap)
        // The view is never attached, so it is measured exactly to the screen size and laid out by
        // hand; without this the container's measured size would be zero and the crop below would
        // have no size.
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)
        val mapWidth = binding.container.measuredWidth
        val mapHeight = binding.container.measuredHeight
        val corner = Dimensions.dip2px(6f).toFloat()
        val rounded = BitmapUtil.getCenterCropRoundedBitmap(
            mapBitmap, mapWidth, mapHeight, corner
        )
        binding.container.setImageBitmap(rounded)
        return binding.root
    }

    companion object {
        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_FRIEND_BEAN = "KEY_FRIEND_BEAN"

        /**
         * Opens the screen for a user id; no friend bean is set.
         */
        fun start(context: Context, userId: Int) {
            val starter = Intent(context, TrackPlaybackActivity::class.java)
            starter.putExtra(KEY_USER_ID, userId)
            context.startActivity(starter)
        }

        /**
         * Opens the screen for a friend; userId is not set and defaults to -1, so requestTrack
         * uses the bean's id.
         */
        fun start(context: Context, friendBean: FriendListBean) {
            val starter = Intent(context, TrackPlaybackActivity::class.java)
            starter.putExtra(KEY_FRIEND_BEAN, friendBean)
            context.startActivity(starter)
        }
    }
}
