/*
 * Close button handler for the city picker: finishes the activity without starting another screen.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * 关闭按钮点击监听器
 */
final class CloseClickListener3 implements View.OnClickListener {
    final CityActivity activity;

    CloseClickListener3(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
