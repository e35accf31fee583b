package com.veltezo.groupchat.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state holding the current page of the indicator.
 */
class CirclePageIndicatorSavedState extends View.BaseSavedState {

    /**
     * Written after the superclass state. writeToParcel and the Parcel constructor must keep the
     * same order.
     */
    int                                                currentPage;

    public static final Parcelable.Creator<CirclePageIndicatorSavedState> CREATOR = new SavedStateCreator();

    /**
     * 构造函数
     * @param superState
     */
    public CirclePageIndicatorSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * 构造函数
     * @param in
     */
    CirclePageIndicatorSavedState(Parcel in) {
        super(in);
        currentPage = in.readInt();
    }

    /**
     * Used by SavedStateCreator to reach the private constructor.
     */
    CirclePageIndicatorSavedState(Parcel in, byte unused) {
        // The byte only separates this overload from the private one. Its value is ignored.
        this(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(currentPage);
    }

}
