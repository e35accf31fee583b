/*
 * Ties a RadioGroup to a list of fragments hosted in one container, where the button at child
 * index i selects fragment i. The constructor adds and commits the first fragment and registers
 * itself as the group's check listener. Each later check runs switchFragment, which pauses the
 * current fragment, resumes or adds the target, shows it and hides the others through showTab,
 * then notifies the optional TabCheckedListener. mCurrentTab is the shared state: showTab writes
 * it and getCurrentFragment reads it. The fragment list must match the group's children in order
 * and count.
 */
package com.veltezo.selfdriving.ui.mainpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.veltezo.selfdriving.ui.fragment.GeneralFragment;

import java.util.List;

/**
 * 当group中的id发生改变时，切换到指定Fragment 初始化时自动添加第一个 fragment
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    /**
     * The fragments, in the same order as the RadioGroup's children; index 0 is added in the
     * constructor.
     */
    private List<Fragment> mFragments;
    private RadioGroup mRadioGroup;
    private FragmentActivity mFragmentActivity;
    private int mFragmentContentId;
    /**
     * The index in mFragments of the tab on display. It starts at 0, which matches the fragment
     * added at construction.
     */
    private int mCurrentTab;
    private TabCheckedListener onRgsExtraCheckedChangedListener;

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int containerId,
            RadioGroup rgs) {
        super();
        this.mFragmentActivity = fragmentActivity;

        // get argument
        this.mFragments = fragments;
        this.mFragmentContentId = containerId;
        this.mRadioGroup = rgs;
        // create transaction
        FragmentTransaction ft = mFragmentActivity.getSupportFragmentManager().beginTransaction();

        // add first fragment
        ft.add(mFragmentContentId, fragments.get(0), fragments.get(0).getClass().toString());
        // commit schedules the transaction rather than running it at once, so the isAdded check
        // below may still be false, and the tracking send is then skipped.
        ft.commit();
        // send open msg
        GeneralFragment firstFragment = (GeneralFragment) this.mFragments.get(0);
        if (firstFragment.isAdded()) {
            firstFragment.sendTrack();
        }

        rgs.setOnCheckedChangeListener(this);
    }

    public Fragment getCurrentFragment() {
        return this.mFragments.get(this.mCurrentTab);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A group whose tag is Boolean.TRUE suppresses switching, so the checked button can change
        // without swapping fragments; any other tag, or none, switches.
        if (!Boolean.TRUE.equals(group.getTag())) {
            switchFragment(checkedId);
        }
    }

    public void setOnRgsExtraCheckedChangedListener(TabCheckedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * Uses one transaction and commit per fragment, showing the target and hiding all others. For
     * example, idx 2 of 4 shows fragment 2 and hides 0, 1 and 3. It then records idx as the
     * current tab.
     */
    public void showTab(int idx) {
        // show target fragment
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            FragmentTransaction ft = this.mFragmentActivity.getSupportFragmentManager().beginTransaction();
            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            // 提交事务
            ft.commit();
        }
        mCurrentTab = idx;
    }

    public void switchFragment(int checkedId) {
        int count = this.mRadioGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            // The checked id is matched to a child position, and that position is used as the
            // fragment index. An id with no matching child changes nothing.
            if (this.mRadioGroup.getChildAt(i).getId() == checkedId) {
                Fragment to = mFragments.get(i);

                // 获取Fragment管理器
                FragmentManager fm = mFragmentActivity.getSupportFragmentManager();
                // Transaction
                FragmentTransaction ft = fm.beginTransaction();
                // Pause当前Fragment
                getCurrentFragment().onPause();
                // The lifecycle callbacks are called directly here. A target that is not yet added
                // is put into the container under its class-name tag instead of being resumed.
                if (to.isAdded()) {
                    to.onResume();
                } else {
                    ft.remove(to);
                    ft.add(this.mFragmentContentId, to, to.getClass().toString());
                }
                // showTab commits its own transactions before ft is committed and updates
                // mCurrentTab, so getCurrentFragment returns the new tab from here on.
                this.showTab(i);
                ft.commit();

                // 通知监听器当前tab改变
                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.onTabChecked(i);
                }
            }
        }
    }
}
