package com.pelvivo.findu.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ProgressBar
import kotlin.math.abs
import kotlin.math.min

/**
 * 下拉刷新容器：内容到顶后继续下拉，顶部出现加载圈；松手时拉过 [TRIGGER_DP] 就开始刷新并回调
 * OnRefreshListener，直到调用 finishRefresh()。只支持下拉刷新，没有上拉加载。
 */
class ZdnSmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private val density = resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val headerSize = (36 * density).toInt()
    private val triggerDistance = TRIGGER_DP * density
    private val maxDistance = triggerDistance * 1.5f

    private val header = ProgressBar(context).apply {
        isIndeterminate = true
        visibility = View.GONE
    }

    private var enableRefresh = true
    private var refreshing = false
    private var refreshListener: OnRefreshListener? = null

    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var pullDistance = 0f

    init {
        addView(header, LayoutParams(headerSize, headerSize, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        header.translationY = -headerSize.toFloat()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The header was added before the inflated content, so it is moved above it.
        header.bringToFront()
    }

    fun setEnableRefresh(enabled: Boolean) {
        enableRefresh = enabled
    }

    /**
     * 本控件没有上拉加载，调用方只会关闭它
     */
    @Suppress("UNUSED_PARAMETER")
    fun setEnableLoadMore(enabled: Boolean) {
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshListener = listener
    }

    /**
     * Ends the refresh started by a pull and hides the header.
     */
    fun finishRefresh() {
        refreshing = false
        pullDistance = 0f
        header.animate().translationY(-headerSize.toFloat()).setDuration(200)
            .withEndAction { if (!refreshing) header.visibility = View.GONE }
            .start()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enableRefresh || refreshing || !isEnabled) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> startDragIfPulled(ev)

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableRefresh || refreshing || !isEnabled) return false
        when (event.actionMasked) {
            // Taken when no child handles the touch, e.g. over the empty view.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                startDragIfPulled(event)
                if (!dragging) return true
                // 阻尼：手指移动一半的距离
                pullDistance = min(maxOf(event.y - downY, 0f) * 0.5f, maxDistance)
                header.animate().cancel()
                header.visibility = View.VISIBLE
                header.translationY = pullDistance - headerSize
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    if (pullDistance >= triggerDistance) {
                        startRefresh()
                    } else {
                        finishRefresh()
                    }
                }
            }
        }
        return true
    }

    /**
     * A pull starts once the finger has moved down past the touch slop, more down than sideways,
     * while the content is already at its top.
     */
    private fun startDragIfPulled(ev: MotionEvent) {
        val dy = ev.y - downY
        val dx = ev.x - downX
        if (!dragging && dy > touchSlop && dy > abs(dx) && !contentCanScrollUp()) {
            dragging = true
            downY = ev.y
        }
    }

    private fun startRefresh() {
        refreshing = true
        header.animate().translationY(triggerDistance - headerSize).setDuration(150).start()
        refreshListener?.onRefresh()
    }

    /**
     * Whether the visible content below the header can still scroll towards its top.
     */
    private fun contentCanScrollUp(): Boolean {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== header && child.visibility == View.VISIBLE && child.canScrollVertically(-1)) {
                return true
            }
        }
        return false
    }

    companion object {
        private const val TRIGGER_DP = 64
    }
}
