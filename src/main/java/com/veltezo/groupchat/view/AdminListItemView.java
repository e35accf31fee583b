package com.veltezo.groupchat.view;

import android.content.Context;
import com.veltezo.selfdriving.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.util.StringUtils;

/**
 * 群action item
 */
public class AdminListItemView extends RelativeLayout {

    TextView titleText;
    TextView descriptionText;
    LinearLayout countContainer;
    TextView countBadge;
    TextView countText;
    public ImageView icon;

    public View divider;

    public AdminListItemView(Context context) {
        super(context);
        initViews();
    }

    public AdminListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdminListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this, so the child views are inflated and looked up before any
     * setter runs.
     */
    private void initViews() {
        inflate(getContext(), R.layout.group_chat_admin_item_view, this);
        icon = (ImageView) this.findViewById(R.id.admin_icon_imageview);
        titleText = (TextView) this.findViewById(R.id.admin_title_textview);
        countBadge = (TextView) this.findViewById(R.id.admin_new_count_imageview);
        countText = (TextView) this.findViewById(R.id.new_count_textview);
        countContainer = (LinearLayout) this.findViewById(R.id.admin_new_count_container);
        descriptionText = (TextView) this.findViewById(R.id.admin_description_textview);
        divider = findViewById(R.id.divider_view);
    }

    /**
     * At most 9 unread shows the round badge, gray for 0 and red otherwise. Above 9 the badge is
     * hidden. The special count, when positive, goes in the counter text with a rectangle
     * background; otherwise the whole container is hidden. A negative unreadCount takes the
     * red-badge branch.
     */
    public final void setUnreadCount(int unreadCount, int unreadSpecialCount) {
        if (unreadCount > 9) {
            countBadge.setVisibility(View.GONE);
            if (unreadSpecialCount <= 0) {
                countContainer.setVisibility(View.GONE);
            } else {
                countText.setText(String.valueOf(unreadSpecialCount));
                countText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_counter_rectangle));
            }
        } else {
            countBadge.setVisibility(View.VISIBLE);
            if (unreadCount == 0) {
                countBadge.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_gray_circle));
                countContainer.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_roundrect_gray));
            } else {
                countBadge.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_red_circle));
                countContainer.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_roundrect_red));
            }

            // The special count text is shown only when the count is positive, so 0 and negatives
            // hide it.
            if (unreadSpecialCount <= 0) {
                countText.setVisibility(View.GONE);
            } else {
                countText.setVisibility(View.VISIBLE);
                countText.setText(String.valueOf(unreadSpecialCount));
            }
        }
    }

    public final void setTitle(String title) {
        titleText.setText(title);
    }

    public final void setDescription(String description) {
        // A null or empty description hides the line, so no blank row takes space.
        if (StringUtils.isEmpty(description)) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(description);
        }
    }
}
