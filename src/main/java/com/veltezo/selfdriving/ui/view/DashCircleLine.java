/*
 * Draws a single dashed arc with a stroke-only paint whose colour, angles, size and width are
 * given through configure.
 */
package com.veltezo.selfdriving.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dash circle view.
 */
public class DashCircleLine extends View {
    private int mStartAngle = 90;
    private int mSweepAngle = 180;
    private int mColor = 0xff000000;
    private int mRadius = 0;
    private int mStrokeWidth = 1;
    private Paint mPaint = new Paint();

    public DashCircleLine(Context context) {
        super(context);
    }

    public DashCircleLine(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DashCircleLine(Context context, AttributeSet atts, int def) {
        super(context, atts, def);
    }

    /**
     * Must run before drawing for dash, colour and stroke to apply; until then the default Paint
     * and field defaults are used.
     */
    public final void configure(int color, int startAngle, int sweepAngle, int radius, int strokeWidth) {
        mColor = color;
        mStartAngle = startAngle;
        mSweepAngle = sweepAngle;
        mRadius = radius;
        mStrokeWidth = strokeWidth;
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setColor(color);
        this.mPaint.setStrokeWidth(strokeWidth);

        // Dashes of 8 px drawn, 8 px gap, starting 1 px into the pattern.
        DashPathEffect effect = new DashPathEffect(new float[] { 8, 8, 8, 8 }, 1);
        this.mPaint.setPathEffect(effect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arc's bounding square spans (0,0) to (mRadius,mRadius), so mRadius sets its side;
        // angles are degrees clockwise from the right, and useCenter false draws no lines to the
        // centre.
        RectF oval = new RectF();
        oval.bottom = mRadius;
        oval.right = oval.bottom;
        canvas.drawArc(oval, mStartAngle, mSweepAngle, false, mPaint);
    }
}
