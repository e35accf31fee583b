/*
 * Applies data that LoadDataRunnable has loaded to the channel list screen. A MODE_NORMAL message
 * shows or hides the two group sections and the collapsible header based on listCount,
 * sectionTwoCount and pendingIndex. It also gives the loaded lists to their adapters, hides the
 * empty layout and ends the refresh. A MODE_COLLAPSED message fills and shows the collapsible list
 * when it has items. Because it reads fields the runnable wrote, it only sees fresh data after
 * that runnable has posted.
 */
package com.veltezo.groupchat.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.veltezo.selfdriving.R;

/**
 * 更新数据Handler
 */
final class UpdateHandler extends Handler {
    final GroupChatChannelListActivity activity;

    UpdateHandler(GroupChatChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
            // A count of 0 or less hides the section, even if the matching group list has entries.
            if (msg.what == GroupChatChannelListActivity.MODE_NORMAL) {
                // 群组数量大于0，则进行展示
                if (activity.listCount > 0) {
                    activity.sectionOneTitle.setText(activity.getString(R.string.im_groupchat_group_title1, activity.listCount));
                    activity.sectionOneView.setVisibility(View.VISIBLE);
                    // 设置适配器的数据
                    if (activity.firstListAdapter != null) {
                        // When the adapter does not exist yet, the loaded list stays only in
                        // firstGroups and the section shows its title with no rows set.
                        activity.firstListAdapter.setItems(activity.firstGroups);
                    }
                } else {
                    // 列表不展示
                    activity.sectionOneView.setVisibility(View.GONE);
                }
                // 第二个区域
                if (activity.sectionTwoCount > 0) {
                    activity.sectionTwoTitle.setText(activity.getString(R.string.im_groupchat_group_title3, activity.sectionTwoCount));
                    activity.sectionTwoView.setVisibility(View.VISIBLE);
                    if (activity.secondListAdapter != null) {
                        activity.secondListAdapter.setItems(activity.secondGroups);
                    }
                } else {
                    activity.sectionTwoView.setVisibility(View.GONE);
                }
                // 待处理组
                if (activity.pendingIndex > 0) {
                    // 显示折叠区
                    activity.collapsibleTitle.setText(activity.getString(R.string.im_groupchat_group_title2, activity.pendingIndex));
                    activity.collapsibleHeaderView.setVisibility(View.VISIBLE);
                } else {
                    // 隐藏折叠区
                    activity.collapsibleHeaderView.setVisibility(View.GONE);
                }
                // 隐藏空布局
                activity.hideEmptyLayout();
                // 结束下拉刷新
                activity.refreshLayout.onRefreshComplete();
            } else if (msg.what == GroupChatChannelListActivity.MODE_COLLAPSED) {
                // A null or empty collapsible list leaves the list view and arrow exactly as they
                // were.
                if (activity.collapsibleGroups != null && activity.collapsibleGroups.size() > 0) {
                    activity.collapsibleAdapter.setItems(activity.collapsibleGroups);
                    activity.collapsibleList.setVisibility(View.VISIBLE);
                    activity.hideOrExpandPendingArrow();
                    activity.collapsibleAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
