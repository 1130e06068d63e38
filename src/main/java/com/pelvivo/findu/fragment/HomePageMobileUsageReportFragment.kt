/*
 * Shows a home-page card that sums up one user's screen usage for the day, either for the
 * signed-in user or for a friend. newInstance stores the target id and an optional friend bean in
 * the arguments, and onCreate reads them back. initData requests screen counts and turns each
 * successful result into a 24-slot hourly list off the main thread. onDataRead then sums that list
 * into the values shown in the views, with real numbers shown only when usage access is granted
 * (own card) or the friend's screen_enable is 1. A VIP mask and the click handlers send users
 * without VIP to a payment web page.
 */
package com.pelvivo.findu.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelvivo.findu.R
import com.pelvivo.findu.activity.DeviceUsageReportActivity
import com.pelvivo.findu.base.BaseFragment
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.databinding.FragmentMobileUsageReportBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.ScreenCountBean
import com.pelvivo.findu.model.ScreenDataBean
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.TimeUtils
import com.pelvivo.findu.utils.WebRouter
import com.pelvivo.findu.viewmodels.DeviceUsageReportViewModel
import com.pelvivo.findu.viewmodels.FriendHomePageViewModel
import com.pelvivo.findu.viewmodels.LoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 首页-设备使用报告
 */
