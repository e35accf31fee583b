package com.veltezo.groupchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * Member list row with an avatar, name, subtitle, unread badge, status icon and level tag.
 */
public class MemberListItemView extends RelativeLayout {

    public ImageView avatarView;

    TextView nameView;

    TextView subtitleView;

    TextView titleView;

    LinearLayout badgeContainer;

    TextView badgeCountView;

    TextView iconView;

    TextView levelIconView;

    private View levelContainer;

    private TextView levelText;

    public View dividerView;

    public MemberListItemView(Context context) {
        super(context);
        initViews();
    }

    public MemberListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MemberListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(this.getContext(), R.layout.member_list_item, this);

        avatarView = (ImageView) findViewById(R.id.chat_item_contact_member_photo);
        nameView = (TextView) findViewById(R.id.chat_item_contact_member_name);
        iconView = (TextView) findViewById(R.id.chat_item_contact_mark);
        badgeCountView = (TextView) findViewById(R.id.chat_item_contact_newmessage);
        badgeContainer = (LinearLayout) findViewById(R.id.chat_item_contact_newmessage_container);
        subtitleView = (TextView) findViewById(R.id.chat_item_member_subtitle);
        titleView = (TextView) findViewById(R.id.chat_blacklist_item_title);
        levelIconView = (TextView) findViewById(R.id.chat_item_contact_member_tourofficer_icon);
        dividerView = findViewById(R.id.divider_view);
        levelContainer = findViewById(R.id.chat_item_contact_member_tourofficer_container);
        levelText = (TextView) findViewById(R.id.chat_item_contact_member_tourofficer_text);
    }

    /**
     * set an icon background
     * 
     * @param status member status; 0 selects the first background, anything else the second
     */
    public final void setIconBackground(int status) {
        if (status == 0) {
            iconView.setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.dchat_black_bg));
        } else {
            iconView.setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.dchat_new_user_bg));
        }
    }

    /** set member status and unread count */
    public final void setStatus(int status, int unreadCount) {
        // Statuses 0 and 1 always show the badge container with their own background and set the
        // icon background. Any other status shows the container only when there are unread
        // messages.
        switch (status) {
            case 0:
                badgeContainer.setVisibility(VISIBLE);
                badgeContainer.setBackgroundDrawable(this.getContext().getResources()
                    .getDrawable(R.drawable.dchat_beyond_btn_default));
                setIconBackground(status);
                break;
            case 1:
                badgeContainer.setVisibility(VISIBLE);
                badgeContainer.setBackgroundDrawable(this.getContext().getResources()
                    .getDrawable(R.drawable.dchat_black_btn_default));
                setIconBackground(status);
                break;
            default:
                if (unreadCount <= 0) {
                    badgeContainer.setVisibility(GONE);
                } else {
                    badgeContainer.setVisibility(VISIBLE);
                    badgeContainer.setBackgroundDrawable(this.getContext().getResources()
                        .getDrawable(R.drawable.dchat_bubble_level3));
                    iconView.setVisibility(GONE);
                }
                break;
        }

        // The count text depends only on unreadCount, whatever the status.
        if (unreadCount > 0) {
            badgeCountView.setVisibility(VISIBLE);
            badgeCountView.setText(String.valueOf(unreadCount));
        } else {
            badgeCountView.setVisibility(GONE);
        }
    }

    /**set a level icon view*/
    public final void setLevel(String level) {
        // level must be empty or a decimal integer; any other text makes Integer.parseInt throw
        // NumberFormatException.
        if (StringUtils.isEmpty(level)) {
            levelContainer.setVisibility(GONE);
        } else {
            // The label resources are not in numeric order: 0 uses label2, 1 uses label3 and 2
            // uses label1. Other numbers hide the level.
            switch (Integer.parseInt(level)) {
                case 0:
                    levelIconView.setBackgroundDrawable(this.getContext().getResources()
                        .getDrawable(R.drawable.dchat_fugui_icon_bg));
                    levelText.setText(this.getContext().getString(R.string.chat_wealthmanage_label2));
                    levelContainer.setVisibility(VISIBLE);
                    break;
                case 1:
                    levelIconView.setBackgroundDrawable(this.getContext().getResources()
                        .getDrawable(R.drawable.dchat_zunxiang_icon_bg));
                    levelText.setText(this.getContext().getString(R.string.chat_wealthmanage_label3));
                    levelContainer.setVisibility(VISIBLE);
                    break;
                case 2:
                    levelIconView.setBackgroundDrawable(this.getContext().getResources()
                        .getDrawable(R.drawable.dchat_chaogui_icon_bg));
                    levelText.setText(this.getContext().getString(R.string.chat_wealthmanage_label1));
                    levelContainer.setVisibility(VISIBLE);
                    break;
                default:
                    levelContainer.setVisibility(GONE);
                    break;
            }
        }
    }

    /**set a name in list item*/
    public final void setName(String text) {
        nameView.setText(text);
    }

    /**
     * An empty description hides the subtitle with GONE, so it takes no space.
     */
    public final void setDescription(String description) {
        if (StringUtils.isEmpty(description)) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(description);
        }
    }
}
