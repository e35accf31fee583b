/*
 * Draws one circle per page along a horizontal or vertical line, with a highlight circle over the
 * current page. Callers push in the page count and current page through setPageCount and
 * setCurrentPage. The count drives both measurement and drawing, while the page values only move
 * the highlight in onDraw. Colors, radius, stroke, orientation, centering and snap come from
 * resource defaults overridden by styled attributes in the constructor, and the setters can change
 * them later. Only the current page is saved and restored, through CirclePageIndicatorSavedState.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.veltezo.selfdriving.R;

/**
 * Draws circles (one for each view). The current view position is highlighted.
 */
public class CirclePageIndicator extends View {

    /**
     * 圆点半径
     */
    private float                      radius             = 0;

    /**
     * 没有选中时的填充色
     */
    private final Paint                pageFillPaint      = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 没有选中时的边框颜色
     */
    private final Paint                strokePaint        = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 选中时的高亮颜色
     */
    private final Paint                highlightPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 当前页
     */
    private int                        currentPage;

    /**
     * view偏移量
     */
    private float                      pageOffset;

    /**
     * 显示的方向
     */
    private int                        orientation;

    /**
     * 是否居中显示
     */
    private boolean                    centered;

    /**
     * 是否对齐
     */
    private boolean                    snapEnabled;

    private int                        touchSlop;

    private float                      lastMotionX        = -1;

    private int                        activePointerId    = -1;

    private int                        pageCount          = 0;

    /**
     * The page the highlight uses when snap is on; setCurrentPage and state restoring keep it
     * equal to currentPage.
     */
    private int selectedPage;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        // Passes the theme attribute vpiCirclePageIndicatorStyle as the default style, so a theme
        // can supply the indicator's attributes.
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor, construction stops here, leaving radius 0 and default paints, so
        // no visible circles are drawn.
        if (isInEditMode()) {
            return;
        }

