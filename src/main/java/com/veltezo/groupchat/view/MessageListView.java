/*
 * ListView for chat messages that takes a size-change listener of type Marker and stores it in a
 * field; init and onSizeChanged add nothing to the base ListView behavior.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MessageListView extends ListView {

    private Marker mOnSizeChangedListener;

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageListView(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOnSizeChangedListener(Marker listener) {
        mOnSizeChangedListener = listener;
    }
}
