package com.pelvivo.findu.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvivo.findu.model.TimeLineItem
import com.pelvivo.findu.model.TimeLineType

/**
 * 按小时的时间轴：每个 TIME_NODE 行画出时间文字（如 "12:00"）和其后的一条横线，
 * CONTENT_NODE 行是该小时的应用使用记录，不额外绘制。
 * The rows are matched to items by adapter position, so items must be the list the adapter shows.
 */
class TimeLineDecoration(
    context: Context,
    private val items: List<TimeLineItem>
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density

    // 时间节点行的高度
    private val nodeHeight = (28 * density).toInt()
    private val lineGap = 8 * density

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 12 * density
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E5E5E5")
        strokeWidth = density
    }

    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val item = itemAt(parent.getChildAdapterPosition(view)) ?: return
        if (item.type == TimeLineType.TIME_NODE) {
            outRect.set(0, nodeHeight, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val item = itemAt(parent.getChildAdapterPosition(child)) ?: continue
            if (item.type != TimeLineType.TIME_NODE) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val centerY = bounds.top + child.translationY + nodeHeight / 2f
            val time = item.time ?: ""
            val fm = textPaint.fontMetrics
            c.drawText(time, left, centerY - (fm.ascent + fm.descent) / 2f, textPaint)
            val lineStart = left + textPaint.measureText(time) + lineGap
            if (lineStart < right) {
                c.drawLine(lineStart, centerY, right, centerY, linePaint)
            }
        }
    }

    private fun itemAt(position: Int): TimeLineItem? {
        return if (position in items.indices) items[position] else null
    }
}