        //Load defaults from resources
        final Resources res = getResources();
        final int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
        final int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        final int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
        final int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
        final float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
        final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
        final boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
        final boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);
        //Retrieve styles attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);

        centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, defaultCentered);
        orientation = a.getInt(R.styleable.CirclePageIndicator_android_orientation, defaultOrientation);
        pageFillPaint.setStyle(Paint.Style.FILL);
        pageFillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, defaultPageColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, defaultStrokeColor));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, defaultStrokeWidth));
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, defaultFillColor));
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, defaultRadius);
        snapEnabled = a.getBoolean(R.styleable.CirclePageIndicator_snap, defaultSnap);

        // A background given in the attributes is applied directly; without one, the view keeps
        // whatever background it already has.
        Drawable background = a.getDrawable(R.styleable.CirclePageIndicator_android_background);
        if (background != null) {
            setBackgroundDrawable(background);
        }

        // The TypedArray has to be recycled once all attributes are read, so every read of a must
        // come before this line.
        a.recycle();

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // The paging touch slop from ViewConfiguration, scaled for the screen density.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);

    }

    /**
     * 计算view的宽度
     * @param widthMeasureSpec
     * @return
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = widthSize;
        } else {
            // Width is the diameters plus one-radius gaps plus one pixel. With 3 pages, radius 4
            // px and no padding: 3·8 + 2·4 + 1 = 33 px. With 0 pages the gap term goes negative,
            // giving padding minus the radius plus one.
            int count = pageCount;
            //Calculate the width according the views count
            result = (int) (getPaddingLeft() + getPaddingRight() + (count * 2 * radius) + (count - 1) * radius + 1);
            //Respect AT_MOST value if that was what is called for by pageMeasureSpec
            if (widthMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, widthSize);
            }
        }
        return result;
    }

    /**
     * 计算view的高度
     * @param heightMeasureSpec
     * @return
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = heightSize;
        } else {
            //Measure the height
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
            //Respect AT_MOST value if that was what is called for by pageMeasureSpec
            if (heightMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, heightSize);
            }
        }
        return result;
    }

    /**
     * 对外提供api，隐藏边框
     */
    public final void hideStroke() {
        // With zero width, onDraw skips the outline and fills each circle at the full radius.
        strokePaint.setStrokeWidth(0);
        invalidate();
    }

    public final void setPageCount(int pageCount) {
        // The count changes the measured size, so a layout pass is requested, not only a redraw.
        this.pageCount = pageCount;
        requestLayout();
    }

    public final void enableSnap() {
        // From now on the highlight sits exactly on selectedPage and ignores pageOffset.
        this.snapEnabled = true;
        invalidate();
    }

    public final void setCurrentPage(int currentPage) {
        // Both page fields are set, so the highlight lands on the same page whether snap is on or
        // off; onDraw draws nothing if the value is not below the page count.
        this.currentPage = currentPage;
        this.selectedPage = currentPage;
        invalidate();
    }

    public final void setPageColor(int color) {
        pageFillPaint.setColor(color);
        invalidate();
    }

    public final void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public final void setHighlightColor(int color) {
        highlightPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount;
        // With no pages, or a current page outside the range, nothing at all is drawn.
        if (count == 0 || currentPage >= count) {
            return;
        }

        int longSize;
        int longPaddingBefore;
        int longPaddingAfter;
        int shortPaddingBefore;
        if (orientation == LinearLayout.HORIZONTAL) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }

        // Circle centers are three radii apart, one diameter plus a one-radius gap, matching the
        // spacing measureWidth reserves.
        final float threeRadius = radius * 3;
        final float shortOffset = shortPaddingBefore + radius;
        float longOffset = longPaddingBefore + radius;
        if (centered) {
            // Shifts the row so its middle falls in the middle of the padded space. Width 100, no
            // padding, radius 4 and 3 pages give 4 + 50 − 18 = 36, so the centers land at 36, 48
            // and 60.
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * threeRadius) / 2.0f);
        }

        float dX;
        float dY;

        // The fill is shrunk by half the stroke width so it sits inside the outline drawn at the
        // full radius.
        float pageFillRadius = radius;
        if (strokePaint.getStrokeWidth() > 0) {
            pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
        }

        //Draw empty pages
        for (int iLoop = 0; iLoop < count; iLoop++) {
            float drawLong = longOffset + (iLoop * threeRadius);
            if (orientation == LinearLayout.HORIZONTAL) {
                dX = drawLong;
                dY = shortOffset;
            } else {
                dX = shortOffset;
                dY = drawLong;
            }
            // Only paint fill if not completely transparent
            if (pageFillPaint.getAlpha() > 0) {
                canvas.drawCircle(dX, dY, pageFillRadius, pageFillPaint);
            }

            // Only paint stroke if a stroke width was non-zero
            if (pageFillRadius != radius) {
                canvas.drawCircle(dX, dY, radius, strokePaint);
            }
        }

        // Draw the filled segment according to the current scroll position

        float cx = (snapEnabled ? selectedPage : currentPage) * threeRadius;
        if (!snapEnabled) {
            cx += pageOffset * threeRadius;
        }
        if (orientation == LinearLayout.HORIZONTAL) {
            dX = longOffset + cx;
            dY = shortOffset;
        } else {
            dX = shortOffset;
            dY = longOffset + cx;
        }
        canvas.drawCircle(dX, dY, radius, highlightPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In vertical orientation the helpers are swapped, so the page count sizes the height and
        // the radius sizes the width.
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState below; the superclass state
        // is restored before the page is applied.
        CirclePageIndicatorSavedState savedState = (CirclePageIndicatorSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setCurrentPage(savedState.currentPage);
        selectedPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only currentPage is written; the page count, colors and snap come back from attributes
        // and setters instead.
        Parcelable superState = super.onSaveInstanceState();
        CirclePageIndicatorSavedState savedState = new CirclePageIndicatorSavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }
}
