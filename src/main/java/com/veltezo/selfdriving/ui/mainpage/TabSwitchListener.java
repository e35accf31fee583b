/*
 * A tab listener that sends the tracking event of the fragment at the checked index in the
 * activity's mFragments. The cast requires a GeneralFragment, and the send happens only if that
 * fragment is already added.
 */
package com.veltezo.selfdriving.ui.mainpage;

import com.veltezo.selfdriving.ui.fragment.GeneralFragment;

/**
 * Tab切换监听器
 */
final class TabSwitchListener extends TabCheckedListener {
    /**
     * MainFragmentActivity实例
     */
    final MainFragmentActivity activity;

    TabSwitchListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChecked(int index) {
        GeneralFragment newFragment = (GeneralFragment) activity.mFragments.get(index);
        if (newFragment.isAdded()) {
            newFragment.sendTrack();
        }
    }

}
