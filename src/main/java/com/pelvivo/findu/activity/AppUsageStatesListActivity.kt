/*
 * Shows one friend's app-usage pages, one tab per date, in a ViewPager2 linked to a scrollable
 * TabLayout. The lazily built adapter fills dateList and creates one AppUsageStatesFragment per
 * date, passing the date, friend id, index and optional friend bean. TabLayoutMediator gives each
 * tab a custom view. The selection listener then restyles it: the selected tab is black, bold and
 * underlined, and the others are grey and regular. The status bar and toolbar are made
 * transparent, and the tab strip's top margin is set to their combined height.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvivo.findu.R
import com.pelvivo.findu.adapter.AppUsageStatesTablayoutAdapter
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.databinding.ActivityAppUsageStatesBinding
import com.pelvivo.findu.databinding.TabCustomBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.fragment.AppUsageStatesFragment
import com.pelvivo.findu.model.DateBean
import com.pelvivo.findu.utils.StatusBarUtil
import com.pelvivo.findu.utils.TimeUtils

class AppUsageStatesListActivity : BaseActivity<ActivityAppUsageStatesBinding>(),
    TabLayout.OnTabSelectedListener {
    /**
     * This list is filled only when viewPager2Adapter is first read. Tab callbacks index it by tab
     * position, so it must keep the same length and order as the fragments.
     */
    private var dateList: List<DateBean> = emptyList()
    /**
     * Stays 0 when the intent carries no friend id.
     */
    private var friendId: Int = 0
    private var friendListBean: FriendListBean? = null

    companion object {
        private const val KEY_INTENT_FRIEND_ID = "APPUSAGESTATESFRIEND_ID"
        private const val KEY_FRIEND_BEAN = "FRIEND_LIST_BEAN"
        /**
         * The optional bean is put into the intent as a Parcelable, and a null bean is stored as a
         * null extra.
         */
        fun start(context: Context, friendId: Int, friendListBean: FriendListBean? = null) {
            Intent(context, AppUsageStatesListActivity::class.java).apply {
                putExtra(KEY_INTENT_FRIEND_ID, friendId)
                putExtra(KEY_FRIEND_BEAN, friendListBean)
                context.startActivity(this)
            }
        }

    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityAppUsageStatesBinding {
        return ActivityAppUsageStatesBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setColorNoTranslucent(this, android.R.color.transparent)
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        val tololBar = mToolBar
        // Once the toolbar has been laid out, its height can be used now. Otherwise the height
        // could still be 0, so a listener waits for the first layout.
        if (ViewCompat.isLaidOut(tololBar) && !tololBar.isLayoutRequested) {
            val statusHeight =
                StatusBarUtil.getStatusBarHeight(this) + tololBar.height
            val layoutParams = binding?.tabLayout?.layoutParams as ViewGroup.MarginLayoutParams
            // For example, a 24 px status bar plus a 56 px toolbar gives an 80 px top margin.
            layoutParams.topMargin = statusHeight
            binding?.tabLayout?.setLayoutParams(layoutParams)
        } else {
            tololBar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing the listener first means the margin is set once, not on every later
                    // layout pass.
                    v.removeOnLayoutChangeListener(this)
                    val statusHeight =
                        StatusBarUtil.getStatusBarHeight(this@AppUsageStatesListActivity) + v.height
                    val layoutParams = binding?.tabLayout?.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = statusHeight
                    binding?.tabLayout?.setLayoutParams(layoutParams)
                }
            })
        }
        // friendId and friendListBean must be read before the adapter is first touched below. The
        // lazy block captures their current values, so reading them afterwards would give the
        // fragments 0 and null.
        friendId = intent.getIntExtra(KEY_INTENT_FRIEND_ID, 0)
        // API 33 and above use the class-typed overload, and older versions fall back to the
        // untyped call.
        friendListBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_FRIEND_BEAN, FriendListBean::class.java)
        } else {
            intent.getParcelableExtra(KEY_FRIEND_BEAN)
        }
        binding.apply {
            // This first access runs the lazy block, so dateList is filled before the mediator
            // builds tabs.
            vpSensitiveBehavior.adapter = viewPager2Adapter
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            // Passing true as autoRefresh makes the mediator rebuild tabs when the adapter's data
            // changes. The empty-list guard leaves a plain tab with no custom view.
            TabLayoutMediator(tabLayout, vpSensitiveBehavior, true) { tab, position ->
                if (dateList.isNotEmpty()) {
                    tab.customView = getTabCustomView(dateList.get(position).dateStr, position)
                }
            }.attach()
            // The listener is added after attach(), so the first tab's starting style comes from
            // getTabCustomView, not from onTabSelected.
            tabLayout.addOnTabSelectedListener(this@AppUsageStatesListActivity)
        }
    }

    /**
     * Each date index becomes the fragment's position, matching the tab position used for dateList
     * lookups.
     */
    private val viewPager2Adapter: AppUsageStatesTablayoutAdapter by lazy {
        dateList = TimeUtils.getDateList(Constanst.LAST_DAY_DATA)
        val fragments: MutableList<androidx.fragment.app.Fragment> = ArrayList()
        for (i in dateList.indices) {
            fragments.add(AppUsageStatesFragment.newInstance(dateList[i], friendId, i, friendListBean))
        }
        AppUsageStatesTablayoutAdapter(this, fragments)
    }

    /**
     * Position 0 is styled as selected because the pager starts on page 0. Later style changes
     * come only from the select and unselect callbacks.
     */
    private fun getTabCustomView(title: String, position: Int): View {
        val binding: TabCustomBinding = TabCustomBinding.inflate(getLayoutInflater())
        if (position == 0) {
            binding.tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_000000))
            binding.vTabLine.setVisibility(View.VISIBLE)
            binding.tvTab.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            binding.tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
            binding.vTabLine.setVisibility(View.INVISIBLE)
            binding.tvTab.setTypeface(Typeface.DEFAULT)
        }
        binding.tvTab.setText(title)
        return binding.getRoot()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tabs with no custom view, which happens when dateList was empty, are left untouched.
        val customView = tab?.customView ?: return
        val position = tab.position
        val tv_tab = customView.findViewById<TextView>(R.id.tv_tab)
        val v_tab_line = customView.findViewById<View>(R.id.v_tab_line)
        tv_tab.setTextColor(ContextCompat.getColor(this, R.color.c_000000))
        v_tab_line.setVisibility(View.VISIBLE)
        tv_tab.setTypeface(Typeface.DEFAULT_BOLD)
        // The title is reset from dateList by position, giving the same text as when the tab was
        // created.
        tv_tab.setText(dateList.get(position).dateStr)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val customView = tab?.customView ?: return
        val position = tab.position
        val tv_tab = customView.findViewById<TextView>(R.id.tv_tab)
        val v_tab_line = customView.findViewById<View>(R.id.v_tab_line)
        tv_tab.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
        v_tab_line.setVisibility(View.INVISIBLE)
        tv_tab.setTypeface(Typeface.DEFAULT)
        tv_tab.setText(dateList.get(position).dateStr)
    }

    /**
     * Reselecting the current tab changes nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
