package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.veltezo.selfdriving.R;

/**
 * A line under the current page of a ViewPager, one page-width share of the view wide, that
 * follows the pager's scroll. With fades on it fades out after the pager comes to rest and
 * shows again when it moves.
 */
public class UnderlinePageIndicator extends View implements PageIndicator {

    private static final int FADE_DELAY_MILLIS = 300;

    private static final int FADE_LENGTH_MILLIS = 400;

    private static final int FADE_FRAME_MILLIS = 30;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Whether the line fades out while the pager rests.
     */
    boolean fades = true;

    /**
     * Alpha taken off per fade frame.
     */
    int fadeStep;

    private ViewPager viewPager;

    private int currentPage;

    private float positionOffset;

    private final Runnable fadeRunnable = new UnderlineFadeRunnable(this);

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.common_blue_color));
        fadeStep = 0xFF / (FADE_LENGTH_MILLIS / FADE_FRAME_MILLIS);
    }

    /**
     * Follows the pager's pages and scroll.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.setOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        currentPage = position;
        positionOffset = offset;
        if (fades) {
            removeCallbacks(fadeRunnable);
            paint.setAlpha(0xFF);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (fades && state == ViewPager.SCROLL_STATE_IDLE) {
            postDelayed(fadeRunnable, FADE_DELAY_MILLIS);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = currentPage;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentPage = saved.currentPage;
        requestLayout();
    }

    /**
     * Keeps the current page across a state save.
     */
    static class SavedState extends BaseSavedState {

        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        int currentPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }
    }
}
