/*
 * Draws a square dial from 0 to 24 over 270 degrees, split into green, yellow and red bands at 8
 * and 16, with a tick per unit, labels every 8 and a triangular needle. onMeasure squares the
 * view, onSizeChanged scales every radius and width from the smaller side, and onDraw paints
 * bands, ticks, labels, center disc, needle and hub in that order, so later parts cover earlier
 * ones. setValue animates currentValue, the state shared by the animator and drawing, and every
 * frame redraws.
 */
package com.pelvivo.findu.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.res.ResourcesCompat;

import com.pelvivo.findu.R;

import javax.annotation.Nullable;

public class GaugeView extends View {
    private final String needlePaintColor = "#1F1E6E";
    // Arc and Ticks
    private static final float SWEEP_ANGLE = 270f;
    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so the dial runs from 135° (lower left)
     * through 270° (top) to 405°, that is 45° (lower right), leaving a 90° opening at the bottom.
     */
    private static final float START_ANGLE = 135f;
    /**
     * drawTicks sets these fixed pixel widths on each tick, so tick thickness does not scale with
     * the view.
     */
    private static final float MAJOR_TICK_STROKE_WIDTH = 10f;
    private static final float MINOR_TICK_STROKE_WIDTH = 6f;
    //center
    private float centerHubRadius = 45f;
    private float centerDotRadius = 15f;
    // Needle
    private float needleBaseWidth = 65f;
    // Center Background Radius
    private float centerBackgroundRadius = 65f;
    // Paints
    private Paint backgroundArcPaint; // background arc
    private Paint greenArcPaint;   //  green segment
    private Paint yellowArcPaint;  // yellow segment
    private Paint redArcPaint;     // red segment
    private Paint tickPaint;       // ticks on the arc
    private Paint labelPaint; //labels on ticks
    private Paint needlePaint; // needle
    private Paint centerCirclePaint; // center hub circle
    private Paint centerCircleBackgroundPaint;   // center background circle
    // Oval for arc drawing
    private RectF arcRectF;
    // Radii and Stroke Widths
    private float radius;
    /**
     * Starting value for the paints built in init; onSizeChanged overwrites it and the other
     * geometry fields with size-based values.
     */
    private float arcStrokeWidth = 40f;
    private float tickStartRadius;
    private float tickEndRadius;
    private float centerX, centerY;
    // Range Definitions
    private float maxValue = 24f;
    /**
     * Written by the animator's update listener and read by drawNeedle.
     */
    private float currentValue = 0f;
    // Animator
    private ValueAnimator needleAnimator;

    public GaugeView(Context context) {
        super(context);
        init();
    }

    public GaugeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GaugeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        backgroundArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundArcPaint.setStyle(Paint.Style.STROKE);
        backgroundArcPaint.setStrokeWidth(arcStrokeWidth);
        backgroundArcPaint.setColor(Color.parseColor("#E0E0E0")); // Light gray
        backgroundArcPaint.setStrokeCap(Paint.Cap.ROUND);

        // Green Segment Paint
        greenArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenArcPaint.setStyle(Paint.Style.STROKE);
        greenArcPaint.setStrokeWidth(arcStrokeWidth);
        greenArcPaint.setColor(Color.parseColor("#6BDF84")); // the #6BDF84
        greenArcPaint.setStrokeCap(Paint.Cap.ROUND);

        // Yellow Segment Paint
        yellowArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yellowArcPaint.setStyle(Paint.Style.STROKE);
        yellowArcPaint.setStrokeWidth(arcStrokeWidth);
        yellowArcPaint.setColor(Color.parseColor("#FFCF67")); // #FFCF67
        yellowArcPaint.setStrokeCap(Paint.Cap.ROUND);

        // Red Segment Paint
        redArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redArcPaint.setStyle(Paint.Style.STROKE);
        redArcPaint.setStrokeWidth(arcStrokeWidth);
        redArcPaint.setColor(Color.parseColor("#FF6E6D")); // red
        redArcPaint.setStrokeCap(Paint.Cap.ROUND);

        // Label Paint
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // If the font resource is missing, the stack trace is printed and labels keep the paint's
        // default typeface.
        try {
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.din_alternate_bold);
            labelPaint.setTypeface(typeface);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        labelPaint.setColor(Color.parseColor("#B2CAE9"));
        labelPaint.setTextSize(45f);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Needle Paint
        needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        needlePaint.setColor(Color.parseColor(needlePaintColor)); // the #1F1E6E
        needlePaint.setStyle(Paint.Style.FILL);

        // Center Hub Paint
        centerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerCirclePaint.setColor(Color.parseColor(needlePaintColor)); //the #1F1E6E

        //Center Background Paint
        centerCircleBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerCircleBackgroundPaint.setColor(Color.parseColor("#D4DEEB")); //  the #D4DEEB

