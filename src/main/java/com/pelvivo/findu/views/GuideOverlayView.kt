/*
 * Draws a dimmed layer over the screen with a see-through hole around a chosen target view, and
 * places an optional hint view just above that hole. onLayout turns the target's window position,
 * margin and insets into targetRect and cutoutRectF and sets the hint view's margins. onDraw then
 * fills the dark overlay, clears the hole in the chosen shape and can add a white border. The
 * setters only store values and request a new layout or redraw, so their changes appear on the
 * next pass.
 */
package com.pelvivo.findu.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class GuideOverlayView : FrameLayout {
    /**
     * Read only in onLayout, so the hole follows this view's position in the window as of the last
     * layout pass.
     */
    private var targetView: View? = null
    /**
     * Holds window coordinates that onDraw uses directly, so the hole lines up with the target
     * only when this view's top-left corner sits at the window's top-left.
     */
    private val targetRect = Rect()
    /**
     * Float copy of targetRect used by the two rectangle shapes; the circle reads targetRect
     * instead.
     */
    private val cutoutRectF = RectF() // 用于存储挖空区域的大小
    private lateinit var eraserPaint: Paint
    private lateinit var borderPaint: Paint
    private var cutoutShape = CutoutShape.ROUNDED_RECTANGLE
    private var cornerRadius = 0f
    /**
     * Grows the hole by this many pixels on every side before the insets are applied.
     */
    private var margin = 0
    private var showBorder = false
    private var borderWidth = 2f

    //区域边框 四边的inset值 用于调整区域大小
    private var insetLeft = 0
    private var insetTop = 0
    private var insetRight = 0
    private var insetBottom = 0

    private var customView: View? = null
    private var customLayoutResId = 0

    //布局参数
    private var customViewLayoutParams: LayoutParams? = null

    private var offsetX = 0 // X轴偏移量
    private var offsetY = 0 // Y轴偏移量

    enum class CutoutShape {
        CIRCLE, RECTANGLE, ROUNDED_RECTANGLE
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // FrameLayout skips onDraw by default, so drawing must be switched back on for the overlay
        // to appear.
        setWillNotDraw(false)
        eraserPaint = Paint()
        eraserPaint.isAntiAlias = true
        // CLEAR turns pixels transparent instead of painting a colour, which is what cuts the
        // hole.
        eraserPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        borderPaint = Paint()
        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE
        // The view draws into its own hardware layer, so CLEAR makes the hole transparent within
        // that layer and the screen below shows through instead of black.
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // 初始化布局参数
        customViewLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    // 用于设置自定义布局的方法
    fun setCustomView(layoutResId: Int) {
        this.customLayoutResId = layoutResId
        inflateCustomView()
    }

    // 用于设置自定义布局以及布局参数
    fun setCustomView(layoutResId: Int, layoutParams: LayoutParams?) {
        this.customLayoutResId = layoutResId
        this.customViewLayoutParams = layoutParams
        inflateCustomView()
    }

    private fun inflateCustomView() {
        if (customLayoutResId != 0 && context != null) {
            if (customView != null) {
                removeView(customView)
            }
            val inflater = LayoutInflater.from(context)
            customView = inflater.inflate(customLayoutResId, this, false)
            customViewLayoutParams?.let {
                if (customView != null) {
                    customView?.layoutParams = it
                }
            }
            addView(customView)
            requestLayout()
            invalidate()
        }
    }

    fun setTargetView(targetView: View?) {
        this.targetView = targetView
        this.requestLayout()
        invalidate()
    }

    fun setCustomView(customView: View?) {
        if (this.customView != null) {
            removeView(this.customView)
        }
        this.customView = customView
        // This version keeps the view's own layout params and removes every child, not just the
        // previous hint view.
        this.removeAllViews()
        this.customView?.let { addView(it) }
    }

    fun setCutoutShape(shape: CutoutShape) {
        this.cutoutShape = shape
        this.invalidate()
    }

    fun setCustomViewOffset(offsetX: Int, offsetY: Int) {
        this.offsetX = offsetX
        this.offsetY = offsetY
        requestLayout()
    }

    fun setCornerRadius(radius: Float) {
        this.cornerRadius = radius
        invalidate()
    }

    fun setMargin(margin: Int) {
        this.margin = margin
        requestLayout()
        invalidate()
    }

    fun setBorder(show: Boolean, width: Float) {
        this.showBorder = show
        this.borderWidth = width
        // The border is always white; only its width and whether it shows can be chosen.
        borderPaint.color = Color.WHITE
        borderPaint.strokeWidth = borderWidth
        invalidate()
    }

    fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        this.insetLeft = left
        this.insetTop = top
        this.insetRight = right
        this.insetBottom = bottom
        requestLayout()
        invalidate()
    }

    fun setInsetLeft(left: Int) {
        this.insetLeft = left
        requestLayout()
        invalidate()
    }

    fun setInsetTop(top: Int) {
        this.insetTop = top
        requestLayout()
        invalidate()
    }

    fun setInsetRight(right: Int) {
        this.insetRight = right
        requestLayout()
        invalidate()
    }

    fun setInsetBottom(bottom: Int) {
        this.insetBottom = bottom
        requestLayout()
        invalidate()
    }

    /**
     * 自定义布局偏移重置
     */
    fun resetXY() {
        this.offsetX = 0
        this.offsetY = 0
        requestLayout()
        invalidate()
    }

    /**
     * 重置四边inset值和自定义布局偏移
     */
    fun reset() {
        //区域边框 四边的inset值 用于调整区域大小
        this.insetLeft = 0
        this.insetTop = 0
        this.insetRight = 0
        this.insetBottom = 0

        // resetXY requests the layout and redraw for both resets. Margin, shape, corner radius and
        // border stay as they are.
        resetXY()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // super positions the children first, so the hint margins set below take effect on the
        // next layout pass.
        super.onLayout(changed, left, top, right, bottom)

        // 计算目标视图的挖空区域
        if (targetView != null) {
            // Worked example: a target at (100, 200) in the window, 80 by 40, with margin 10 and
            // no insets gives targetRect (90, 190, 190, 250).
            val location = IntArray(2)
            targetView!!.getLocationInWindow(location)

            val targetViewX = location[0]
            val targetViewTop = location[1] - margin // 顶部添加 margin
            val targetViewRight = location[0] + targetView!!.width + margin // 右侧添加 margin
            val targetViewBottom = location[1] + targetView!!.height + margin // 底部添加 margin

            // Positive insets shrink the hole from each edge and negative ones widen it; they are
            // applied after the margin.
            targetRect.set(
                targetViewX - margin + insetLeft,
                targetViewTop + insetTop,
                targetViewRight - insetRight,
                targetViewBottom - insetBottom
            )

            // 初始化 cutoutRectF
            cutoutRectF.set(targetRect)

            // 自定义布局水平居中，放在挖空区域上方
            if (customView != null) {
                val layoutParams = customView!!.layoutParams as LayoutParams
                var customWidth = customView!!.measuredWidth
                var customHeight = customView!!.measuredHeight

                // A hint view that has not been measured yet reports 0, so it is measured once
                // without limits to get its natural size.
                if (customWidth == 0 || customHeight == 0) {
                    customView!!.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
                    customWidth = customView!!.measuredWidth
                    customHeight = customView!!.measuredHeight
                }

                var finalX: Int
                var finalY: Int

                if (cutoutShape == CutoutShape.CIRCLE) {
                    // 圆形挖空，布局在圆的正上方
                    val circleCenterX = targetRect.centerX()
                    val circleCenterY = targetRect.centerY()
                    // The radius is half the larger side, so for a 100 by 60 rect the hint's
                    // bottom edge sits 50 above the centre.
                    val radius = Math.max(targetRect.width(), targetRect.height()) / 2

                    finalX = circleCenterX - customWidth / 2 + offsetX
                    finalY = circleCenterY - radius - customHeight + offsetY
                } else {
                    // 矩形或圆角矩形挖空，布局在矩形的正上方
                    finalX = targetRect.centerX() - customWidth / 2 + offsetX
                    // With the example rect and a 60 by 30 hint, x = 140 - 30 = 110 and y = 190 -
                    // 30 = 160, so the hint's bottom edge touches the top of the hole.
                    finalY = targetRect.top - customHeight + offsetY // 布局在矩形的正上方
                }

                layoutParams.leftMargin = finalX
                layoutParams.topMargin = finalY
                // setLayoutParams requests another layout, and that pass is when these margins
                // take effect.
                customView!!.setLayoutParams(layoutParams)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制带透明度的背景
        canvas.drawARGB(180, 0, 0, 0)

        // If no target has been laid out yet, or the target has zero size, the rect is empty and
        // only the dim fill is drawn.
        if (!targetRect.isEmpty) {
            when (cutoutShape) {
                CutoutShape.CIRCLE -> {
                    val centerX = targetRect.centerX()
                    val centerY = targetRect.centerY()
                    // Half the smaller side keeps the circle inside the rect, so 100 by 60 gives a
                    // radius of 30.
                    val radius = (Math.min(targetRect.width(), targetRect.height()) / 2).toFloat()

                    canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius, eraserPaint)
                    // A stroke is centred on its path, so shrinking the radius by half the width
                    // keeps the whole border inside the hole.
                    if (showBorder) {
                        canvas.drawCircle(
                            centerX.toFloat(),
                            centerY.toFloat(),
                            radius - borderWidth / 2,
                            borderPaint
                        )
                    }
                }

                CutoutShape.RECTANGLE -> {
                    canvas.drawRect(cutoutRectF, eraserPaint)
                    if (showBorder) {
                        // The same half-width inset keeps the stroke inside the cleared rectangle,
                        // so a 4 px border around (90, 190, 190, 250) is drawn on (92, 192, 188,
                        // 248).
                        val borderRect = RectF(
                            cutoutRectF.left + borderWidth / 2,
                            cutoutRectF.top + borderWidth / 2,
                            cutoutRectF.right - borderWidth / 2,
                            cutoutRectF.bottom - borderWidth / 2
                        )
                        canvas.drawRect(borderRect, borderPaint)
                    }
                }

                CutoutShape.ROUNDED_RECTANGLE -> {
                    canvas.drawRoundRect(cutoutRectF, cornerRadius, cornerRadius, eraserPaint)
                    if (showBorder) {
                        val borderRect = RectF(
                            cutoutRectF.left + borderWidth / 2,
                            cutoutRectF.top + borderWidth / 2,
                            cutoutRectF.right - borderWidth / 2,
                            cutoutRectF.bottom - borderWidth / 2
                        )
                        canvas.drawRoundRect(
                            borderRect,
                            cornerRadius,
                            cornerRadius,
                            borderPaint
                        )
                    }
                }
            }
        }
    }
}
