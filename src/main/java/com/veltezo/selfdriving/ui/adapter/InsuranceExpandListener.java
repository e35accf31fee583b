/*
 * Shows or hides an insurance row's detail panel when its arrow is tapped, reaching the panel
 * through the arrow's tag set in InsuranceAdapter.getView.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

/**
 * 展开收起保险详情
 */
final class InsuranceExpandListener implements View.OnClickListener {

    private InsuranceAdapter insuranceAdapter;

    InsuranceExpandListener(InsuranceAdapter adapter) {
        insuranceAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        View details = (View) v.getTag();
        // A tap on a view with no tag has no effect.
        if (details != null) {
            if (details.getVisibility() == View.VISIBLE) {
                details.setVisibility(View.GONE);
            } else {
                details.setVisibility(View.VISIBLE);
            }
        }
    }
}
