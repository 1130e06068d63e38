package com.pelvivo.findu.views

import android.annotation.SuppressLint
import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.pelvivo.findu.databinding.MarkerViewMpchartBinding

/**
 * 柱状图选中时的提示框：显示柱子的整数值加单位（如 "35分钟"），位于选中点正上方。
 */
@SuppressLint("ViewConstructor")
class MPAndroidChartMarkerView(
    context: Context,
    layoutRes: Int,
    private val unit: String
) : MarkerView(context, layoutRes) {

    // MarkerView inflated the layout into itself, so its single child is the layout root.
    private val binding = MarkerViewMpchartBinding.bind(getChildAt(0))

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        binding.tvContent.text = "${e?.y?.toInt() ?: 0}$unit"
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2f), -height.toFloat())
    }
}
