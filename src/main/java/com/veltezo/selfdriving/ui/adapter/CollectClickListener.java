/*
 * Handles clicks inside collect list rows. A click on the view with id tv_count_no takes the
 * CollectInfo stored in that view's tag and asks the owning CollectAdapter to cancel it. Clicks on
 * any other id are ignored.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.collect.CollectInfo;

/**
 * Click listener of collect list
 */
final class CollectClickListener implements View.OnClickListener {

    final CollectAdapter adapter;

    CollectClickListener(CollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int resId = v.getId();
        switch (resId) {
            case R.id.tv_count_no:
                CollectInfo collect = (CollectInfo) v.getTag();
                // A view without a tag yields null here, so the click is dropped instead of
                // reaching the adapter.
                if (collect != null) {
                    this.adapter.cancelCollect(collect);
                }
                break;
            default:
                break;
        }
    }
}
