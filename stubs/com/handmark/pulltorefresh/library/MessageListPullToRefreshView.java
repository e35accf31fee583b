// Stand-in for the app maker's com.handmark.pulltorefresh.library.MessageListPullToRefreshView,
// shipped inside their copy of Android-PullToRefresh (no registry serves it). Small working
// replacement: a PullToRefreshListView whose list is the chat's MessageListView; pulling down at
// the top of the messages asks for older ones.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.veltezo.groupchat.view.MessageListView;

public class MessageListPullToRefreshView extends PullToRefreshListView {

    public MessageListPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MessageListView createRefreshableView(Context context, AttributeSet attrs) {
        return new MessageListView(context);
    }

    @Override
    public MessageListView getRefreshableView() {
        return (MessageListView) super.getRefreshableView();
    }
}
