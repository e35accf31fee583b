/*
 * Routes the search view's callbacks to the global search activity: a request for input shows the
 * soft keyboard, and closing hides the root view and finishes the activity.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

import com.veltezo.selfdriving.ui.view.SearchViewListener2;

final class GlobalSearchViewCallback implements SearchViewListener2
{
    final GlobalSearchActivity activity;

    GlobalSearchViewCallback(GlobalSearchActivity globalsearchactivity)
    {
        activity = globalsearchactivity;
    }
    
    @Override
    public final void onShowInput()
    {
        activity.showSoftInput();
        return;
    }

    @Override
    public final void onClose()
    {
        activity.mRootView.setVisibility(View.GONE);
        activity.finish();
    }
}
