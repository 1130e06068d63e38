package com.pelvivo.findu.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvivo.findu.R
import com.pelvivo.findu.activity.AppUsageStatesListAllActivity
import com.pelvivo.findu.adapter.AppUsageStateLongestAdapter
import com.pelvivo.findu.adapter.AppUsageStatesRecordAdapter
import com.pelvivo.findu.base.BaseFragment
import com.pelvivo.findu.databinding.FragmentAppUsageStatesBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.enums.DisplayMode
import com.pelvivo.findu.enums.ServerError
import com.pelvivo.findu.enums.SortType
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.manager.WorkerManagerUtils
import com.pelvivo.findu.model.AppUsageHourlyBean
import com.pelvivo.findu.model.AppUsageLongestOfDayResult
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.DateBean
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.TimeUtils
import com.pelvivo.findu.utils.UploadDataUtils
import com.pelvivo.findu.viewmodels.AppUsageStatesViewModel
import com.pelvivo.findu.views.TimeLineDecoration

import kotlin.math.roundToInt

class AppUsageStatesFragment : BaseFragment<FragmentAppUsageStatesBinding>(), View.OnClickListener {

    private lateinit var viewModel: AppUsageStatesViewModel

    private var emptyView: View? = null
    private var emptyText: TextView? = null
    private var emptyPhImageView: ImageView? = null
    private var emptyTvGo: TextView? = null

    private var mIndex: Int = 0
    private var mFriendId = 0
    private var mDateBean: DateBean? = null
    private var friendListBean: FriendListBean? = null

    private lateinit var usageAdapter: AppUsageStatesRecordAdapter

    private lateinit var longestAdapter: AppUsageStateLongestAdapter

    private var mList: List<AppUsageHourlyBean>? = null

