/*
 * Shows a home-page card with app-usage figures for either the signed-in user or a friend, and
 * routes taps to the usage detail list or the VIP payment page. The user id and optional friend
 * bean come in through the arguments built by newInstance. initData asks AppUsageStatesViewModel
 * for counts, and each successful result is drawn by reloadAppLogo. Own figures appear only with
 * the device usage-stats permission, and a friend's figures only when that friend's screen_enable
 * is 1; otherwise dashes and default icons are shown. The last bean is cached so onResume can
 * redraw it, while the VIP mask follows shared user info.
 */
package com.pelvivo.findu.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.pelvivo.findu.R
import com.pelvivo.findu.activity.AppUsageStatesListActivity
import com.pelvivo.findu.base.BaseFragment
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.databinding.FragmentAppUsageReportBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.GetAppCountBean
import com.pelvivo.findu.utils.GlideUtil
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.TimeUtils
import com.pelvivo.findu.utils.WebRouter
import com.pelvivo.findu.viewmodels.AppUsageStatesViewModel
import com.pelvivo.findu.viewmodels.LoginViewModel

class HomePageAppUsageReportFragment : BaseFragment<FragmentAppUsageReportBinding>() {
    private var userId: Int = 0
    private var friendListBean: FriendListBean? = null
    /**
     * Lateinit, so it must be assigned in onViewCreated before initData reads it, or access
     * throws.
     */
    private lateinit var viewModel: AppUsageStatesViewModel
    /**
     * Last successful result, kept so onResume can redraw it without a new request.
     */
    private var mAppCountBean: GetAppCountBean? = null
    /**
     * Scoped to the activity, so this fragment sees the same user info that other fragments of
     * that activity publish.
     */
    private val sharedLoginViewModel: LoginViewModel by lazy {
        ViewModelProvider(requireActivity())[LoginViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt never returns null, so the !! only throws when the fragment has no arguments at
        // all; newInstance always sets them.
        userId = arguments?.getInt(KEY_INTENT_USER_ID, 0)!!

        friendListBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                KEY_FRIEND_BEAN,
                FriendListBean::class.java
            )
        } else {
            arguments?.getParcelable(KEY_FRIEND_BEAN)
        }
        viewModel = ViewModelProvider(this)[AppUsageStatesViewModel::class.java]
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAppUsageReportBinding =
        FragmentAppUsageReportBinding.inflate(layoutInflater)

    override fun initView() {
        // A logged-in non-VIP goes to payment first; a logged-out user falls through to the detail
        // page. For a friend with no bean, the tap does nothing.
        binding.root.setOnClickListener {
            // 已登录且非VIP，跳转到购买页面
            if (UserManager.instance.isLogin && !UserManager.instance.userInfo.isVip) {
                jumpToVipPage()
            } else if (userId == UserManager.instance.userId) {
                // 查看自己的数据
                AppUsageStatesListActivity.start(requireContext(), userId)
            } else {
                // 查看好友的数据
                friendListBean?.let {
                    AppUsageStatesListActivity.start(requireContext(), userId, it)
                }
            }
        }

        binding.maskNoVip.setOnClickListener {
            jumpToVipPage()
        }
    }

    override fun initData() {
        viewModel.apply {
            getAppCount(userId)

            appCountResult.observe(this@HomePageAppUsageReportFragment) {
                if (it is BaseResult.Success) {
                    val currentUserId = UserManager.instance.userId
                    // Own data is gated by this device's usage permission. Friend data is gated by
                    // the friend's screen_enable flag, and nothing is drawn when the friend bean
                    // is missing.
                    if (userId == currentUserId) {
                        // 自己的数据
                        val usagePermission = usageStatsPermission()
                        reloadAppLogo(it.data, usagePermission)

                    } else {
                        // 好友的数据
                        friendListBean?.let { bean ->
                            reloadAppLogo(it.data, bean.screen_enable == 1)
                        }

                    }
                } else if (it is BaseResult.Error) {

                }
            }
        }

        initVipStatusObserver()
    }

    private fun initVipStatusObserver() {
        sharedLoginViewModel.mUserInfo.observe(viewLifecycleOwner) { userInfo ->
            userInfo ?: return@observe
            // The mask follows live user info only on the user's own card; friend cards update it
            // in onResume.
            if (userId == UserManager.instance.userId) {
                updateVipUi(userInfo.isVip)
            }
        }
    }

    /**
     * 跳转到 Vip 购买页面
     */
    private fun jumpToVipPage() {
        WebRouter.startWebView(
            requireContext(),
            getString(R.string.payment_title),
            BaseHost.webHost() + "/payment",
            true
        )
    }

    /**
     * 根据 VIP 状态显示或隐藏遮罩
     */
    private fun updateVipUi(isVip: Boolean) {
        if (isVip) {
            binding.maskNoVip.visibility = View.GONE
        } else {
            binding.maskNoVip.visibility = View.VISIBLE
        }
    }

