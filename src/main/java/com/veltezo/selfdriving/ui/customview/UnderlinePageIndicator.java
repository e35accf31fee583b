package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.veltezo.selfdriving.R;

/**
 * The line's paint and fade state that UnderlineFadeRunnable lowers, and the SavedState that
 * SavedStateCreator rebuilds.
 */
public class UnderlinePageIndicator extends View {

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

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.common_blue_color));
        fadeStep = 0xFF / (FADE_LENGTH_MILLIS / FADE_FRAME_MILLIS);
    }

    /**
     * Keeps the current page across a state save.
     */
    static class SavedState extends BaseSavedState {

        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        int currentPage;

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
