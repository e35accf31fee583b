// Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.ILoadingLayout (the app
// ships the library's classes itself; no registry serves them). Small working replacement.
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/**
 * Texts and icon of the header/footer shown while pulling.
 */
public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