        // Tick Paint
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.parseColor("#B2CAE9"));
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With size 1000: radius 450, arc stroke 80, hub 60, dot 20, needle half-base 42, center
        // disc 85, label text 100.
        int size = Math.min(w, h);
        centerX = w / 2f;
        centerY = h / 2f;
        radius = size * 0.45f; //  radius

        arcStrokeWidth = size * 0.08f; // arc width

        float tickStrokeWidth = size * 0.006f; // tick width


        //center configure
        centerHubRadius = size * 0.06f;
        centerDotRadius = size * 0.02f;

        needleBaseWidth = size * 0.042f;

        centerBackgroundRadius = size * 0.085f;


        // arc draw area 的定义
        arcRectF = new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        );

        // calculate the end of tick lines
        tickEndRadius = radius - arcStrokeWidth / 2f - size * 0.04f - size * 0.012f / 2f;
        // Tick outer ends sit inside the arc's inner edge with a gap; at size 1000, tickEndRadius
        // = 450 − 40 − 40 − 6 = 364 and tickStartRadius = 364 − 20 = 344, so each tick is
        // centerDotRadius long.
        tickStartRadius = tickEndRadius - centerDotRadius;

        //update the paint width
        backgroundArcPaint.setStrokeWidth(arcStrokeWidth);
        // The paints were built with a 40 px stroke in init; resizing them here keeps the arcs in
        // step with the new size.
        greenArcPaint.setStrokeWidth(arcStrokeWidth);
        yellowArcPaint.setStrokeWidth(arcStrokeWidth);

        redArcPaint.setStrokeWidth(arcStrokeWidth);

        labelPaint.setTextSize(size * 0.10f); // 字号


        tickPaint.setStrokeWidth(tickStrokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent allows, then shrinks both sides to the smaller one so the dial
        // stays round.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw arc
        drawSegmentedArcs(canvas);

        // draw ticks
        drawTicks(canvas);

        //draw label
        drawLabels(canvas);

        // draw center background
        drawCenterBackground(canvas);

        // draw needle pointer
        drawNeedle(canvas);

        // draw center hub
        drawCenterHub(canvas);
    }

    private float valueToAngle(float value) {
        // Linear map: 0 → 135°, 8 → 225°, 12 → 270° (straight up), 24 → 405°. The tick loop,
        // labels and band limits use the literals 24 and 8 instead of maxValue, which only this
        // method and setValue read.
        return (value / maxValue) * SWEEP_ANGLE + START_ANGLE;
    }

    private void drawSegmentedArcs(Canvas canvas) {

        // calculate the gapAngle
        float strokeWidthDegrees = (float) Math.toDegrees(Math.atan(greenArcPaint.getStrokeWidth() / (2 * radius)));
        // The atan term is half the stroke as an angle at this radius, about how far a round cap
        // reaches past its arc end; the extra 2° leaves a visible gap. Size 1000: atan(80/900) ≈
        // 5.08°, gap ≈ 7.08°, so green covers 142.08° to 217.92°, a sweep of 75.84°, and each band
        // is inset by the gap at both ends.
        float gapAngle = strokeWidthDegrees + 2f; // +2f 为了增加间隙
        //  draw arc
        // background arc
        float greenStartAngle = valueToAngle(0f) + gapAngle;
        float greenSweepAngle = valueToAngle(8f) - gapAngle - greenStartAngle;
        canvas.drawArc(arcRectF, greenStartAngle, greenSweepAngle, false, backgroundArcPaint);
        //  green
        canvas.drawArc(arcRectF, greenStartAngle, greenSweepAngle, false, greenArcPaint);

        // background arc
        float yellowStartAngle = valueToAngle(8f) + gapAngle;
        float yellowSweepAngle = valueToAngle(16f) - gapAngle - yellowStartAngle;
        canvas.drawArc(arcRectF, yellowStartAngle, yellowSweepAngle, false, backgroundArcPaint);
        // yellow
        canvas.drawArc(arcRectF, yellowStartAngle, yellowSweepAngle, false, yellowArcPaint);

        // background arc
        float redStartAngle = valueToAngle(16f) + gapAngle;
        float redSweepAngle = valueToAngle(24f) - gapAngle - redStartAngle;
        canvas.drawArc(arcRectF, redStartAngle, redSweepAngle, false, backgroundArcPaint);
        // draw red area
        canvas.drawArc(arcRectF, redStartAngle, redSweepAngle, false, redArcPaint);
    }

    private void drawTicks(Canvas canvas) {
        // 25 ticks for 0 through 24 inclusive.
        for (int i = 0; i <= 24; i++) {
            float angle = valueToAngle(i);
            // tick length aspect
            float startX = centerX + (float) (tickStartRadius * Math.cos(Math.toRadians(angle)));
            float startY = centerY + (float) (tickStartRadius * Math.sin(Math.toRadians(angle)));
            float endX = centerX + (float) (tickEndRadius * Math.cos(Math.toRadians(angle)));
            float endY = centerY + (float) (tickEndRadius * Math.sin(Math.toRadians(angle)));
            // tick main tick aspect
            if (i % 8 == 0) {
                // Every eighth tick (0, 8, 16, 24) is major; the shared paint's width is set on
                // each pass because it changes between ticks.
                tickPaint.setStrokeWidth(MAJOR_TICK_STROKE_WIDTH);
            } else {
                tickPaint.setStrokeWidth(MINOR_TICK_STROKE_WIDTH);
            }
            canvas.drawLine(startX, startY, endX, endY, tickPaint);
        }
    }

    private void drawLabels(Canvas canvas) {

        // Four labels, 0, 8, 16 and 24, line up with the major ticks and band boundaries.
        int step = 8;
        // aspect of the label
        float labelTextSize = labelPaint.getTextSize();
        // Labels sit a fixed 45 px inside the ticks' inner ends, an offset that does not scale
        // with size.
        float labelOffset = tickStartRadius - 45f;

        for (int i = 0; i <= 3; i++) {
            int label = i * step;
            float angle = valueToAngle(label);
            float x = centerX + (float) (labelOffset * Math.cos(Math.toRadians(angle)));
            float y = centerY + (float) (labelOffset * Math.sin(Math.toRadians(angle)));
            // label 和 tick lines  y-aspect
            float adjustedY = y + labelTextSize / 3f;
            canvas.drawText(String.valueOf(label), x, adjustedY, labelPaint);
        }
    }

    /**
     * The path is built pointing straight up (−90°), so rotating by angle + 90 turns the tip to
     * the value's angle: value 12 gives 270 + 90 = 360 and the tip stays up, value 0 gives 225 and
     * the tip points lower left. save/restore keeps the rotation from reaching the hub drawn
     * afterwards.
     */
    private void drawNeedle(Canvas canvas) {

        // linear
        float needleLength = tickStartRadius - 10f; // the texture margin
        // the needle point.
        float needleAngle = valueToAngle(currentValue);

        // save the canvas
        canvas.save();

        // rotate the canvas
        canvas.rotate(needleAngle + 90f, centerX, centerY);
        // draw linear
        // The needle is a triangle
        Path needlePath = new Path();
        // needleBaseWidth is half the base, which spans 2 × needleBaseWidth across the center; the
        // tip stops 10 px short of the inner tick ends, 334 at size 1000.
        needlePath.moveTo(centerX - needleBaseWidth, centerY); // base lineLeft
        needlePath.lineTo(centerX + needleBaseWidth, centerY); // base lineRight
        needlePath.lineTo(centerX, centerY - needleLength); // pointer
        needlePath.close();

        // draw needle
        canvas.drawPath(needlePath, needlePaint);

        // restore canvas
        canvas.restore();
    }

    private void drawCenterBackground(Canvas canvas) {
        // Style and color are reset on every draw, overwriting any change made to this paint
        // elsewhere.
        centerCircleBackgroundPaint.setStyle(Paint.Style.FILL);
        centerCircleBackgroundPaint.setColor(Color.parseColor("#D4DEEB"));
        // paint
        canvas.drawCircle(centerX, centerY, centerBackgroundRadius, centerCircleBackgroundPaint);
    }

    /**
     * Drawn after the needle so the hub covers the needle's base, with the white dot on top.
     */
    private void drawCenterHub(Canvas canvas) {
        // big circle
        centerCirclePaint.setStyle(Paint.Style.FILL);
        centerCirclePaint.setColor(Color.parseColor("#1F1E6E")); // main color center hub
        canvas.drawCircle(centerX, centerY, centerHubRadius, centerCirclePaint);

        // inner circle
        centerCirclePaint.setStyle(Paint.Style.FILL);
        centerCirclePaint.setColor(Color.WHITE); // center hub color
        canvas.drawCircle(centerX, centerY, centerDotRadius, centerCirclePaint);
    }

    /**
     * Clamps to 0–maxValue, so −3 becomes 0 and 30 becomes 24. A running animation is cancelled
     * and the new one starts from the value currently shown, so the needle continues from where it
     * is; every call takes 5 s whatever the distance.
     */
    public void setValue(float value) {
        if (value < 0) value = 0;
        if (value > maxValue) value = maxValue;
        // define the ValueAnimator
        if (needleAnimator != null && needleAnimator.isRunning()) {
            needleAnimator.cancel();
        }
        needleAnimator = ValueAnimator.ofFloat(currentValue, value);
        needleAnimator.setDuration(5000); // Animation duration: 5s
        needleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each frame stores the value and calls invalidate, which schedules onDraw at the new
        // angle.
        needleAnimator.addUpdateListener(animation -> {
            currentValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        needleAnimator.start();
    }

}
