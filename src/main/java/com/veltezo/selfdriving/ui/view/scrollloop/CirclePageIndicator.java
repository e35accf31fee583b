package com.veltezo.selfdriving.ui.view.scrollloop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.veltezo.selfdriving.R;

/**
 * A row (or column) of circles, one per page of an AutoScrollPlayView, with the current page
 * filled. Colours, radius, stroke, centring, orientation and snapping come from the
 * CirclePageIndicator attributes and can be changed in code.
 */
public class CirclePageIndicator extends View {

    private static final float DEFAULT_RADIUS_DP = 3f;

    private final Paint pageFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float radius;

    private boolean centered;

    private boolean snap;

    private int orientation;

    private int pageCount;

    private int currentPage;

    /**
     * Fraction of the way from currentPage to the next page while the pager scrolls.
     */
    private float pageOffset;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
        centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, true);
        orientation = a.getInt(R.styleable.CirclePageIndicator_android_orientation, LinearLayout.HORIZONTAL);
        pageFillPaint.setStyle(Paint.Style.FILL);
        pageFillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, Color.TRANSPARENT));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, Color.LTGRAY));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, density));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, Color.WHITE));
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, DEFAULT_RADIUS_DP * density);
        snap = a.getBoolean(R.styleable.CirclePageIndicator_snap, false);
        Drawable background = a.getDrawable(R.styleable.CirclePageIndicator_android_background);
        if (background != null) {
            setBackgroundDrawable(background);
        }
        a.recycle();
    }

    /**
     * Sets the colour of the circles of the other pages.
     */
    public void b(int pageColor) {
        pageFillPaint.setColor(pageColor);
        invalidate();
    }

    /**
     * Sets the colour of the circles' outline.
     */
    public void a(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    /**
     * Makes the filled circle jump to the next page when the page changes instead of sliding
     * along with the scroll.
     */
    public void a() {
        snap = true;
        invalidate();
    }

    void setPageCount(int count) {
        pageCount = count;
        if (currentPage >= count) {
            currentPage = 0;
        }
        requestLayout();
        invalidate();
    }

    void onPageScrolled(int page, float offset) {
        currentPage = page;
        pageOffset = offset;
        invalidate();
    }

    void onPageSelected(int page) {
        currentPage = page;
        pageOffset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int along = (int) (getPaddingLeft() + getPaddingRight() + pageCount * 2 * radius
                + (pageCount - 1) * radius + 1);
        int across = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + strokePaint.getStrokeWidth() + 1);
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(resolveSize(along, widthMeasureSpec), resolveSize(across, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(across, widthMeasureSpec), resolveSize(along, heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        boolean horizontal = orientation == LinearLayout.HORIZONTAL;
        int length = horizontal ? getWidth() : getHeight();
        int startPad = horizontal ? getPaddingLeft() : getPaddingTop();
        int endPad = horizontal ? getPaddingRight() : getPaddingBottom();
        int crossPad = horizontal ? getPaddingTop() : getPaddingLeft();
        // Circle centres are three radii apart.
        float step = radius * 3;
        float start = startPad + radius;
        if (centered) {
            start += (length - startPad - endPad - step * (pageCount - 1) - 2 * radius) / 2f;
        }
        float cross = crossPad + radius + strokePaint.getStrokeWidth() / 2;
        float pageRadius = radius - strokePaint.getStrokeWidth() / 2;
        for (int i = 0; i < pageCount; i++) {
            float along = start + i * step;
            float x = horizontal ? along : cross;
            float y = horizontal ? cross : along;
            if (pageFillPaint.getAlpha() > 0) {
                canvas.drawCircle(x, y, pageRadius, pageFillPaint);
            }
            if (pageRadius != radius) {
                canvas.drawCircle(x, y, radius, strokePaint);
            }
        }
        float along = start + step * (currentPage + (snap ? 0 : pageOffset));
        canvas.drawCircle(horizontal ? along : cross, horizontal ? cross : along, radius, fillPaint);
    }
}