    override fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentAppUsageStatesBinding =
        FragmentAppUsageStatesBinding.inflate(inflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Index 0 marks the first tab, the only tab that runs the permission checks in the
            // hourly-result observer.
            mIndex = it.getInt(KEY_INDEX, 0)
            // Defaults to 0 when absent; the id is compared with the signed-in user's id to pick
            // the own-device or friend branch.
            mFriendId = it.getInt(KEY_FRIEND_ID)
            // API 33 added the typed getParcelable overload; older releases only have the untyped
            // one, deprecated from 33 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mDateBean = it.getParcelable(KEY_DATE_EBEAN, DateBean::class.java)
            } else {
                mDateBean = it.getParcelable(KEY_DATE_EBEAN)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                friendListBean = it.getParcelable(KEY_FRIEND_BEAN, FriendListBean::class.java)
            } else {
                friendListBean = it.getParcelable(KEY_FRIEND_BEAN)
            }
        }
    }

    /**
     * Order matters: the empty-state stub must be inflated and the adapters created before
     * initListener, and before initData, whose first step writes to longestAdapter.
     */
    override fun initView() {
        viewModel = ViewModelProvider(this)[AppUsageStatesViewModel::class.java]
        // ViewStub.inflate may run only once, so the stub is inflated here once and the returned
        // view is kept, then hidden until a result decides what to show.
        emptyView = binding.noPermission.inflate()
        emptyText = emptyView?.findViewById(R.id.tv_empty_content)
        emptyText?.text = getString(R.string.empty_no_data)
        emptyPhImageView = emptyView?.findViewById(R.id.iv_empty)
        emptyPhImageView?.setImageResource(R.drawable.ph_empty_location_data)
        emptyTvGo = emptyView?.findViewById(R.id.tv_go)
        emptyView?.visibility = View.GONE

        binding.longestUsedAppRv.layoutManager = LinearLayoutManager(requireContext())
        longestAdapter = AppUsageStateLongestAdapter(DisplayMode.PART)
        binding.longestUsedAppRv.adapter = longestAdapter

        usageAdapter = AppUsageStatesRecordAdapter()
        binding.usedRecordRv.layoutManager = LinearLayoutManager(requireContext())
        binding.usedRecordRv.adapter = usageAdapter

        initListener()
    }

    /**
     * Limits the profile re-upload in onResume's no-permission branch to once per fragment
     * instance, and only after it has actually been sent.
     */
    private var hasCheckedScreenEnable: Boolean = false

    private fun initListener() {
        binding.toggleCount.setOnClickListener(this)
        binding.toggleDuration.setOnClickListener(this)
        binding.viewAll.setOnClickListener(this)

        usageAdapter.onHourlyItemClick = { view, item ->
            showDetailsPopup(view, item)
        }

        emptyTvGo?.setOnClickListener {
            PermissionUtils.openUsageAccessSettings(requireContext())
        }
    }

    /**
     * The two toggles act as a radio pair: checking one unchecks the other, then the cached mList
     * is regrouped under the new sort order.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.toggle_count -> {
                binding.toggleDuration.isChecked = false
                longestAdapter.setSortOrder(SortType.BY_LAUNCHCOUNT)
                fetchSortedByLaunchCount(mList)
            }

            R.id.toggle_duration -> {
                longestAdapter.setSortOrder(SortType.BY_DURATION)
                binding.toggleCount.isChecked = false
                fetchSortedByDuration(mList)
            }

            R.id.view_all -> {
                AppUsageStatesListAllActivity.start(requireContext(), mFriendId)
            }

        }
    }

    /**
     * The placeholder rows are submitted before the request starts, so the list keeps its height
     * while loading; the first Success result replaces them.
     */
    override fun initData() {
        initAppusagedData()
        fetchAndDisplayHourlyStats()
        // Observing with the fragment as owner means a recreated view can add a second observer
        // under the same owner; every result path dismisses the loading dialog first.
        viewModel.appUsageHourlyBeanResult.observe(this) { result ->
            LoadingUtil.getInstance().dismiss()
            when (result) {
                is BaseResult.Success -> {
                    // Data is cached and rendered before the permission checks, so mList stays
                    // usable by the sort toggles even when the permission overlay hides the lists.
                    if (result.data.isNotEmpty()) {
                        if (emptyView != null && emptyView!!.visibility == View.VISIBLE) {
                            emptyView!!.visibility = View.GONE
                        }
                        if (binding.rlUsaged.visibility == View.GONE) {
                            binding.rlUsaged.visibility = View.VISIBLE
                            binding.rlRecordApp.visibility = View.VISIBLE
                        }
                        mList = result.data
                        fetchSortedByDuration(result.data)
                        if (isFirstTab()) {
                            // On your own device, missing usage access outranks any data, and the
                            // go button opens system settings; for a friend, either flag at 0
                            // shows the overlay without the button.
                            if (mFriendId == UserManager.getInstance().userId) {
                                val isOn = usageStatsPermission()
                                if (!isOn) {
                                    emptyText?.text = getString(R.string.empty_no_permission_by_self)
                                    emptyView?.visibility = View.VISIBLE
                                    emptyTvGo?.visibility = View.VISIBLE
                                    emptyPhImageView?.setImageResource(R.drawable.empty_no_permission)
                                    binding.rlUsaged.visibility = View.GONE
                                    binding.rlRecordApp.visibility = View.GONE
                                }
                            } else {
                                // A null friendListBean skips this check, so the data is shown.
                                if (friendListBean != null && (friendListBean?.sport_enable == 0 || friendListBean?.screen_enable == 0)) {
                                    emptyText?.text = getString(R.string.empty_no_permission)
                                    emptyTvGo?.visibility = View.GONE
                                    emptyPhImageView?.setImageResource(R.drawable.empty_no_permission)
                                    emptyView?.visibility = View.VISIBLE
                                    binding.rlUsaged.visibility = View.GONE
                                    binding.rlRecordApp.visibility = View.GONE
                                }
                            }
                        }
                    } else {
                        if (isFirstTab() && mFriendId == UserManager.getInstance().userId) {
                            val isOn = usageStatsPermission()
                            if (!isOn) {
                                emptyText?.text = getString(R.string.empty_no_permission_by_self)
                                emptyView?.visibility = View.VISIBLE
                                emptyTvGo?.visibility = View.VISIBLE
                                emptyPhImageView?.setImageResource(R.drawable.empty_no_permission)
                                binding.rlUsaged.visibility = View.GONE
                                binding.rlRecordApp.visibility = View.GONE
                            }
                        } else if (isFirstTab() && friendListBean != null) {
                            if (friendListBean?.sport_enable == 0 || friendListBean?.screen_enable == 0) {
                                emptyText?.text = getString(R.string.empty_no_permission)
                                emptyTvGo?.visibility = View.GONE
                                emptyPhImageView?.setImageResource(R.drawable.empty_no_permission)
                                emptyView?.visibility = View.VISIBLE
                                binding.rlUsaged.visibility = View.GONE
                                binding.rlRecordApp.visibility = View.GONE
                            }
                        } else {
                            // The not-first tab and the no-friend-bean case land here: the plain
                            // no-data placeholder, which is rebuilt only when the empty view is
                            // currently hidden.
                            if (emptyView != null && emptyView!!.visibility == View.GONE) {
                                emptyText?.text = getString(R.string.empty_no_data)
                                emptyPhImageView?.setImageResource(R.drawable.ph_empty_location_data)
                                emptyView?.visibility = View.VISIBLE
                                emptyTvGo?.visibility = View.GONE
                            }
                            if (binding.rlUsaged.visibility == View.VISIBLE) {
                                binding.rlUsaged.visibility = View.GONE
                                binding.rlRecordApp.visibility = View.GONE
                            }
                        }
                    }
                }

                is BaseResult.ErrorAll -> {
                    val errorAll = result.errorAll
                    if (errorAll != null) {
                        when (errorAll.code) {
                            // Both server codes build the same overlay; the local string wins when
                            // the friend has screen sharing off, otherwise the server message is
                            // shown as it came.
                            ServerError.NO_PERMISSION.value -> {
                                emptyText?.text = if (friendListBean?.screen_enable == 0) {
                                    getString(R.string.empty_no_permission)
                                } else {
                                    errorAll.message
                                }
                                emptyPhImageView?.setImageResource(R.drawable.empty_no_permission)
                                emptyTvGo?.visibility = View.GONE
                                emptyView?.visibility = View.VISIBLE
                                if (binding.rlUsaged.visibility == View.VISIBLE) {
                                    binding.rlUsaged.visibility = View.GONE
                                    binding.rlRecordApp.visibility = View.GONE
                                }
                            }

                            ServerError.NO_VIP.value -> {
                                emptyText?.text = if (friendListBean?.screen_enable == 0) {
                                    getString(R.string.empty_no_permission)
                                } else {
                                    errorAll.message
                                }
                                emptyPhImageView?.setImageResource(R.drawable.empty_no_permission)
                                emptyTvGo?.visibility = View.GONE
                                emptyView?.visibility = View.VISIBLE
                                if (binding.rlUsaged.visibility == View.VISIBLE) {
                                    binding.rlUsaged.visibility = View.GONE
                                    binding.rlRecordApp.visibility = View.GONE
                                }
                            }
                        }
                    }
                }

                else -> {}
            }
        }

        // Every Success adds another TimeLineDecoration and none is removed, so decorations pile
        // up when this result is delivered more than once.
        viewModel.timeLineResult.observe(this) { result ->
            when (result) {
                is BaseResult.Success -> {
                    usageAdapter.submitList(result.data)
                    binding.usedRecordRv.addItemDecoration(TimeLineDecoration(requireContext(), result.data))
                }

                is BaseResult.Error -> {}
                else -> {}
            }
        }
    }

    private fun isFirstTab(): Boolean {
        return mIndex == 0
    }

    /**
     * Both time bounds are null when no DateBean was passed; the final true is passed through to
     * getPhoneAppRecord.
     */
    private fun fetchAndDisplayHourlyStats() {
        LoadingUtil.getInstance().show(requireContext())
        viewModel.getPhoneAppRecord(mDateBean?.startTimeInMillis, mDateBean?.endTimeInMillis, mFriendId, true)
    }

    /**
     * Five blank rows act as a skeleton; zeros and empty strings are what the adapter receives
     * until real data arrives.
     */
    private fun initAppusagedData() {
        val appUsage = mutableListOf<AppUsageLongestOfDayResult>()
        for (i in 1..5) {
            val appUsageOfDay = AppUsageLongestOfDayResult()
            appUsageOfDay.appName = ""
            appUsageOfDay.launchCount = 0
            appUsageOfDay.appPackageName = ""
            appUsageOfDay.totalTime = 0
            appUsageOfDay.logo = ""
            appUsage.add(appUsageOfDay)
        }
        longestAdapter.submitList(appUsage)
    }

    /**
     * Rows are grouped by app name, not package, so two packages sharing a label merge into one
     * row; name, package and logo come from the first record in each group.
     */
    private fun fetchSortedByLaunchCount(usageRecords: List<AppUsageHourlyBean>?) {

        val groupedByApp = usageRecords?.groupBy { it.app }
        // Order is by total pickups descending. For example, with A pickups [3,2] and B [4], A (5)
        // comes before B (4).
        val sortedLaunchCount = groupedByApp?.toList()?.sortedByDescending { pair ->
            pair.second.sumOf { it.pickup_count }
        }?.map { it.second }
        val appUsage = mutableListOf<AppUsageLongestOfDayResult>()
        if (sortedLaunchCount != null) {
            for (appRecords in sortedLaunchCount) {
                // groupBy never yields an empty group, so this check never filters anything; a
                // null input submits an empty list.
                if (appRecords.isNotEmpty()) {
                    val appUsageOfDay = AppUsageLongestOfDayResult()
                    appUsageOfDay.appName = appRecords.first().app.toString()
                    appUsageOfDay.launchCount = appRecords.sumOf { it.pickup_count }
                    appUsageOfDay.appPackageName = appRecords.first().package_name.toString()
                    appUsageOfDay.totalTime = appRecords.sumOf { it.duration }
                    appUsageOfDay.logo = appRecords.first().logo.toString()
                    appUsage.add(appUsageOfDay)
                }
            }
        }
        longestAdapter.submitList(appUsage)
    }

    private fun fetchSortedByDuration(usageRecords: List<AppUsageHourlyBean>?) {

        val groupedByApp = usageRecords?.groupBy { it.app }
        // The sort key is widened to Long so large sums don't overflow during ordering, but the
        // displayed totalTime below is summed as the field's own type.
        val sortedDuration = groupedByApp?.toList()?.sortedByDescending { pair ->
            pair.second.sumOf { it.duration.toLong() }
        }?.map { it.second }
        val appUsage = mutableListOf<AppUsageLongestOfDayResult>()
        if (sortedDuration != null) {
            for (appRecords in sortedDuration) {
                if (appRecords.isNotEmpty()) {
                    val appUsageOfDay = AppUsageLongestOfDayResult()
                    appUsageOfDay.appName = appRecords.first().app.toString()
                    appUsageOfDay.launchCount = appRecords.sumOf { it.pickup_count }
                    appUsageOfDay.appPackageName = appRecords.first().package_name.toString()
                    appUsageOfDay.totalTime = appRecords.sumOf { it.duration }
                    appUsageOfDay.logo = appRecords.first().logo.toString()
                    appUsage.add(appUsageOfDay)
                }
            }
        }
        longestAdapter.submitList(appUsage)
    }

    private fun showDetailsPopup(anchorView: View, item: AppUsageHourlyBean) {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupContentView = inflater.inflate(R.layout.popup_app_usage_details, null)

        val tvDetails = popupContentView.findViewById<TextView>(R.id.tv_usage_details)
        // start_time and end_time are in seconds; multiplying by 1000L turns them into
        // milliseconds in Long arithmetic before formatting.
        val startTime = TimeUtils.getNowFormatHHmm(item.start_time * 1000L)
        val endTime = TimeUtils.getNowFormatHHmm(item.end_time * 1000L)
        tvDetails.text = "${item.app}\n$startTime~$endTime"

        val popupWindow = PopupWindow(
            popupContentView,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            true
        )

        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown, which the
        // offsets below need.
        popupContentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupWidth = popupContentView.measuredWidth
        val popupHeight = popupContentView.measuredHeight

        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).roundToInt()
        // Centers the popup horizontally over the anchor. For example, anchor 200px and popup
        // 120px gives 100 - 60 = 40.
        val x_offset = (anchorView.width / 2) - (popupWidth / 2)
        // showAsDropDown places the popup below the anchor, so it is lifted by the anchor height
        // plus its own height plus an 8dp gap, putting it above the anchor.
        val y_offset = -(anchorView.height + popupHeight + margin)

        popupWindow.isOutsideTouchable = true
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 显示 Tooltip
        popupWindow.showAsDropDown(anchorView, x_offset, y_offset)

        // 延迟后自动消失
        anchorView.postDelayed({
            // If the user or an outside touch closed the popup first, isShowing is false and the
            // delayed dismiss does nothing.
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }, 1500)
    }

    /**
     * Runs on every return, including coming back from the usage-access settings screen, so
     * visibility is rebuilt from the current permission and mList.
     */
    override fun onResume() {
        super.onResume()

        if (usageStatsPermission()) {
            // Only the permission gate is checked here; the friend flags from the observer are not
            // re-applied, so a friend tab with data comes back visible.
            if (mList == null || mList?.isEmpty() == true) {
                if (emptyView != null && emptyView!!.visibility == View.GONE) {
                    emptyText?.text = getString(R.string.empty_no_data)
                    emptyTvGo?.visibility = View.GONE
                    emptyPhImageView?.setImageResource(R.drawable.ph_empty_location_data)
                    emptyView!!.visibility = View.VISIBLE
                }
                if (binding.rlUsaged.visibility == View.VISIBLE) {
                    binding.rlUsaged.visibility = View.GONE
                    binding.rlRecordApp.visibility = View.GONE
                }
            } else {
                if (emptyView != null && emptyView!!.visibility == View.VISIBLE) {
                    emptyView!!.visibility = View.GONE
                }
                if (binding.rlUsaged.visibility == View.GONE) {
                    binding.rlUsaged.visibility = View.VISIBLE
                    binding.rlRecordApp.visibility = View.VISIBLE
                }
            }

            // Scheduled on each resume while permission is held; repeated calls are left to
            // WorkerManagerUtils.
            WorkerManagerUtils.scheduleUsageStatsWorker()

            // The flag makes the profile upload happen once after the permission is first seen; it
            // is not reset if the permission is later revoked.
            val screenEnable = MMKVUtil.getInstance().getBoolean("SCREEN_PERMISSION", false)
                if (!screenEnable) {
                    AppUtils.setLog("权限修改，AppUsageStatesFragment app使用权限 1，screenEnable = $screenEnable")
                    UploadDataUtils.updateUserInfo()
                    MMKVUtil.getInstance().putBoolean("SCREEN_PERMISSION", true)
                }
        } else {
            if (!hasCheckedScreenEnable) {
                // Uploads only when the stored profile already says 0; once uploaded,
                // hasCheckedScreenEnable stops further uploads in this fragment.
                if (UserManager.getInstance().userInfo.screen_enable == 0) {
                   AppUtils.setLog("权限修改，AppUsageStatesFragment app使用权限 2，hasCheckedScreenEnable = $hasCheckedScreenEnable")
                   UploadDataUtils.updateUserInfo()
                   hasCheckedScreenEnable = true
                }
            }
        }
    }

    private fun usageStatsPermission(): Boolean {
        return PermissionUtils.hasUsageStatsPermission(requireContext())
    }

    companion object {
        private const val KEY_INDEX: String = "KEY_INDEX"
        private const val KEY_FRIEND_ID: String = "FRIEND_ID"
        private const val KEY_DATE_EBEAN: String = "DATE_BEAN"
        private const val KEY_FRIEND_BEAN: String = "FRIEND_BEAN"
        /**
         * friendListBean may be null for your own device; a null Parcelable is stored and read
         * back as null.
         */
        fun newInstance(dateBean: DateBean, friendId: Int, index: Int, friendListBean: FriendListBean? = null): AppUsageStatesFragment {
            val fragment = AppUsageStatesFragment()
            val args = Bundle()
            args.putParcelable(KEY_DATE_EBEAN, dateBean)
            args.putInt(KEY_FRIEND_ID, friendId)
            args.putInt(KEY_INDEX, index)
            args.putParcelable(KEY_FRIEND_BEAN, friendListBean)
            fragment.arguments = args
            return fragment
        }
    }

}
