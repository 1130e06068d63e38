/*
 * ViewPager2 adapter over a fixed list of fragments, returning the prebuilt instance at each
 * position.
 */
package com.pelvivo.findu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AppUsageStatesTablayoutAdapter(fragmentActivity: FragmentActivity, fragmentList: List<Fragment>) :
    FragmentStateAdapter(fragmentActivity) {
    private val fragmentList: List<Fragment>

    init {
        this.fragmentList = fragmentList
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun containsItem(itemId: Long): Boolean {
        // FragmentStateAdapter's default getItemId returns the position, so ids 0 up to itemCount
        // minus one count as present.
        return itemId in 0..<itemCount
    }
}