class HomePageMobileUsageReportFragment :
    BaseFragment<FragmentMobileUsageReportBinding>() {

    /**
     * Kept together with mList so onResume can redraw without a new request; it is multiplied by
     * 1000 before formatting, so it holds seconds.
     */
    private var mWakeUpTime: Long = 0L
    /**
     * Stays null until the first successful result, and while it is null onResume skips redrawing.
     */
    private var mList: List<ScreenDataBean?>? = null
    /**
     * Scoped to this fragment, so each card instance keeps its own request and result.
     */
    private val viewModel: DeviceUsageReportViewModel by lazy {
        ViewModelProvider(this)[DeviceUsageReportViewModel::class.java]
    }
    /**
     * Scoped to the activity and shared with other fragments there; its friendDataResult supplies
     * the extra argument when a friend's report is opened.
     */
    private val homePageViewModel: FriendHomePageViewModel by lazy {
        ViewModelProvider(requireActivity())[FriendHomePageViewModel::class.java]
    }
    private var friendListBean: FriendListBean? = null
    /**
     * Scoped to the activity, so user info posted elsewhere in the activity reaches
     * initVipStatusObserver.
     */
    private val sharedLoginViewModel: LoginViewModel by lazy {
        ViewModelProvider(requireActivity())[LoginViewModel::class.java]
    }

    // 按小时排列的数据，传给报告页
    private var screenDataBan: ArrayList<ScreenDataBean?>? = null

    /**
     * Compared with the signed-in id throughout to choose between own and friend behavior; stays 0
     * if the fragment has no arguments bundle.
     */
    private var userId: Int = 0

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMobileUsageReportBinding {
        return FragmentMobileUsageReportBinding.inflate(inflater)
    }

    companion object {
        private const val KEY_INTENT_USER_ID = "MOBILE_USAGE_REPORT"
        private const val KEY_FRIEND_BEAN = "FRIEND_BEAN"

        /**
         * @param userId           好友id
         * @param friendListBean   好友bean
         *
         */
        fun newInstance(
            userId: Int?,
            friendListBean: FriendListBean? = null
        ): HomePageMobileUsageReportFragment {
            return HomePageMobileUsageReportFragment().apply {
                arguments = Bundle().apply {
                    // A null userId leaves the key out, so onCreate's getInt falls back to the
                    // signed-in user's id; for example, newInstance(null) shows the user's own
                    // report.
                    userId?.let {
                        putInt(KEY_INTENT_USER_ID, it)
                    }
                    friendListBean?.let {
                        putParcelable(KEY_FRIEND_BEAN, it)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getInt(KEY_INTENT_USER_ID, UserManager.getInstance().userId)
            // Android 13 added the typed getParcelable overload, and older versions need the
            // deprecated untyped one.
            friendListBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(KEY_FRIEND_BEAN, FriendListBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(KEY_FRIEND_BEAN)
            }
        }
    }

    override fun initView() {
        // Checks run in this order: a logged-in user without VIP goes to payment; the own card
        // opens the report with the hourly list; a friend card also needs the friend data. A
        // logged-out user skips the VIP check.
        binding.root.setOnClickListener {
            // 未开通并点击跳转到开通页面
            if (UserManager.getInstance().isLogin && !UserManager.getInstance().userInfo.isVip) {
                jumpToVipPage()
                return@setOnClickListener
            }

            if (userId == UserManager.getInstance().userId) {
                DeviceUsageReportActivity.startActivity(
                    requireActivity(),
                    userId,
                    screenDataBan
                )
                return@setOnClickListener
            }
            // If friend data is missing, failed or has null data, the click does nothing.
            homePageViewModel.friendDataResult.value?.let { result ->
                if (result is BaseResult.Success) {
                    result.data?.let {
                        DeviceUsageReportActivity.startActivity(
                            requireActivity(),
                            userId,
                            screenDataBan,
                            it
                        )
                    }
                }
            }
        }

        // 仅非会员显示
        binding.maskNoVip.setOnClickListener {
            jumpToVipPage()
        }
    }

    /**
     * 初始化未开通vip观察结果
     */
    private fun initVipStatusObserver() {
        // Only the own card reacts here, and null user values are ignored; a friend card sets its
        // mask in onResume instead.
        sharedLoginViewModel.mUserInfo.observe(viewLifecycleOwner) { user ->
            user ?: return@observe

            // 监听未开通vip时自己的状态
            if (userId == UserManager.getInstance().userId) {
                updateVipUi(user.isVip)
            }
        }
    }

    /**
     * 跳转到开通页面
     */
    private fun jumpToVipPage() {
        WebRouter.startWebView(
            requireContext(),
            getString(R.string.payment_title),
            "${BaseHost.webHost()}/payment", true
        )
    }

    /**
     * 更新是否开通vip的Ui，自己或好友
     */
    private fun updateVipUi(isVip: Boolean) {
        // isGone hides the mask without keeping its layout space.
        if (!isVip) {
            binding.maskNoVip.isVisible = true
        } else {
            binding.maskNoVip.isGone = true
        }
    }

    override fun initData() {
        // LiveData hands the latest value to an observer that registers later, so issuing the
        // request first does not lose the result.
        viewModel.getScreenCount(userId)
        viewModel.screenDataResult
            .observe(this) {
                if (it is BaseResult.Success) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The coroutine is tied to the view lifecycle, so it is cancelled if the
                        // view is destroyed before fetchData finishes; screenDataBan changes only
                        // after the list is built.
                        val list = fetchData(it.data)
                        // 保存数据给报告页
                        screenDataBan = list

                        if (userId == UserManager.getInstance().userId) {
                            onDataRead(list, it.data.wakeUpTime, usageStatsPermission())
                        } else {
                            // With no friend bean nothing is drawn, and the views keep their
                            // layout defaults.
                            friendListBean?.let { bean ->
                                onDataRead(
                                    list,
                                    it.data.wakeUpTime,
                                    bean.screen_enable == 1
                                )
                            }
                        }
                    }
                }

                if (it is BaseResult.Error) {

                }
            }

        // 初始化vip状态观察
        initVipStatusObserver()
    }

    /**
     * Spans are 1-based hours: span 1 lands in slot 0 and span 24 in slot 23. Spans 0 or 25 would
     * map to keys -1 or 24, which the loop never reads. If two spans share an hour, associateBy
     * keeps the last one.
     */
    private suspend fun fetchData(result: ScreenCountBean): ArrayList<ScreenDataBean?> =
        withContext(Dispatchers.Default) {
            // span减1后从0开始，并按span建立索引
            val spansByHour =
                result.spans.map { it.copy(span = it.span - 1) }.associateBy { it.span }
            // 按0-23小时生成列表，缺少数据的小时为null
            return@withContext ArrayList<ScreenDataBean?>(24).apply {
                // The list always has 24 entries, and hours with no span stay null.
                for (i in 0 until 24) {
                    add(spansByHour[i])
                }
            }
        }

    /**
     * 有使用权限时显示统计数据，否则显示占位内容
     */
    private fun onDataRead(
        list: List<ScreenDataBean?>,
        wakeUpTime: Long,
        hasUsagePermission: Boolean
    ) {
        mList = list
        mWakeUpTime = wakeUpTime

        // These totals are passed to seconds-based formatters below.
        var screenUsageTime = 0
        var digitalUsageCount = 0
        var continuesUsageTime = 0
        var firstWakeUpTime = 0L

        // Example: if only hour 7 (duration 600, count 3) and hour 9 (duration 1800, count 5) are
        // non-null, the total is 2400, the count is 8 and the longest is 1800. The "longest" value
        // is the largest single-hour duration.
        list.forEach {
            // 查找最长事件与第一次醒来时间
            it?.let { itD ->
                if (firstWakeUpTime == 0L) firstWakeUpTime = itD.firstTime
                screenUsageTime += itD.duration
                digitalUsageCount += itD.count
                if (itD.duration > continuesUsageTime) {
                    continuesUsageTime = itD.duration
                }
            }
        }

        // The list and wake-up time are stored above even without permission, so a later grant can
        // show them in onResume.
        if (hasUsagePermission) {
            // 设置醒来时间
            binding.tvWakeUpTime.text =
                if (wakeUpTime == 0L) "--:--" else TimeUtils.getNowFormatHHmm(wakeUpTime * 1000)
            // 设置最长使用（连续使用）
            binding.tvContinuesUsageTime.text =
                TimeUtils.formatSeconds2(continuesUsageTime)
            // 设置仪表盘
            binding.gaugeView.setValue(TimeUtils.secondsToHours(screenUsageTime))
            // 设置今日使用时长
            binding.tvScreenUsageTime.text =
                TimeUtils.formatSeconds2(screenUsageTime)
            // 设置使用次数
            binding.tvDigitalUsageCount.text = digitalUsageCount.toString()
        } else {
            // 显示最长连续使用时间, 未授权，显示-h
            binding.tvContinuesUsageTime.text = "--h"
            // 显示仪表盘,未授权时时间为0
            binding.gaugeView.setValue(0f)
            // 显示今日使用时长
            binding.tvScreenUsageTime.text = "-h-min"
            // 显示总次数,未授权，显示-
            binding.tvDigitalUsageCount.text = "-"
            // 显示醒来时间,未授权，显示--:--
            binding.tvWakeUpTime.text = "--:--"
        }
    }

    /**
     * The permission is checked again on every call, so grants or revocations made in system
     * settings are picked up.
     */
    private fun usageStatsPermission() =
        PermissionUtils.hasUsageStatsPermission(requireContext())

    override fun onResume() {
        super.onResume()
        // 好友界面时，无需执行互动
        if (userId != UserManager.getInstance().userId) {
            // A friend card sets its mask from the viewer's own VIP status each time it resumes.
            updateVipUi(UserManager.getInstance().userInfo.isVip)
            return
        }

        // 当滑动其他页面返回时，检测权限状态，防止为授权或被撤销权限
        mList?.let {
            // The own card redraws from the stored data using the current permission state.
            onDataRead(it, mWakeUpTime, usageStatsPermission())
        }
    }

}