    /**
     * Caches the bean first, so a later onResume redraw uses the latest result even when this call
     * shows placeholders.
     */
    private fun reloadAppLogo(bean: GetAppCountBean, hasUsagePermission: Boolean) {
        mAppCountBean = bean
        if (hasUsagePermission) {
            binding.tvDigitalTodayUsage.text = bean.todayCount.toString()
            binding.tvDigitalRecentlyUsed.text =
                TimeUtils.getNowFormatHHmm(bean.newApp.endTime.toLong() * 1000)
            binding.tvDigitalLongestUsed.text =
                TimeUtils.formatSeconds2(bean.maxTime.duration.toInt())
            binding.tvDigitalMostCountUsed.text =
                getString(R.string.ci_, bean.maxTotal.total)

            // Today as a percent of yesterday: today 30 and yesterday 20 give 150, today 5 and
            // yesterday 0 give 100, and both 0 give 0.
            val progress = if (bean.yesterdayCount == 0 && bean.todayCount == 0) {
                0
            } else {
                if (bean.yesterdayCount == 0) {
                    100
                } else {
                    ((bean.todayCount * 1.0 / bean.yesterdayCount) * 100).toInt()
                }
            }

            binding.appUsageProgressbar.setProgress(progress)

            // A null package name leaves whatever icon the view already had.
            bean.newApp.packageName?.let {
                // getApplicationIcon throws when the package is not installed on this device,
                // which is common for a friend's apps. In that case the server logo URL is used,
                // or the default icon when the logo is empty.
                try {
                    GlideUtil.loadAppLogo(
                        requireContext(),
                        requireContext().packageManager.getApplicationIcon(it),
                        binding.ivRecentlyUsed
                    )
                } catch (e: Exception) {
                    if (bean.newApp.logo.isNullOrEmpty()) {
                        binding.ivRecentlyUsed.setImageResource(R.drawable.ic_default_app)
                    } else {
                        GlideUtil.loadAppLogo(
                            requireContext(),
                            bean.newApp.logo,
                            binding.ivRecentlyUsed
                        )
                    }
                }
            }

            // Same install-then-logo-then-default fallback, for the longest-used app.
            bean.maxTime.packageName?.let {
                try {
                    GlideUtil.loadAppLogo(
                        requireContext(),
                        requireContext().packageManager.getApplicationIcon(it),
                        binding.ivLongestUsed
                    )
                } catch (e: Exception) {
                    if (bean.maxTime.logo.isNullOrEmpty()) {
                        binding.ivLongestUsed.setImageResource(R.drawable.ic_default_app)
                    } else {
                        GlideUtil.loadAppLogo(
                            requireContext(),
                            bean.maxTime.logo,
                            binding.ivLongestUsed
                        )
                    }
                }
            }

            // Same fallback again, for the most-opened app.
            bean.maxTotal.packageName?.let {
                try {
                    GlideUtil.loadAppLogo(
                        requireContext(),
                        requireContext().packageManager.getApplicationIcon(it),
                        binding.ivMostTimeUsed
                    )
                } catch (e: Exception) {
                    if (bean.maxTotal.logo.isNullOrEmpty()) {
                        binding.ivMostTimeUsed.setImageResource(R.drawable.ic_default_app)
                    } else {
                        GlideUtil.loadAppLogo(
                            requireContext(),
                            bean.maxTotal.logo,
                            binding.ivMostTimeUsed
                        )
                    }
                }
            }
        } else {
            // Without permission or friend consent, every figure and icon is reset, so values from
            // an earlier render do not stay on screen.
            binding.tvDigitalTodayUsage.text = "-"
            binding.tvDigitalRecentlyUsed.text = "-"
            binding.tvDigitalLongestUsed.text = "-"
            binding.tvDigitalMostCountUsed.text = "-"

            binding.appUsageProgressbar.setProgress(0)

            binding.ivRecentlyUsed.setImageResource(R.drawable.ic_default_app)
            binding.ivLongestUsed.setImageResource(R.drawable.ic_default_app)
            binding.ivMostTimeUsed.setImageResource(R.drawable.ic_default_app)
        }

        // Yesterday's count is set in both branches, so it shows even when the other figures are
        // hidden.
        binding.tvDigitalYesterdayUsage.text = bean.yesterdayCount.toString()
    }

    private fun usageStatsPermission(): Boolean {
        return PermissionUtils.hasUsageStatsPermission(requireContext())
    }

    override fun onResume() {
        super.onResume()
        val currentUserId = UserManager.instance.userId
        // A friend's card only refreshes its VIP mask here. The user's own card redraws the cached
        // bean with a fresh permission check, so granting usage access in settings takes effect on
        // return.
        if (userId != currentUserId) {
            updateVipUi(UserManager.instance.userInfo.isVip)
        } else {
            mAppCountBean?.let {
                reloadAppLogo(it, usageStatsPermission())
            }
        }
    }


    companion object {
        private const val KEY_INTENT_USER_ID = "APP_REPORT_USAGE_USER_ID"
        private const val KEY_FRIEND_BEAN = "KEY_FRIEND_BEAN"

        fun newInstance(
            userId: Int?,
            friendListBean: FriendListBean? = null
        ): HomePageAppUsageReportFragment {
            val fragment = HomePageAppUsageReportFragment()
            val bundle = Bundle()
            // A null userId throws here. The friend bean may be null, and onViewCreated then reads
            // it back as null.
            bundle.putInt(KEY_INTENT_USER_ID, userId!!)
            bundle.putParcelable(KEY_FRIEND_BEAN, friendListBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
