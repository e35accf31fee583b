/*
 * Switches the selected city in the branch list. A click on a new row marks it in the adapter,
 * redraws the list, records the index and refreshes the branch info; clicking the current row does
 * nothing.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择城市
 */
final class SubBranchInfoItemClickListener implements AdapterView.OnItemClickListener {
    final SubBranchInfoActivity activity;

    SubBranchInfoItemClickListener(SubBranchInfoActivity subbranchinfoactivity) {
        super();
        activity = subbranchinfoactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (i != activity.mCurrentIndex) {
            activity.mBranchCityAdapter.setSelectedIndex(i);
            activity.mBranchCityAdapter.notifyDataSetChanged();
            activity.mCurrentIndex = i;
            activity.refreshInfo();
        }
    }
}
