/*
 * Shows one friend's home page. The friend comes from the launching intent and fills the header,
 * and four fragments are added below it for sensitive behavior, track playback, phone usage and
 * app usage. initData relies on the bean read in initView: it asks FriendHomePageViewModel for
 * fresh data, replaces the stored bean with the result, writes it to the local database and shows
 * the distance from the current Baidu location. Scrolling the NestedScrollView fades the toolbar
 * and status bar in and swaps the title, and a gift view model result may open a review dialog.
 */
package com.pelvivo.findu.activity

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider

import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivityFriendHomePageBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.enums.EventAction
import com.pelvivo.findu.enums.EventTyps
import com.pelvivo.findu.fragment.HomePageAppUsageReportFragment
import com.pelvivo.findu.fragment.HomePageMobileUsageReportFragment
import com.pelvivo.findu.fragment.HomePageTrackPlaybackFragment
import com.pelvivo.findu.fragment.MarketReviewFragment
import com.pelvivo.findu.fragment.SensitiveBehaviorFragment
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.BaiduLocationUtils
import com.pelvivo.findu.utils.DBUtils
import com.pelvivo.findu.utils.FriendEvents
import com.pelvivo.findu.utils.GlideUtil
import com.pelvivo.findu.utils.StatusBarUtil
import com.pelvivo.findu.utils.ToastUtils
import com.pelvivo.findu.utils.UploadDataUtils
import com.pelvivo.findu.utils.ViewAnimationUtil
import com.pelvivo.findu.viewmodels.FriendHomePageViewModel
import com.pelvivo.findu.viewmodels.GiftViewModel

class FriendHomePageActivity : BaseActivity<ActivityFriendHomePageBinding>() {
    private lateinit var viewModel: FriendHomePageViewModel
    private lateinit var giftViewModel: GiftViewModel
    /**
     * Null when the intent carries no bean; the friend data observer later overwrites it with the
     * server copy, so the title and settings page use the latest data.
     */
    private var friendListBean: FriendListBean? = null

    companion object {
        const val INTENT_KEY_FRIEND_BEAN: String = "FRIEND_BEAN"

        /**
         * The bean travels as a Parcelable extra under INTENT_KEY_FRIEND_BEAN and is read back in
         * initView.
         */
        fun start(context: Context, friendListBean: FriendListBean) {
            val intent = Intent(context, FriendHomePageActivity::class.java)
            intent.putExtra(INTENT_KEY_FRIEND_BEAN, friendListBean)
            context.startActivity(intent)
        }
    }

    // Fully transparent white
    private val startBackgroundColor = 0x00FFFFFF
    /**
     * Start and end share the same RGB and differ only in alpha, so the evaluated color stays
     * white and only its opacity changes.
     */
    private val endBackgroundColor = Color.WHITE

    private val argbEvaluator = ArgbEvaluator()

