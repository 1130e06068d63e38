/*
 * Shows a friend's app usage in a swipeable pager with one AppUsageStatesAllFragment per date,
 * each with a matching tab. initView reads the friend id from the intent, and this must happen
 * before the lazy adapter is first touched, because the adapter builds every fragment with that
 * id. Building the adapter also fills dateList. The tab mediator and the selection callbacks then
 * index dateList by tab position. Tabs use custom views whose colour, underline and weight switch
 * as selection changes.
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
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvivo.findu.R
import com.pelvivo.findu.adapter.AppUsageStatesTablayoutAdapter
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.databinding.ActivityAppUsageStatesBinding
import com.pelvivo.findu.databinding.TabCustomBinding
import com.pelvivo.findu.fragment.AppUsageStatesAllFragment
import com.pelvivo.findu.model.DateBean
import com.pelvivo.findu.utils.StatusBarUtil
import com.pelvivo.findu.utils.TimeUtils

class AppUsageStatesListAllActivity : BaseActivity<ActivityAppUsageStatesBinding>(),
    TabLayout.OnTabSelectedListener {

    /**
     * Stays 0 until initView reads the extra, so fragments built before that would get 0.
     */
    private var friendId = 0

    companion object {
        private const val KEY_INTENT_FRIEND_ID = "APPUSAGESTATESFRIEND_ID"

        /**
         * Puts the id as an Int extra so that initView can read it back with getIntExtra.
         */
        fun start(context: Context, friendId: Int) {
            context.startActivity(
                Intent(context, AppUsageStatesListAllActivity::class.java)
                    .putExtra(KEY_INTENT_FRIEND_ID, friendId)
            )
        }

    }

    private var dateList: List<DateBean> = emptyList()
    /**
     * Built on first access, which is the adapter assignment in initView. Until then dateList is
     * the empty list. There is one fragment per date in the same order, so pager position n
     * matches dateList[n].
     */
    private val viewPager2Adapter: AppUsageStatesTablayoutAdapter by lazy {
        dateList = TimeUtils.getDateList(Constanst.LAST_DAY_DATA)
        val list = mutableListOf<Fragment>()
        for (i in dateList.indices) {
            list.add(AppUsageStatesAllFragment.newInstance(dateList[i], friendId))
        }
        AppUsageStatesTablayoutAdapter(this, list)
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityAppUsageStatesBinding {
        return ActivityAppUsageStatesBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setColorNoTranslucent(this, android.R.color.transparent)
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))

        // Place the tab bar below the status bar and toolbar once the toolbar has its size
        if (ViewCompat.isLaidOut(mToolBar) && !mToolBar.isLayoutRequested) {
            val lp = binding.tabLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Example: a 56 px toolbar below a 24 px status bar gives an 80 px top margin.
            lp.topMargin = mToolBar.height + StatusBarUtil.getStatusBarHeight(this)
            binding.tabLayout.layoutParams = lp
        } else {
            mToolBar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so the margin is applied once, on the first layout pass, and
                    // not again on later toolbar layouts.
                    v.removeOnLayoutChangeListener(this)
                    val lp = binding.tabLayout.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = v.height + StatusBarUtil.getStatusBarHeight(this@AppUsageStatesListAllActivity)
                    binding.tabLayout.layoutParams = lp
                }
            })
        }

        // Falls back to 0 when the extra is absent. This must stay above the adapter assignment
        // below.
        friendId = intent.getIntExtra(KEY_INTENT_FRIEND_ID, 0)

        // This is the first access of the lazy adapter, which creates the fragments and fills
        // dateList.
        binding.vpSensitiveBehavior.adapter = viewPager2Adapter
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // Attached after the adapter is set, so the tabs follow its fragments. The true flag
        // rebuilds the tabs when the adapter's data changes.
        TabLayoutMediator(binding.tabLayout, binding.vpSensitiveBehavior, true) { tab, position ->
            if (dateList.isNotEmpty()) {
                tab.customView = getTabCustomView(dateList[position].dateStr, position)
            }
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(this)
    }


    private fun getTabCustomView(title: String, position: Int): View {
        val tabCustomBinding = TabCustomBinding.inflate(layoutInflater)
        // Position 0 is styled as selected because the first tab starts selected, and the listener
        // is only added after attach, so it gets no call for that tab.
        if (position == 0) {
            tabCustomBinding.tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_000000))
            tabCustomBinding.vTabLine.visibility = View.VISIBLE
            tabCustomBinding.tvTab.typeface = Typeface.DEFAULT_BOLD
        } else {
            tabCustomBinding.tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
            tabCustomBinding.vTabLine.visibility = View.INVISIBLE
            tabCustomBinding.tvTab.typeface = Typeface.DEFAULT
        }
        tabCustomBinding.tvTab.text = title
        return tabCustomBinding.root
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Skips tabs without a custom view, such as those built while dateList was empty.
        if (tab?.customView == null) return
        val index = tab.position
        val view = tab.customView
        val tvTab = view?.findViewById<TextView>(R.id.tv_tab)
        val vTabLine = view?.findViewById<View>(R.id.v_tab_line)
        tvTab!!.setTextColor(ContextCompat.getColor(this, R.color.c_000000))
        vTabLine!!.visibility = View.VISIBLE
        tvTab.typeface = Typeface.DEFAULT_BOLD
        // Resets the text from dateList by position, which relies on dateList matching the tab
        // order.
        tvTab.text = dateList[index].dateStr
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab?.customView == null) return
        val index = tab.position
        val view = tab.customView
        val tvTab = view?.findViewById<TextView>(R.id.tv_tab)
        val vTabLine = view?.findViewById<View>(R.id.v_tab_line)
        tvTab!!.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
        vTabLine!!.visibility = View.INVISIBLE
        tvTab.typeface = Typeface.DEFAULT
        tvTab.text = dateList[index].dateStr
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }


}
