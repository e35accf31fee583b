/*
 * Row view for a group entry: it inflates group_item into itself and caches its child views. It
 * has setters for the name, notice, tag and unread badge, while the member count, arrow, avatar
 * and divider views are public for callers to set directly.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

public class GroupInfoView extends LinearLayout {

    TextView nameView;

    public TextView memberCountView;

    public ImageView arrowView;

    TextView noticeView;

    TextView tagView;

    public ImageView avatarView;

    TextView badgeView;

    public View dividerView;

    public GroupInfoView(Context context) {
        super(context);

        initViews();
    }

    public GroupInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        inflate(this.getContext(), R.layout.group_item, this);

        nameView = (TextView) findViewById(R.id.chat_item_group_name);
        memberCountView = (TextView) findViewById(R.id.chat_item_group_num_mems);
        arrowView = (ImageView) findViewById(R.id.chat_item_group_manage);
        noticeView = (TextView) findViewById(R.id.chat_item_group_notice);
        tagView = (TextView) findViewById(R.id.chat_item_group_tag);
        avatarView = (ImageView) findViewById(R.id.chat_item_group_face);
        badgeView = (TextView) findViewById(R.id.chat_item_group_bubble);
        dividerView = findViewById(R.id.divider_view);
    }

    /**
     * Shows 1 to 99 as the number at 14sp and hides the badge for zero or less. For 100 and up it
     * shows the chat_more_bubble string at 12sp; e.g. 7 shows "7" and 250 shows the string.
     */
    public final void setBadgeCount(int badgeCount) {
        // Set visible first so that a badge hidden by an earlier zero count appears again when the
        // row is reused.
        badgeView.setVisibility(VISIBLE);
        if (badgeCount < 100 && badgeCount > 0) {
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            badgeView.setText(String.valueOf(badgeCount));
        } else if (badgeCount <= 0){
            // INVISIBLE keeps the badge's space in the layout, so the rest of the row does not
            // shift.
            badgeView.setVisibility(INVISIBLE);
        } else {
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            badgeView.setText(R.string.chat_more_bubble);
        }
    }

    public final void setName(String name) {
        nameView.setText(name);
    }

    public final void setNotice(String notice) {
        noticeView.setText(notice);
    }

    public final void setTag(String tag) {
        tagView.setText(tag);
    }
}