    override fun initViewBinding(inflater: android.view.LayoutInflater): ActivityFriendHomePageBinding {
        return ActivityFriendHomePageBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setColorNoTranslucent(this, android.R.color.transparent)
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        viewModel = ViewModelProvider(this)[FriendHomePageViewModel::class.java]
        giftViewModel = ViewModelProvider(this)[GiftViewModel::class.java]
        // API 33 and up use the typed getParcelableExtra overload; older releases fall back to the
        // untyped form.
        friendListBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(INTENT_KEY_FRIEND_BEAN, FriendListBean::class.java)
        } else {
            intent.getParcelableExtra(INTENT_KEY_FRIEND_BEAN)
        }
        // Only on first creation; after recreation the fragment manager restores these fragments
        // itself, and adding them again would stack duplicates in the containers.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.sensitive_behavior_contaniner, SensitiveBehaviorFragment.newInstance(friendListBean?.id))
                .replace(R.id.play_back_contaniner, HomePageTrackPlaybackFragment.newInstance(friendListBean))
                .add(R.id.usage_report_contanier, HomePageMobileUsageReportFragment.newInstance(friendListBean?.id, friendListBean))
                .add(R.id.app_report_contanier, HomePageAppUsageReportFragment.newInstance(friendListBean?.id, friendListBean))
                .commit()
        }

        mToolBar.let {
            // The scroll view is pushed below the status bar plus toolbar, for example 72 px + 168
            // px gives a 240 px top margin. The toolbar height is only valid after layout, so if
            // none has happened yet a one-shot listener waits for it.
            if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
                // View is laid out, safe to proceed
                val topMargin = StatusBarUtil.getStatusBarHeight(this@FriendHomePageActivity) + it.height
                val layoutParams = binding.nestScrollview.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = topMargin
                binding.nestScrollview.layoutParams = layoutParams
            } else {
                // View not laid out yet, add listener
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    // The listener removes itself first, so the margin is set once and later
                    // layout passes leave it alone.
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Remove listener
                        it.removeOnLayoutChangeListener(this)
                        // Safe to get height now
                        val topMargin = StatusBarUtil.getStatusBarHeight(this@FriendHomePageActivity) + it.height
                        val layoutParams = binding.nestScrollview.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.topMargin = topMargin
                        binding.nestScrollview.layoutParams = layoutParams
                    }
                })
            }
        }
        // Fires on every scroll change and recomputes the toolbar look from the absolute scrollY.
        binding.nestScrollview.viewTreeObserver.addOnScrollChangedListener {
            updateToolbarAppearance(binding.nestScrollview.scrollY)
        }
    }

    override fun initData() {
        friendListBean?.let {
            val avatarUrl = it.avatar
            GlideUtil.loadCircle(this@FriendHomePageActivity, avatarUrl, binding.ivAvatar)
            binding.tvUserPhoneNumber.text = it.mobile
            // The remark is preferred, and the nickname is used when the remark is null or empty.
            binding.tvUserName.text =
                if (TextUtils.isEmpty(it.remark)) it.nickname else it.remark
            viewModel.getFriendData(it.id)
            // Its answer arrives through rateGiftVipResult, observed further down.
            rateGift(null)
            // Logs one home page visit for this friend id with eid 0.
            UploadDataUtils.recordEvents(
                FriendEvents(
                    fid = it.id,
                    action = EventAction.add.name,
                    eid = 0,
                    type = EventTyps.HOME_PAGE.value
                )
            )
        }
        viewModel.friendDataResult.observe(this) {
            when (it) {
                is BaseResult.Success -> {
                    // This inner it shadows the result and is the friend data itself, later stored
                    // as friendListBean.
                    it.data?.let {
                        if (it.isVip) {
                            binding.ivVipRing.visibility = View.VISIBLE
                            binding.vipFlag.visibility = View.VISIBLE
                        } else {
                            binding.ivVipRing.visibility = View.GONE
                            binding.vipFlag.visibility = View.GONE
                        }
                        binding.tvBecomeFriendDays.text = getString(R.string.days, it.days)
                        binding.tvTotalViewMeCount.text = getString(R.string.ci_, it.view_count)
                        binding.tvSendMeFireworks.text = getString(R.string.ci_, it.gift_count)
                        binding.tvTodayViewMeCount.text =
                            getString(R.string.add_today_count, it.today_view_count)
                        // The increase animation only plays when today's view count is above zero.
                        if (it.today_view_count > 0) {
                            ViewAnimationUtil.showIncreaseAnimation(binding.tvTodayViewMeCount)
                        }
                        // The server copy replaces both the in-memory bean and the database row
                        // keyed by its id.
                        this@FriendHomePageActivity.friendListBean = it
                        DBUtils.updateFriendData(it.id, it)
                        friendListBean?.let { bean ->
                            val baiduPoint =
                                AppUtils.converterBdCoordinate(bean.latitude, bean.longitude)
                            val nowBDLocation = BaiduLocationUtils.getNowBDLocation()
                            nowBDLocation?.let { dmLocation ->
                                val calculateLineDistanceByBaidu = AppUtils.calculateLineDistanceByBaidu(
                                    dmLocation.latitude,
                                    dmLocation.longitude,
                                    baiduPoint.latitude,
                                    baiduPoint.longitude,
                                )
                                binding.tvFarApart.text = AppUtils.formatDistance(calculateLineDistanceByBaidu)
                            }
                        }
                    }
                }

                is BaseResult.Error -> {
                    // Errors only show a toast, and other result states are ignored.
                    showToast(it.message)
                }
                else -> {}
            }
        }
        giftViewModel.rateGiftVipResult.observe(this) {
            when (it) {
                is BaseResult.Success -> {
                    // data is cast to Boolean; only true opens the review dialog, tagged
                    // "marketFragment".
                    if (it.data as Boolean) {
                        MarketReviewFragment.newInstance()
                            .show(supportFragmentManager, "marketFragment")
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_more, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The more action opens the profile settings page, and other items go to the default
        // handling.
        if (item.itemId == R.id.action_more) {
            nextPage()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun nextPage() {
        // Without a friend there is nothing to pass on, so an error toast is shown instead of
        // navigating.
        if (friendListBean == null) {
            ToastUtils.show(getString(R.string.error_data))
            return
        }
        friendListBean?.let {
            startActivity(FriendHomePageProfileSettingActivity.startActivity(this, it))
        }
    }

    /**
     * 根据滚动位置动态更新工具栏外观
     */
    private fun updateToolbarAppearance(scrollY: Int) {
        // 在这里根据scrollY值动态更新工具栏外观
        val maxHeight = 600 // 设置一个固定的高度，作为渐变的最大高度
        // scrollY is capped at 600, so 0 gives fraction 0 (transparent), 300 gives 0.5 (about half
        // opaque), and 600 or more gives 1 (solid white).
        val fraction = scrollY.coerceAtMost(maxHeight).toFloat() / maxHeight
        val currentColor = argbEvaluator.evaluate(fraction, startBackgroundColor, endBackgroundColor) as Int
        mToolBar.setBackgroundColor(currentColor)
        // The status bar gets the same color so it blends with the toolbar during the fade.
        window.statusBarColor = currentColor
        // Below fraction 0.5 (scrollY under 300) the generic title shows; past it the friend's
        // remark shows, and the title is left unchanged when no bean is present.
        if (fraction < 0.5f) {
            mTitle.text = getString(R.string.ta_home_page)
        } else {
            friendListBean?.let {
                mTitle.text = it.remark
            }
        }
    }

    /**
     * The status is passed through unchanged, and the outcome is delivered to the
     * rateGiftVipResult observer set up in initData.
     */
    fun rateGift(status: String?) {
        giftViewModel.rateGiftVip(status)
    }
}
