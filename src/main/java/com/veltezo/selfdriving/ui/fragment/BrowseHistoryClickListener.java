/*
 * Opens the browsing-history screen when the bound view is tapped. Unlike the other user-center
 * listeners here, it does not check AppSettings.isVerboseLogging() first.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.ui.activity.BrowseHistoryActivity;

//浏览记录监听事件
final class BrowseHistoryClickListener implements View.OnClickListener {
    private final UserCenterFragment fragment;

    BrowseHistoryClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 跳转到浏览历史页
        Intent recodeIntent = new Intent(fragment.mContext, BrowseHistoryActivity.class);
        fragment.startActivity(recodeIntent);
    }
}
