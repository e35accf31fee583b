/*
 * Parcelable creator that rebuilds CirclePageIndicatorSavedState objects from a Parcel and
 * allocates arrays of them.
 */
package com.veltezo.groupchat.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel p1) {
		return new CirclePageIndicatorSavedState(p1);
	}

	@Override
	public final Object[] newArray(int p1) {
		return new CirclePageIndicatorSavedState[p1];
	}
}
