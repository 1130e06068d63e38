/*
 * Builds the user's personal page: a profile header, a VIP status row, a promotional banner,
 * shortcut rows into web pages and settings, and four embedded fragments, all inside a scroll view
 * under a toolbar that starts transparent. On creation it may start a foreground service and
 * attaches the fragments once. initView wires the click handlers, creates the three view models,
 * offsets the scroll view below the toolbar and registers the observers. initData then requests
 * the gift check and the banner links. onResume redraws the header from the cached user and asks
 * for fresh user info, whose observer only refreshes the VIP row.
 */
package com.pelvivo.findu.activity

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.pelvivo.findu.R
import com.pelvivo.findu.adapter.SimpleBannerAdapter
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.databinding.ActivityMyPageBinding
import com.pelvivo.findu.enums.ActivityLinkType
import com.pelvivo.findu.fragment.HomePageAppUsageReportFragment
import com.pelvivo.findu.fragment.HomePageFriendsFragment
import com.pelvivo.findu.fragment.HomePageMobileUsageReportFragment
import com.pelvivo.findu.fragment.HomePageTrackPlaybackFragment
import com.pelvivo.findu.fragment.MarketReviewFragment
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.ActivityLinkBean
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.UserInfoBean
import com.pelvivo.findu.service.ZdnService
import com.pelvivo.findu.utils.GlideUtil
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.StatusBarUtil
import com.pelvivo.findu.utils.TimeUtils
import com.pelvivo.findu.utils.WebRouter
import com.pelvivo.findu.viewmodels.ActivityLinkViewModel
import com.pelvivo.findu.viewmodels.GiftViewModel
import com.pelvivo.findu.viewmodels.LoginViewModel
import com.zhpan.bannerview.BannerViewPager

/**
 * The activity listens for its own header and row clicks, so every listener set in initView routes
 * to the one onClick dispatcher below.
 */
