/*
 * Chat message row whose child views (time, avatar, content, name, status, send progress, failure
 * icon and bubble) are looked up once its layout XML has been inflated.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

public class MessageListItemView extends LinearLayout {

    TextView contentView;

    TextView timeView;

    ImageView statusIcon;

    ProgressBar sendProgress;

    ImageView failIcon;

    TextView nameView;

    ImageView avatarView;

    View bubbleView;

    public MessageListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only drops this view's reference to the avatar; the ImageView itself stays in the layout.
     */
    public final void clearAvatar() {
        if (avatarView != null) {
            avatarView = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        // The lookups happen here and not in the constructor because the children exist only after
        // inflation; until then every field is null.
        super.onFinishInflate();

        timeView = (TextView) findViewById(R.id.chat_msglist_item_time);
        avatarView = (ImageView) findViewById(R.id.chat_msglist_item_portrait);
        contentView = (TextView) findViewById(R.id.chat_msglist_item_content);
        nameView = (TextView) findViewById(R.id.chat_msglist_item_name);
        statusIcon = (ImageView) findViewById(R.id.chat_msglist_item_status);
        sendProgress = (ProgressBar) findViewById(R.id.chat_msglist_item_progress);
        failIcon = (ImageView) findViewById(R.id.chat_msglist_item_fail);
        bubbleView = findViewById(R.id.chat_msglist_item_text_container);
    }
}
