package com.pelvivo.findu.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * 底部抽屉：设置了头部视图后，只有从头部开始的手势才能拖动抽屉，抽屉内的列表
 * (ViewPager2 中的 RecyclerView) 自己滚动，不会带动抽屉。Without a head view it behaves like
 * BottomSheetBehavior.
 */
class ZdnBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var headView: View? = null

    // 当前手势是否从头部开始
    private var touchOnHead = true

    fun setHeadView(headView: View) {
        this.headView = headView
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val head = headView
            touchOnHead = head == null ||
                    parent.isPointInChildBounds(head, event.x.toInt(), event.y.toInt())
        }
        return touchOnHead && super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return touchOnHead && super.onTouchEvent(parent, child, event)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return touchOnHead && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }
}
