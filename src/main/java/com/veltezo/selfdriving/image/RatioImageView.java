package com.veltezo.selfdriving.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.veltezo.selfdriving.log.Logger;

/**
 * Scales itself to a fixed aspect ratio, either set explicitly or taken from
 * the bounds of the current drawable.
 */
public class RatioImageView extends ImageView {
    /**
     * Log TAG.
     */
    private static final String TAG = RatioImageView.class.getSimpleName();

    /**
     * Height/width ratio. Zero or negative means unset, so the drawable bounds are used instead
     * when enableDrawableRatio was called.
     */
    private float ratio;
    private boolean ratioEnabled = false;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set ratio of image size dynamically by the bounds of the current
     * drawable, used when no explicit ratio is set.
     */
    public final void enableDrawableRatio() {
        ratioEnabled = true;
    }

    /**
     * Set ratio of image size.
     *
     * @param ratio the ratio of image height/width
     */
    public final void setRatio(final float ratio) {
        this.ratio = ratio;
    }

    public final void setRatioFromSize(int width, int height) {
        if (width > 0 && height > 0) {
            // A zero or negative size is ignored and the previous ratio stays. Example: 400x300
            // gives 0.75.
            ratio = (float) ((double)height / (double)width);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so getMeasuredWidth holds the width from the spec; only the height is
        // replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (ratio > 0.0f) {
            int width = getMeasuredWidth();
            // Example: width 720, ratio 0.75 gives 540. If this truncates to 0, the size from
            // super stays.
            int height = (int) (width * ratio);
            if (width > 0 && height > 0) {
                setMeasuredDimension(width, height);
            }
        } else if (ratioEnabled) {
            Drawable drawable;
            if ((drawable = getDrawable()) != null) {
                // Reads the drawable bounds, so empty bounds leave the size from super unchanged.
                int intrinsicWidth = drawable.getBounds().width();
                int intrinsicHeight = drawable.getBounds().height();
                int width = getMeasuredWidth();
                if (intrinsicWidth > 0 && intrinsicHeight > 0 && width > 0) {
                    Logger.debug(TAG, "Drawable width-{}, height-{}", intrinsicWidth, intrinsicHeight);
                    // Example: bounds 400x300, width 720 gives height 540.
                    setMeasuredDimension(width, (int) ((double) (intrinsicHeight * width) / intrinsicWidth));
                }
            }
        }
    }
}
