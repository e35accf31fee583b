/*
 * Ties the branch phone panel's closing animation to finishing the activity. When the animation
 * starts, item clicks and the dismiss area are disabled so nothing can be triggered during it.
 * When it ends, the panel is hidden and superFinish closes the activity.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.view.animation.Animation;

final class SubbranchAnimationListener implements Animation.AnimationListener
{

    private PublicPhoneActivity mActivity;

    SubbranchAnimationListener(PublicPhoneActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0)
    {
        mActivity.mSubbranchDismissRl.setClickable(true);
        mActivity.mSubbranchPhoneRl.setVisibility(View.GONE);
        mActivity.superFinish();
    }

    @Override
    public void onAnimationRepeat(Animation arg0)
    {

    }

    @Override
    public void onAnimationStart(Animation arg0)
    {
        // The list view may not exist, hence the null check before removing its item listener.
        if (null != mActivity.mSubbranchPhoneLv)
            mActivity.mSubbranchPhoneLv.setOnItemClickListener(null);
        mActivity.mSubbranchDismissRl.setClickable(false);
    }

}