class MyPageActivity : BaseActivity<ActivityMyPageBinding>(), View.OnClickListener {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyPageActivity::class.java))
        }
    }

    private lateinit var activityLinkViewModel: ActivityLinkViewModel
    private lateinit var giftViewModel: GiftViewModel
    private lateinit var loginViewModel: LoginViewModel

    override fun initViewBinding(inflater: LayoutInflater): ActivityMyPageBinding =
        ActivityMyPageBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The service is only started when the recognition permission is already held, and the
        // intent carries an action string so the service can tell this request apart from other
        // starts.
        if (PermissionUtils.hasRecognitionPermissions()) {
            val intent = Intent(this, ZdnService::class.java)
            intent.action = "com.pelvivo.findu.action.ACTIVITY_RECOGNITION"
            ContextCompat.startForegroundService(this, intent)
        }
        // On recreation the FragmentManager restores the fragments itself, so adding them again
        // would stack duplicates in each container. Three use add and the playback one uses
        // replace, which on an empty container has the same effect.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.friends_contaniner, HomePageFriendsFragment.newInstance())
                .replace(
                    R.id.play_back_contaniner,
                    HomePageTrackPlaybackFragment.newInstance(UserManager.instance.userId)
                )
                .add(R.id.usage_report_contanier, HomePageMobileUsageReportFragment.newInstance(UserManager.instance.userId))
                .add(R.id.app_report_contanier, HomePageAppUsageReportFragment.newInstance(UserManager.instance.userId))
                .commit()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val context = this
        StatusBarUtil.setColorNoTranslucent(
            this,
            android.R.color.transparent
        )
        mToolBar.setBackgroundColor(
            ContextCompat.getColor(context, android.R.color.transparent)
        )
        val listener: View.OnClickListener = this
        binding.rlSetting.setOnClickListener(listener)
        binding.tvUserName.setOnClickListener(listener)
        binding.rlUserHead.setOnClickListener(listener)
        binding.rlFeedBack.setOnClickListener(listener)
        binding.llVip.setOnClickListener(listener)
        binding.rlLocationGuide.setOnClickListener(listener)
        binding.ivSystemPermission.setOnClickListener(listener)
        binding.ivFriendNotice.setOnClickListener(listener)
        // The view models are fetched here, before initObserver and initData use them; those
        // lateinit fields throw if they are read earlier.
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        activityLinkViewModel = ViewModelProvider(this).get(ActivityLinkViewModel::class.java)
        giftViewModel = ViewModelProvider(this).get(GiftViewModel::class.java)
        binding.nestScrollview.isNestedScrollingEnabled = true

        // The toolbar height is only valid after layout. If the toolbar is already measured the
        // margin is applied at once, otherwise the listener below does it.
        val view = mToolBar
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            // With, for example, a 24 px status bar and a 56 px toolbar, the scroll view starts 80
            // px down, just under both.
            val topMargin = StatusBarUtil.getStatusBarHeight(context) + view.height
            val params = binding.nestScrollview.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = topMargin
            binding.nestScrollview.layoutParams = params
        } else {
            //放到布局变化回调里面去后再进行测量，margin值跟随ToolBar高度在里面
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the margin is set only once. Otherwise
                    // each toolbar layout would reassign the layout params and request another
                    // layout.
                    view.removeOnLayoutChangeListener(this)
                    val topMargin = StatusBarUtil.getStatusBarHeight(context) + view.height
                    val params = binding.nestScrollview.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = topMargin
                    binding.nestScrollview.layoutParams = params
                }
            })
        }
        // This tree-wide listener fires on any scroll change, so the toolbar color is always
        // recomputed from the scroll view's own scrollY.
        binding.nestScrollview.viewTreeObserver.addOnScrollChangedListener {
            updateToolbarAppearance(
                binding.nestScrollview.scrollY,
            )
        }
        initObserver()
    }

    override fun initData() {
        // This only fires the request. The result is handled by the rateGiftVipResult observer
        // that initObserver registers.
        rateGift(null)
        val banner = findViewById<BannerViewPager<ActivityLinkBean>>(R.id.banner_view)
        // Turning off state saving stops the banner from restoring its old pages over the list
        // delivered by the observer.
        banner.isSaveEnabled = false
        val pageMargin = resources.getDimensionPixelOffset(R.dimen.dp_5)
        val gap = resources.getDimensionPixelOffset(R.dimen.dp_3)
        activityLinkViewModel.requestActivityLink(ActivityLinkType.MY_INFO.value)
        // The whole banner is set up again on each Success emission, and create is handed that
        // emission's list. An empty list hides the banner, and any non-Success result leaves it
        // visible.
        activityLinkViewModel.activityLinks.observe(this) {
            if (it is BaseResult.Success) {
                if (it.data.isNotEmpty()) {
                    binding.bannerLayout.visibility = View.VISIBLE
                    //设置adapter
                    banner.adapter = SimpleBannerAdapter()
                    banner.registerLifecycleObserver(this.lifecycle)
                    banner.setInterval(3000)
                    banner.setIndicatorMargin(0, 0, 0, pageMargin)
                    banner.setIndicatorHeight(gap)
                    banner.setOnPageClickListener { _, position ->
                        val linkBean = it.data[position]
                        val title =
                            if (linkBean.title.isNullOrEmpty()) "" else linkBean.title
                        val link = linkBean.link
                        // This is a plain substring test anywhere in the link, so any URL
                        // containing "fullscreen" opens with the fourth argument set to true.
                        val isFullscreen = link.contains("fullscreen")
                        WebRouter.startWebView(this, title, link, isFullscreen)
                    }.create(it.data)
                } else {
                    binding.bannerLayout.visibility = View.GONE
                }
            } else {
                binding.bannerLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun updateVipStatus(userInfoBean: UserInfoBean) {
        // Only the value 1 counts as active and shows the formatted end time. Every other value
        // falls to the "open VIP" text with a trailing arrow icon.
        if (userInfoBean.vip_status == 1) {
            binding.tvVipStatus.text =
                getString(R.string.vip_expire, TimeUtils.format(userInfoBean.vip_end_time))
            binding.vipFlag.visibility = View.VISIBLE
            binding.ivVipRing.visibility = View.VISIBLE
        } else {
            binding.tvVipStatus.text = getString(R.string.vip_open)
            val tvVipIcon = ContextCompat.getDrawable(this, R.drawable.ic_right_more_black)
            binding.tvVipStatus.compoundDrawablePadding =
                resources.getDimensionPixelSize(R.dimen.dp_2)
            binding.tvVipStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                tvVipIcon,
                null
            )
            binding.vipFlag.visibility = View.GONE
            binding.ivVipRing.visibility = View.GONE
        }
    }

    private fun initUserInfo() {
        // This reads the cached user held by UserManager, so the header is drawn at once, before
        // the network refresh requested in onResume returns.
        val userInfoBean: UserInfoBean = UserManager.instance.userInfo
        binding.tvUserName.text = userInfoBean.nickname
        binding.tvMobilePhone.text = userInfoBean.mobile
        updateVipStatus(userInfoBean)

        GlideUtil.loadCircle(this, userInfoBean.avatar, binding.ivUserHead)
    }

    override fun onResume() {
        super.onResume()
        initUserInfo()
        loginViewModel.userInfo()
        // The news badge stays visible until the system-permission icon is tapped once, which
        // stores the flag. Because this check runs on every resume, the badge is gone when the
        // user comes back.
        if (!MMKVUtil.getInstance().getBoolean("KEY_NEWS_LABEL_CLICK", false)) {
            binding.ivLabelNews.visibility = View.VISIBLE
        } else {
            binding.ivLabelNews.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.rl_setting -> {
                SettingActivity.start(this)
            }
            R.id.tv_user_name, R.id.rl_user_head -> {
                UserInfoActivity.start(this@MyPageActivity)
            }
            // Tapping the avatar view itself opens the same profile screen as the name and the
            // avatar row.
            R.id.iv_user_head -> UserInfoActivity.start(this@MyPageActivity)
            R.id.rl_feed_back -> {
                WebRouter.startWebView(
                    this,
                    getString(R.string.zdn_feedback_title),
                    BaseHost.webHost() + "/feedback"
                )
            }
            R.id.ll_vip -> {
                // The payment page passes true as the same fourth argument that banner pages
                // derive from their link.
                WebRouter.startWebView(
                    this,
                    getString(R.string.payment_title),
                    BaseHost.webHost() + "/payment",
                    true
                )
            }
            R.id.rl_location_guide -> {
                WebRouter.startWebView(
                    this,
                    getString(R.string.my_page_location_guide),
                    BaseHost.webHost() + "/positionTutorial"
                )
            }
            R.id.iv_system_permission -> {
                MMKVUtil.getInstance().putBoolean("KEY_NEWS_LABEL_CLICK", true)
                SystemPermissionSettingActivity.startActivity(this)
            }
            R.id.iv_friend_notice -> {
                showToast(getString(R.string.no_yet_open))
            }
        }

    }

    // White with zero alpha, so the fade to white stays white
    private val startBackgroundColor = 0x00FFFFFF
    /**
     * Paired with the transparent start color, only the alpha changes during the fade.
     */
    private val endBackgroundColor = Color.WHITE
    /**
     * One evaluator is reused for every scroll event instead of being created on each call.
     */
    private val argbEvaluator = ArgbEvaluator()


    private fun updateToolbarAppearance(scrollY: Int) {
        // scrollY is capped at 600, so the fade spans the first 600 px. At 300 px the fraction is
        // 0.5 and the toolbar is about half-opaque white. At 900 px it is clamped to 1 and the
        // toolbar is fully white.
        val fraction = scrollY.coerceAtMost(600).toFloat() / 600
        val color = argbEvaluator.evaluate(
            fraction,
            startBackgroundColor,
            endBackgroundColor
        ) as Int
        mToolBar.setBackgroundColor(color)
        // The status bar gets the same color, so it and the toolbar fade as one strip.
        window.statusBarColor = color
    }


    private fun initObserver() {
        // Fresh user info only updates the VIP row. Name, phone and avatar keep the cached values
        // drawn in onResume.
        loginViewModel.mUserInfo.observe(this) {
            if (it != null) {
                updateVipStatus(it)
            }
        }
        giftViewModel.rateGiftVipResult.observe(this) {
            if (it is BaseResult.Success) {
                // The data is cast straight to Boolean, and the review dialog is only shown when
                // it is true. It uses the tag "marketFragment" on the activity's fragment manager.
                if (it.data as Boolean) {
                    MarketReviewFragment.newInstance().show(supportFragmentManager, "marketFragment")
                }
            }
        }
    }

    /**
     * This is public and passes status through unchanged, so each call issues another request
     * whose result reaches the same observer.
     */
    fun rateGift(status: String?) {
        giftViewModel.rateGiftVip(status)
    }
}
