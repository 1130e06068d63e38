/*
 * A TextView that outlines its text by drawing it twice in onDraw: first in stroke style with the
 * outline colour and width, then normally in the original colour on top. Both values are read
 * once, at construction, from the StrokeTextView styleable.
 */
package com.pelvivo.findu.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.pelvivo.findu.R

/**
 * 自定义textview,能够文字描边
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * 描边颜色
     */
    private var strokeColor: Int = 0
    /**
     * 描边宽度
     */
    private var strokeWidthValue: Float = 0f
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
        // Indexes 0 and 1 depend on the attribute order in the styleable. The colour defaults to
        // the current text colour, and a width of 0 turns the outline off.
        strokeColor = array.getColor(0, this.currentTextColor)
        strokeWidthValue = array.getDimension(1, 0f)
        array.recycle()
    }
    override fun onDraw(canvas: Canvas) {
        if (strokeWidthValue > 0f) {
            val savedColor = this.currentTextColor //保存原始颜色
            val paint = this.paint
            val style = paint.style
            //绘制描边
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidthValue
            this.setTextColor(strokeColor)
            super.onDraw(canvas)

            //绘制字面颜色
            paint.style = style
            // The fill drawn next covers the inner half of the stroke, so only the outer half
            // shows as the outline.
            this.setTextColor(savedColor) //要将字面颜色设置回来
        }

        //将原始内容绘制完
        super.onDraw(canvas)
    }
}
