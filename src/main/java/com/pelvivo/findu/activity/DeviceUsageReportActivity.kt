/*
 * Shows one device's hourly screen-time and unlock-count report, either for the signed-in user or
 * for a friend, using device details and hourly data passed in the intent or fetched through the
 * view model. initData fills the device panel. It then either draws the passed-in hours at once or
 * uses the usage-access permission and the friend's sharing flags to decide whether to request
 * data or show the no-permission layout. Results from the view model are observed in initListener,
 * padded to 24 hourly slots by fetchData and drawn by onDataRead into two bar charts that share
 * setupCommonChartConfig. The no-permission layout and the two chart containers are toggled
 * against each other by showNoPermissionLayout, the success observer and onResume.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.databinding.ActivityDeviceUsageReportBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.enums.ServerError
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.manager.WorkerManagerUtils
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.ScreenCountBean
import com.pelvivo.findu.model.ScreenDataBean
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.TimeUtils
import com.pelvivo.findu.utils.ToastUtils
import com.pelvivo.findu.utils.UploadDataUtils
import com.pelvivo.findu.viewmodels.DeviceUsageReportViewModel
import com.pelvivo.findu.views.MPAndroidChartMarkerView

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceUsageReportActivity : BaseActivity<ActivityDeviceUsageReportBinding>() {

    /**
     * Id whose report is shown. It is compared with the signed-in user's id to choose between the
     * own-device rules (usage-access permission) and the friend rules (sharing flags).
     */
    private var useId = 0
    private var emptyView: View? = null
    private var emptyText: TextView? = null
    private var emptyTvGo: TextView? = null
    private var friendListBean: FriendListBean?= null
    /**
     * Hourly data passed in by the caller; when it is non-empty it is drawn directly and no
     * request is made.
     */
    private var screenDataLists: ArrayList<ScreenDataBean>?= null

    /**
     * Bar colours for the screen-time thresholds, followed by the axis, label and count-bar
     * colours that both charts share.
     */
    private val colorRed = Color.parseColor("#FF6E6D")
    private val colorYellow = Color.parseColor("#FFCF67")
    private val colorGreen = Color.parseColor("#6BDF84")
    private val colorGrid = Color.parseColor("#E0E0E0")
    private val colorLabel = Color.parseColor("#999999")
    private val colorCount = Color.parseColor("#338CFF")

    companion object {
        private const val KEY_INTENT_USEID = "USER_ID"
        private const val KEY_SCREEN_DATAS = "SCREEN_DATAS"
        private const val KEY_FRIEND_BEAN_DATA = "KEY_FRIEND_BEAN_DATA"

        // Both optional extras may be null; a null list is read back as null, which makes initData
        // request the data instead.
        fun startActivity(
            context: Context,
            userId: Int,
            screenDataLists: ArrayList<ScreenDataBean?>? = null,
            friendListBean: FriendListBean? = null
        ) {
            val intent = Intent(context, DeviceUsageReportActivity::class.java).apply {
                putExtra(KEY_INTENT_USEID, userId)
                putParcelableArrayListExtra(KEY_SCREEN_DATAS, screenDataLists)
                putExtra(KEY_FRIEND_BEAN_DATA, friendListBean)
            }
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityDeviceUsageReportBinding {
        return ActivityDeviceUsageReportBinding.inflate(inflater)
    }

    private val viewModel: DeviceUsageReportViewModel by lazy{
        ViewModelProvider(this)[DeviceUsageReportViewModel::class.java]
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without the extra, the report falls back to the signed-in user, so the own-device
        // permission rules apply.
        useId = intent.getIntExtra(KEY_INTENT_USEID, UserManager.getInstance().userId)
        friendListBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_FRIEND_BEAN_DATA, FriendListBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(KEY_FRIEND_BEAN_DATA)
        }
        screenDataLists = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(KEY_SCREEN_DATAS, ScreenDataBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra(KEY_SCREEN_DATAS)
        }

        // The no-permission layout is inflated once here and hidden; its button and message views
        // are kept so later calls only change visibility and text.
        emptyView = binding.noPermission.inflate()
        emptyView?.visibility = View.GONE
        emptyTvGo = emptyView?.findViewById(R.id.tv_go)
        emptyText = emptyView?.findViewById(R.id.tv_empty_content)

        // Axis and touch settings are applied before any data exists, so both charts show the
        // no-data text until onDataRead fills them.
        setupCommonChartConfig(binding.usageScreenTimeChart)
        setupCommonChartConfig(binding.deviceUsageCountChart)
    }

    override fun initData() {
        if (friendListBean == null) {
            // The model name comes from a stored map keyed by Build.MODEL; a parse failure or a
            // missing entry yields null, and the panel then shows "Android".
            val deviceName = try {
                val deviceModelsJsonString = MMKVUtil.getInstance().getString("DEVICE_MODELS")
                val deviceModelsMap = AppUtils.parseMapString(deviceModelsJsonString)
                deviceModelsMap[Build.MODEL] as? String
            } catch (_: Throwable) {
                null
            }

            binding.tvDeviceModel.text = if (deviceName.isNullOrEmpty()) "Android" else deviceName
            binding.ivDeviceLogo.setImageResource(R.drawable.ic_android_logo)
            binding.tvBatteryValue.text = "${Constanst.batteryLevel}%"
            binding.tvSystemVersion.text = Build.VERSION.RELEASE

            val network = AppUtils.getNetworkInfo(MyApp.getInstance())
            val status = if (AppUtils.isWifiNetwork(MyApp.getInstance())) "$network（WIFI）" else network
            binding.tvNetworkStatus.text = status
        } else {
            friendListBean?.let { deviceInfo ->
                binding.apply {
                    tvDeviceModel.text = deviceInfo.deviceName
                    tvBatteryValue.text = "${deviceInfo.power}%"
                    tvSystemVersion.text = deviceInfo.systemVersion

                    val deviceType = deviceInfo.deviceType
                    // The type is compared in lowercase, so "Android" and "ANDROID" both get the
                    // Android logo; any other value gets the iOS logo.
                    when (deviceType.lowercase(Locale.ROOT)) {
                        "android" -> ivDeviceLogo.setImageResource(R.drawable.ic_android_logo)
                        else -> ivDeviceLogo.setImageResource(R.drawable.ic_ios_logo)
                    }

                    // With no network info, the network text keeps whatever the layout already
                    // holds.
                    deviceInfo.network?.run {
                        val networkInfo = if (wifi) "${network}（WIFI）" else network
                        tvNetworkStatus.text = networkInfo
                    }
                }
            }
        }

        // Passed-in data is drawn first; the permission layout may then be shown, which hides both
        // chart containers again.
        if (!screenDataLists.isNullOrEmpty()) {
            onDataRead(screenDataLists)
            if (useId == UserManager.getInstance().userId) {
                if (!usageStatsPermission()) {
                    showNoPermissionLayout(true)
                }
            } else {
                friendListBean?.let {
                    if (it.screen_enable == 0) {
                        showNoPermissionLayout(false, getString(R.string.empty_no_permission))
                    }
                }
            }
        } else {
            // For the own device, nothing is requested without usage-access permission.
            if (useId == UserManager.getInstance().userId) {
                if (usageStatsPermission()) {
                    LoadingUtil.getInstance().show(this)
                    viewModel.getScreenCount(useId)
                } else {
                    showNoPermissionLayout(true)
                }
            } else {
                friendListBean?.let {
                    // A friend's data is requested only when both screen_enable and sport_enable
                    // are non-zero; either flag at 0 shows the friend message without a request.
                    if (it.screen_enable != 0) {
                        if (it.sport_enable != 0) {
                            LoadingUtil.getInstance().show(this)
                            viewModel.getScreenCount(useId)
                        } else {
                            showNoPermissionLayout(false, getString(R.string.empty_no_permission))
                        }
                    } else {
                        showNoPermissionLayout(false, getString(R.string.empty_no_permission))
                    }
                } ?: run {
                    // For another user with no friend details, the request is made anyway, and the
                    // server's error code decides what the observer shows.
                    LoadingUtil.getInstance().show(this)
                    viewModel.getScreenCount(useId)
                }
            }
        }

        initListener()
    }

    private fun initListener() {
        // Every result dismisses the loading dialog first, whichever branch follows.
        viewModel.screenDataResult.observe(this) { result ->
            LoadingUtil.getInstance().dismiss()
            if (result is BaseResult.Success) {
                // For another user, a success result brings up the permission layout instead of
                // the charts when a sharing flag is off.
                if (useId != UserManager.getInstance().userId) {
                    friendListBean?.let {
                        if (it.screen_enable == 0 || it.sport_enable == 0) {
                            showNoPermissionLayout(false, getString(R.string.empty_no_permission))
                            return@observe
                        }
                    }
                }

                // On success the permission layout is hidden and both chart containers are shown,
                // undoing an earlier showNoPermissionLayout.
                emptyView?.let { view ->
                    if (view.visibility == View.VISIBLE) view.visibility = View.GONE
                }
                if (binding.rlScreenChart.visibility == View.GONE) {
                    binding.rlScreenChart.visibility = View.VISIBLE
                    binding.rlScreenCount.visibility = View.VISIBLE
                }

                // fetchData pads the hours on the default dispatcher; onDataRead then updates the
                // views back in the lifecycle scope, and the work is cancelled if the activity is
                // destroyed.
                lifecycleScope.launch {
                    val data = fetchData(result.data)
                    onDataRead(data)
                }
            } else if (result is BaseResult.Error) {
                ToastUtils.show(getString(R.string.empty_no_data))
            } else if (result is BaseResult.ErrorAll) {
                // Only the no-permission and no-VIP codes show the layout, with the server's
                // message; other codes are ignored.
                result.errorAll?.let {
                    when (it.code) {
                        ServerError.NO_PERMISSION.value,
                        ServerError.NO_VIP.value -> showNoPermissionLayout(false, it.message)
                    }
                }
            }
        }

        // The button opens the system usage-access screen; onResume then checks the permission
        // again when the user comes back.
        emptyTvGo?.setOnClickListener { PermissionUtils.openUsageAccessSettings(this) }
    }

    private suspend fun fetchData(screenCountBean: ScreenCountBean): List<ScreenDataBean?> {
        // Each span is shifted down by one, so span 1 fills hour 0 and span 24 fills hour 23.
        // Hours with no span become null, spans outside 1..24 are dropped, and for duplicate spans
        // the last one wins because associateBy keeps the last entry.
        return withContext(Dispatchers.Default) {
            // 预处理原始数据
            val processedSpans = screenCountBean.spans.map { span ->
                span.copy(span = span.span - 1)
            }

            // 创建映射表
            val spansMap = processedSpans.associateBy { it.span }

            // 生成24小时完整数据
            List(24) { hour -> spansMap[hour] }
        }
    }

    /**
     * Null entries and a null list are both treated as zero-value hours; an empty list draws empty
     * charts and zero totals.
     */
    private fun onDataRead(list: List<ScreenDataBean?>?) {
        val safeList = list.orEmpty()

        // Duration is put on the minute scale of the axis by adding 30 and dividing by 60, so 90
        // becomes 120 / 60.0 = 2.0. Null hours give 0, and negative results are clamped to 0. Each
        // bar sits at index + 0.4, inside its hour slot on the 0..24 x axis.
        val screenTimeList = safeList.mapIndexed { i, data ->
            val value = (data?.duration?.let { (it + 30) / 60.0 } ?: 0.0).toFloat().takeIf { it >= 0 } ?: 0f
            BarEntry(i + 0.4f, value)
        }
        val screenCountList = safeList.mapIndexed { i, data ->
            BarEntry(i + 0.4f, data?.count?.toFloat() ?: 0f)
        }
        // Totals sum every hour, counting null hours as 0; unlike the bars, they use the raw
        // durations.
        val totalDuration = safeList.sumOf { it?.duration ?: 0 }
        val totalCount = safeList.sumOf { it?.count ?: 0 }
        // The first reported time is in seconds. It is multiplied by 1000 below because the
        // formatter takes milliseconds. An hour without an unlock reports 0 and is skipped; when no
        // hour has one, 0 is kept and shown as "--:--".
        val firstTime = safeList.firstNotNullOfOrNull { it?.firstTime?.takeIf { t -> t > 0 } } ?: 0L
        // Longest single-hour duration, shown as the continuous usage time; it is 0 when the list
        // is empty.
        val maxDuration = safeList.maxOfOrNull { it?.duration ?: 0 } ?: 0

        // 更新图表
        setupScreenTimeChart(screenTimeList)
        setupDeviceUsageChart(screenCountList)

        // 更新UI
        binding.apply {
            tvContinuesUsageTime.text = TimeUtils.formatSeconds(maxDuration)
            screenTotalTime.text = TimeUtils.formatDurationOfStay(totalDuration)
            screenTotalCount.text = getString(R.string.ci_, totalCount)
            tvUsageFirstTime.text =
                if (firstTime == 0L) "--:--" else TimeUtils.getNowFormatHHmm(firstTime * 1000)
        }
    }

    private fun setupScreenTimeChart(entries: List<BarEntry>) {
        binding.usageScreenTimeChart.apply {
            // 配置右侧Y轴
            axisRight.apply {
                // The right axis is fixed at 0..80 with 5 forced labels, so ticks fall at 0, 20,
                // 40, 60 and 80, which line up with the colour thresholds below.
                isEnabled = true
                setDrawGridLines(false)
                textColor = colorLabel
                axisLineColor = colorGrid
                axisMaximum = 80f
                axisMinimum = 0f
                spaceMin = 0f
                setLabelCount(5, true)
                valueFormatter = yAxisFormatterByScreenUsage
            }

            // 创建柱状图数据集（带颜色逻辑）
            val colors = entries.map { entry ->
                when {
                    // Colours follow the minute value: 45 is red, 25 yellow and 5 green, while 0
                    // is transparent so that empty hours show no visible bar.
                    entry.y >= 40 -> colorRed
                    entry.y >= 20 -> colorYellow
                    entry.y > 0 -> colorGreen
                    else -> Color.TRANSPARENT
                }
            }

            val dataSet = createBarDataSet(entries, "ScreenTime", colors)
            data = BarData(dataSet).apply {
                // A width of 0.4 with bars at index + 0.4 leaves a gap between neighbouring hours.
                setBarWidth(0.4f)
            }

            // 设置标记视图
            marker = MPAndroidChartMarkerView(
                this@DeviceUsageReportActivity,
                R.layout.marker_view_mpchart,
                getString(R.string.minute)
            ).also {
                it.chartView = this
            }

            // Setting the listener on every redraw replaces the previous listener together with
            // its own pending-hide reference.
            setChartHideMarkerListener(this)
            invalidate()
        }
    }

    private fun setupDeviceUsageChart(entries: List<BarEntry>) {
        // The common setup runs again on every draw here, which also restarts the two-second Y
        // animation for this chart; the screen-time chart gets it only once, in initView.
        binding.deviceUsageCountChart.apply {
            // 初始化通用配置
            setupCommonChartConfig(this)

            // 计算动态Y轴最大值
            val maxValue = entries.maxByOrNull { it.y }?.y?.toInt() ?: 0
            // The count axis leaves headroom above the highest bar. A max of 3 gives 4, while a
            // max of 7 gives 9, which becomes 10 because values above 6 are made even. An empty
            // list gives a max of 0 and an axis of 1.
            var yMax = if (maxValue <= 5) maxValue + 1 else maxValue + 2
            // 大于6时取偶数
            if (yMax > 6 && yMax % 2 != 0) {
                yMax++
            }
            // With a forced label count, the step is yMax / (labelCount - 1): an axis of 4 gets 5
            // labels with step 1, and an axis of 10 gets 6 labels 0, 2, …, 10.
            val labelCount = calculateLabelCount(yMax)

            // 配置右侧Y轴
            axisRight.apply {
                isEnabled = true
                setDrawGridLines(false)
                textColor = colorLabel
                axisLineColor = colorGrid
                axisMinimum = 0f
                spaceMin = 0f
                axisMaximum = yMax.toFloat()
                setLabelCount(labelCount, true)
                valueFormatter = yAxisFormatterByDeviceUsage
            }

            // 创建数据集
            val dataSet = createBarDataSet(entries, "UsageCount", listOf(colorCount))

            // 配置数据集
            data = BarData(dataSet).apply {
                setBarWidth(0.4f)
            }

            // 设置标记视图
            marker = MPAndroidChartMarkerView(
                this@DeviceUsageReportActivity,
                R.layout.marker_view_mpchart,
                getString(R.string.ci)
            ).also {
                it.chartView = this
            }

            setChartHideMarkerListener(this)
            invalidate()
        }
    }

    // region 图表配置
    private fun setupCommonChartConfig(chart: BarChart) {
        // The x axis spans 0..24 in one-unit steps with 25 label slots, and 0.4 of spacing at each
        // end keeps the first and last bars clear of the edges. Pinch and double-tap zoom are both
        // off.
        with(chart) {
            // 禁用默认说明和图例
            description.isEnabled = false
            legend.isEnabled = false

            // 配置基础属性
            setPinchZoom(false)
            setDrawGridBackground(false)
            isDoubleTapToZoomEnabled = false
            setHighlightPerTapEnabled(true)

            // 设置空数据提示
            setNoDataText(getString(R.string.empty_no_data))
            setNoDataTextColor(getColor(R.color.c_999999))

            // 动画效果
            animateY(2000, Easing.EaseInOutQuad)

            // 配置X轴
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = colorLabel
                axisLineColor = colorGrid
                axisMinimum = 0f
                axisMaximum = 24f
                granularity = 1f
                isGranularityEnabled = true
                setLabelCount(25, false)
                valueFormatter = xAxisFormatter
                spaceMin = 0.4f
                spaceMax = 0.4f
            }

            axisLeft.isEnabled = false
        }
    }

    /**
     * Both charts plot against the right axis because the left one is disabled. Values are not
     * printed on the bars, and highlighting stays on so that taps show the marker, while the
     * transparent highlight colour hides the selection overlay.
     */
    private fun createBarDataSet(
        entries: List<BarEntry>,
        label: String,
        colors: List<Int>
    ): BarDataSet {
        return BarDataSet(entries, label).apply {
            setColors(colors)
            setDrawValues(false)
            axisDependency = YAxis.AxisDependency.RIGHT
            isHighlightEnabled = true
            highLightColor = Color.TRANSPARENT
        }
    }

    /**
     * Labels appear only at the whole values 0, 6, 12, 18 and 23; every other tick, including 24,
     * stays blank.
     */
    private val xAxisFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // 只在整数刻度上显示标签
            if (value != value.toInt().toFloat()) {
                return ""
            }
            return when (value.toInt()) {
                0 -> "0时"
                6 -> "6时"
                12 -> "12时"
                18 -> "18时"
                23 -> "23时"
                else -> ""
            }
        }
    }

    /**
     * Both Y formatters cut the value to a whole number, add a unit suffix and leave negative
     * values blank.
     */
    private val yAxisFormatterByScreenUsage = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            if (value >= 0) {
                return "${value.toInt()}分钟"
            }
            return ""
        }
    }

    private val yAxisFormatterByDeviceUsage = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            if (value >= 0) {
                return "${value.toInt()}次"
            }
            return ""
        }
    }

    /**
     * The runnable is local and captured by the listener, so each chart keeps its own pending hide
     * task.
     */
    private fun setChartHideMarkerListener(chart: BarChart) {
        var hideMarkerRunnable: Runnable? = null

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Each tap cancels the previous hide task and posts a new one, so the marker
                // disappears 1.5 s after the latest tap rather than the first.
                hideMarkerRunnable?.let { chart.removeCallbacks(it) }

                hideMarkerRunnable = Runnable { chart.highlightValue(null) }
                    .also { chart.postDelayed(it, 1500) }
            }

            override fun onNothingSelected() {
                // Tapping empty space cancels the pending hide, so no delayed clear runs after it.
                hideMarkerRunnable?.let { chart.removeCallbacks(it) }
            }
        })
    }

    private inline fun <reified T : Parcelable> Intent.getParcelableArrayListExtraCompat(key: String): ArrayList<T>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayListExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayListExtra(key)
        }

    /**
     * With usage access granted, the own-device view swaps the permission layout back for the
     * charts; no data is requested again here.
     */
    override fun onResume() {
        super.onResume()
        if (usageStatsPermission()) {
            if (useId == UserManager.getInstance().userId) {
                if (emptyView != null && emptyView!!.visibility == View.VISIBLE) {
                    emptyView!!.visibility = View.GONE
                }
                if (binding.rlScreenChart.visibility == View.GONE) {
                    binding.rlScreenChart.visibility = View.VISIBLE
                    binding.rlScreenCount.visibility = View.VISIBLE
                }
            }
            // The worker is scheduled on every resume that has permission. The stored flag lets
            // the user-info upload run only while the flag is false, and the flag is then set to
            // true.
            WorkerManagerUtils.scheduleUsageStatsWorker()
            val screenPermission = MMKVUtil.getInstance().getBoolean("SCREEN_PERMISSION", false)
            if (!screenPermission) {
                AppUtils.setLog("权限修改，DeviceUsageReportActivity updateUserInfo")
                UploadDataUtils.updateUserInfo()
                MMKVUtil.getInstance().putBoolean("SCREEN_PERMISSION", true)
            }
        } else if (useId == UserManager.getInstance().userId) {
            // Without permission on the own device, the settings button is shown again whenever
            // the permission layout is visible.
            if (emptyView!!.visibility == View.VISIBLE) {
                emptyTvGo?.visibility = View.VISIBLE
            }
        }
    }

    private fun usageStatsPermission(): Boolean {
        return PermissionUtils.hasUsageStatsPermission(this)
    }

    /**
     * self selects the own-device message and shows the settings button; otherwise the button is
     * hidden and errorMsg is shown, or the own-device message when errorMsg is null. Text and
     * button change only when the layout was hidden, so a second call while it is visible keeps
     * the first message. The chart containers are hidden in every case.
     */
    private fun showNoPermissionLayout(self: Boolean, errorMsg: String? = null) {
        if (emptyView != null && emptyView!!.visibility == View.GONE) {
            emptyView!!.visibility = View.VISIBLE
            emptyTvGo?.visibility = if (self) View.VISIBLE else View.GONE
            emptyText?.let {
                if (self) {
                    it.text = getString(R.string.empty_no_permission_by_self)
                } else {
                    it.text = errorMsg ?: getString(R.string.empty_no_permission_by_self)
                }
            }
        }
        if (binding.rlScreenChart.visibility == View.VISIBLE) {
            binding.rlScreenChart.visibility = View.GONE
            binding.rlScreenCount.visibility = View.GONE
        }
    }

    /**
     * Each branch picks a count that keeps the step a whole number: 12 gets 5 labels (step 3), 10
     * gets 6 (step 2), 6 gets 4 (step 2) and 14 gets 3 (0, 7, 14). The last case works because
     * values above 6 are made even before this call.
     */
    private fun calculateLabelCount(axisMax: Int): Int {
        return when {
            axisMax <= 5 -> axisMax + 1

            axisMax % 4 == 0 -> 5
            axisMax % 5 == 0 -> 6
            axisMax % 3 == 0 -> 4
            else -> 3
        }
    }

}
