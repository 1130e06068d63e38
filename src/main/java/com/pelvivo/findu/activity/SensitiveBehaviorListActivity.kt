/*
 * Shows a row of tabs, one per date from TimeUtils.getDateList, each paging to a
 * SensitiveBehaviorListFragment built for that date and the friend id passed through start.
 * initView reads the friend id and then assigns the lazily built adapter, which fills dateList at
 * that moment. The TabLayoutMediator callback and the tab listeners all index dateList by tab
 * position, so they depend on the adapter having been created first. Each tab has a custom view
 * whose colour, underline and typeface this activity switches between a selected and an unselected
 * style.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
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
import com.pelvivo.findu.adapter.SensitiveBehaviorTablayoutAdapter
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.databinding.ActivitySensitiveBehaviorListBinding
import com.pelvivo.findu.databinding.TabCustomBinding
import com.pelvivo.findu.fragment.SensitiveBehaviorListFragment
import com.pelvivo.findu.model.DateBean
import com.pelvivo.findu.utils.StatusBarUtil
import com.pelvivo.findu.utils.TimeUtils

class SensitiveBehaviorListActivity :
    BaseActivity<ActivitySensitiveBehaviorListBinding>(),
    TabLayout.OnTabSelectedListener {

    companion object {
        /**
         * start stores the friend id under this key, and initView reads it back with a default of
         * 0 when it is absent.
         */
        private const val KEY_INTENT_FRIEND_ID = "FRIEND_ID"

        fun start(context: Context, friendId: Int) {
            val intent = Intent(context, SensitiveBehaviorListActivity::class.java).apply {
                putExtra(KEY_INTENT_FRIEND_ID, friendId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Stays 0 until initView reads the extra, and must be set before viewPager2Adapter is first
     * accessed, because the fragments receive its value at that moment.
     */
    private var friendId: Int = 0
    /**
     * Empty until the lazy adapter runs; the tab callbacks index it by position, so its size sets
     * which positions are valid.
     */
    private var dateList: List<DateBean> = emptyList()

    /**
     * Built once on first access: it fills dateList and creates one fragment per date in the same
     * order, so page i and tab i both map to dateList[i]. For example, three dates give fragments
     * at positions 0, 1 and 2.
     */
    private val viewPager2Adapter by lazy {
        dateList = TimeUtils.getDateList(Constanst.LAST_DAY_DATA)
        val fragments = arrayListOf<SensitiveBehaviorListFragment>()
        for (i in dateList.indices) {
            fragments.add(SensitiveBehaviorListFragment.newInstance(dateList[i], friendId))
        }
        SensitiveBehaviorTablayoutAdapter(this, fragments)
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivitySensitiveBehaviorListBinding {
        return ActivitySensitiveBehaviorListBinding.inflate(inflater)
    }


    override fun initView(savedInstanceState: Bundle?) {
        //Toolbar透明化，控制好距离顶部的距离
        StatusBarUtil.setColorNoTranslucent(this, android.R.color.transparent)
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))

        val toolbar = mToolBar
        // If the toolbar already has a valid size, the margin is applied now; otherwise its height
        // would still read 0, so the work waits for the first layout.
        if (ViewCompat.isLaidOut(toolbar) && !toolbar.isLayoutRequested) {
            // Pushes the tab strip below both the status bar and the toolbar; for example, a 63 px
            // status bar and a 147 px toolbar give a top margin of 210 px.
            val topMargin: Int = StatusBarUtil.getStatusBarHeight(this) + toolbar.height
            val tvlp = binding?.tabLayout?.layoutParams as ViewGroup.MarginLayoutParams
            tvlp.topMargin = topMargin
            binding?.tabLayout?.layoutParams = tvlp
        } else {
            toolbar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // The listener is removed at once, so the margin is set only on the first
                    // layout pass and not on every later change.
                    toolbar.removeOnLayoutChangeListener(this)
                    val topMargin: Int = StatusBarUtil.getStatusBarHeight(this@SensitiveBehaviorListActivity) + toolbar.height
                    val tvlp = binding?.tabLayout?.layoutParams as ViewGroup.MarginLayoutParams
                    tvlp.topMargin = topMargin
                    binding?.tabLayout?.layoutParams = tvlp
                }
            })
        }
        // This must come before the adapter is assigned below, because the lazy adapter passes
        // friendId to its fragments when it creates them.
        friendId = intent.getIntExtra(KEY_INTENT_FRIEND_ID, 0)

        //tabLayout滑动切换
        binding.vpSensitiveBehavior.adapter = viewPager2Adapter
        // MODE_SCROLLABLE lets the tabs run past the screen width instead of being squeezed to
        // fit.
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // Passing true makes the mediator rebuild the tabs and re-run this callback when the
        // adapter's data changes.
        TabLayoutMediator(binding.tabLayout, binding.vpSensitiveBehavior, true) { tab, position ->
            if (dateList.isNotEmpty()) {
                // Only position 0 is built with the selected look, which matches the pager's
                // initial page.
                tab.customView = getTabCustomView(dateList[position].dateStr, position)
            }
        }.attach()

        //监听选中状态改变
        binding.tabLayout.addOnTabSelectedListener(this)

    }

    /**
     * Inflates a fresh tab view and applies the same two styles that onTabSelected and
     * onTabUnselected later toggle: black bold text with a visible line, or grey regular text with
     * the line INVISIBLE so the tab keeps its size.
     */
    private fun getTabCustomView(title: String, position: Int): View {
        val binding = TabCustomBinding.inflate(layoutInflater)
        if (position == 0) {
            binding.tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_000000))
            binding.vTabLine.visibility = View.VISIBLE
            binding.tvTab.typeface = Typeface.DEFAULT_BOLD
        } else {
            binding.tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
            binding.vTabLine.visibility = View.INVISIBLE
            binding.tvTab.typeface = Typeface.DEFAULT
        }
        binding.tvTab.text = title
        return binding.root
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tabs without a custom view are skipped, so only tabs styled by the mediator callback are
        // changed.
        val customView = tab?.customView ?: return
        val position = tab.position
        val tvTab = customView.findViewById<TextView>(R.id.tv_tab)
        val tvLin = customView.findViewById<View>(R.id.v_tab_line)
        tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_000000))
        tvLin.visibility = View.VISIBLE
        tvTab.typeface = Typeface.DEFAULT_BOLD
        // The label is re-read from dateList by the tab's position, which keeps it tied to the
        // same date as the page.
        tvTab.text = dateList[position].dateStr
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val customView = tab?.customView ?: return
        val position = tab.position
        val tvTab = customView.findViewById<TextView>(R.id.tv_tab)
        val tvLin = customView.findViewById<View>(R.id.v_tab_line)
        tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
        tvLin.visibility = View.INVISIBLE
        tvTab.typeface = Typeface.DEFAULT
        tvTab.text = dateList[position].dateStr
    }

    /**
     * Reselecting the current tab leaves its style unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
