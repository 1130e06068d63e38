/*
 * Supplies a fixed list of prebuilt list fragments as ViewPager2 pages, one per position.
 */
package com.pelvivo.findu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvivo.findu.fragment.SensitiveBehaviorListFragment

class SensitiveBehaviorTablayoutAdapter(fragmentActivity: FragmentActivity,private val fragmentList:List<SensitiveBehaviorListFragment>) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = fragmentList.size

    /**
     * The held instance is returned rather than a new one, so the same fragment object is handed
     * back if the page is created again.
     */
    override fun createFragment(position: Int): Fragment {
        // 返回对应位置的子Fragment
        return fragmentList[position]
    }

    /**
     * Item ids are the default ids, which equal positions, so an id is valid exactly when it lies
     * in 0 until itemCount.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId in 0..<itemCount
    }
}
