/*
 * Pages through the group's member list on pull-up. Each pull advances pageNumber and loads that
 * page with the class's pageSize while the page is within pageCount. Past the last page it ends
 * the refresh and shows a toast. Pull-down does nothing.
 */
package com.veltezo.groupchat.activity;

import android.widget.ScrollView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MemberListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final InterestGroupInfoDetailActivity activity;

    MemberListRefreshListener(InterestGroupInfoDetailActivity interestGroupInfoDetailActivity) {
        activity = interestGroupInfoDetailActivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // pageNumber is raised even beyond the last page, e.g. with pageCount 3 it goes from 3 to
        // 4 and takes the toast branch. Every later pull stays in that branch.
        activity.pageNumber++;
        if (activity.pageNumber <= activity.pageCount) {
            activity.loadMembers(activity.pageNumber, InterestGroupInfoDetailActivity.pageSize);
        } else {
            activity.refreshView.onRefreshComplete();
            Toast.makeText(activity, activity.getString(2131100331), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
