/*
 * Parcelable creator for UnderlinePageIndicator.SavedState that rebuilds a state from a Parcel and
 * allocates typed arrays of the requested size.
 */
package com.veltezo.selfdriving.ui.customview;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new UnderlinePageIndicator.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UnderlinePageIndicator.SavedState[size];
    }
}
