/*
 * Feeds a fixed list of HomeTripFragment pages to ViewPager2, where page, item id and list index
 * are the same number.
 */
package com.pelvivo.findu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvivo.findu.fragment.HomeTripFragment

class HomeDateTablayoutAdapter(private val fragmentActivity: FragmentActivity, private val fragmentList: List<HomeTripFragment>) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    fun getCurrentFragment(position: Int): HomeTripFragment {
        // FragmentStateAdapter tags each fragment it adds as "f" plus its item id, so this finds
        // the attached page; if none is found, the list's own instance is returned.
        return fragmentActivity.supportFragmentManager.findFragmentByTag("f$position") as? HomeTripFragment
            ?: fragmentList[position]
    }

    // 条目 id 即位置，只有在当前范围内的 id 才有效
    override fun containsItem(itemId: Long): Boolean {
        // With three pages, ids 0, 1 and 2 count as present and 3 does not.
        return itemId in 0..<itemCount
    }
}
