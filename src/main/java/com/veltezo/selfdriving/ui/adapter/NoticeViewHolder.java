/*
 * Holds the views of one notice group or child row, along with its layout type and group index,
 * which NoticeExpandableAdapter reads when rebinding and in its click handler.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * 注意事项界面控件记录
 */
public class NoticeViewHolder {
    /**
     * 注意事项Title
     */
    TextView headerView;

    /**
     * 注意事项
     */
    TextView textView;

    /**
     * 分割线
     */
    View dividerView;

    /**
     * Layout type chosen at inflation: 0 or 1 for groups, 1 to 3 for children.
     */
    int type;

    /**
     * Group index of the bound child row, updated on each bind.
     */
    int position;
    
    /**
     * 加宽分割线
     */
    View footerDivider;
    
    final NoticeExpandableAdapter noticeExpandableAdapter;
    
    public NoticeViewHolder(NoticeExpandableAdapter adapter) {
        noticeExpandableAdapter = adapter;
    }

}
