/*
 * Presents groups of notice texts in an expandable list. A group with more than three notices
 * shows three of them plus a toggle row until the user expands it. The expanded flag for each
 * group is kept in a map keyed by group title, filled with false for each title in the service
 * notice group array. Groups whose title is not in that map always show every notice and no toggle
 * row. getDisplayedCount sets how many child rows exist, getChildType picks one of three child
 * layouts, getChildView fills it, and onClick flips a group's flag and redraws the list.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.schedulednotes.Notices;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 注意事项适配器
 */
public class NoticeExpandableAdapter extends BaseExpandableListAdapter implements
        android.view.View.OnClickListener {

    /**
     * Context
     */
    protected Context context = null;

    /**
     * Null means no groups: getGroupCount then returns 0.
     */
    protected List<Notices> notices;

    /**
     * 保存各分组标题的展开状态
     */
    private HashMap<String, Boolean> expandedStates = new HashMap<String, Boolean>();

    /**
     * 与第一个分组标题比较的文字，决定哪个分组显示带标题的子项
     */
    private final String toggleLabel;

    /**
     * 构造函数
     */
    public NoticeExpandableAdapter(Context context) {
        this.context = context;
        String[] groups = this.context.getResources().getStringArray(R.array.service_notice_group);
        for (String section : groups) {
            // Each known title starts collapsed.
            expandedStates.put(section, false);
        }
        // Compared with the first group's title in getChildType to choose which group gets the
        // header layout.
        toggleLabel = this.context.getResources().getString(R.string.str_toggle_label);
    }

    /**
     * 设置分组
     */
    public void setNotices(List<Notices> notices) {
        // Sends no change notice; the caller refreshes the list after setting groups.
        this.notices = notices;
    }

    /**
     * A mapped title with more than three notices gets a toggle row at the end: 3 notices plus the
     * toggle when collapsed, every notice plus the toggle when expanded. Five notices give 4 rows
     * collapsed and 6 expanded. Three or fewer notices, a null list or an unmapped title give the
     * plain notice count.
     */
    private int getDisplayedCount(Notices notice) {
        // 注意事项数量
        int noticeCount = notice.getNotice() == null ? 0 : notice.getNotice().size();

        // The null check comes first because unboxing a missing entry would throw.
        if (expandedStates.get(notice.getTitle()) != null) {
            boolean childExpanded = expandedStates.get(notice.getTitle());
            if (!childExpanded && noticeCount > 3) {
                // 收起
                return 4;
            } else if (childExpanded && noticeCount > 3) {
                return noticeCount + 1;
            }
        }

        return noticeCount;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For the toggle row, which lies past the end of the notice list, this returns null.
        return getChildText(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // 注意事项group
        Notices notice = notices.get(groupPosition);
        boolean hasToggle = false; // 是否显示展开/收起项
        if (expandedStates.get(notice.getTitle()) != null) {
            boolean isExpanded = expandedStates.get(notice.getTitle()); // 是否展开
            int noticeCount = notice.getNotice() == null ? 0 : notice.getNotice().size(); // 注意事项数量

            // Both branches set the flag, so any mapped title with more than three notices has a
            // toggle whatever its state.
            if (!isExpanded && noticeCount > 3) {
                hasToggle = true;
            } else if (isExpanded && noticeCount > 3) {
                hasToggle = true;
            } else {
                hasToggle = false;
            }
        }

        int displayedCount = getDisplayedCount(notice);

        // The toggle is always the last displayed row: with 5 collapsed notices displayedCount is
        // 4, so child 3 gets type 3.
        if (hasToggle && childPosition == displayedCount - 1) {
            return 3; // 显示"展开"和"收起"
        }

        // If the first group's title equals toggleLabel, the group at index 1 gets the
        // header-and-divider layout; otherwise the group at index 0 does.
        if ((toggleLabel.equals(getGroupTitle(0)) && groupPosition == 1)
                || (!toggleLabel.equals(getGroupTitle(0)) && groupPosition == 0)) {
            return 1; // 底部带"　|　"分割线
        }

        return 2;
    }

    @Override
    public int getChildTypeCount() {
        // Child types run from 1 to 3, so a count of 4 keeps each type below the count, as the
        // list's view recycler requires.
        return 4;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
            final boolean isLastChild, View convertView, ViewGroup parent) {

        View view = convertView;
        NoticeViewHolder holder = null;

        if (view == null) {
            holder = new NoticeViewHolder(this);
            // The type is fixed when the view is inflated; the list hands back a convertView only
            // for the same child type, so the stored type matches the row being bound.
            holder.type = getChildType(groupPosition, childPosition);
            switch (holder.type) {
                case 1:// 底部带“　|　”分割线
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.view_notice_child, null);
                    holder.textView = (TextView) view.findViewById(R.id.tv_notice_text);
                    holder.headerView = (TextView) view.findViewById(R.id.tv_notice_header);
                    holder.headerView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_notice,
                            0, 0, 0);
                    holder.dividerView = view.findViewById(R.id.v_notice_divider);
                    holder.footerDivider = view.findViewById(R.id.v_notice_footer);
                    holder.dividerView.setVisibility(View.VISIBLE);
                    holder.footerDivider.setVisibility(View.GONE);
                    break;
                // headerView stays null here, which is why only type 1 rows touch it.
                case 2:// 底部不带“　|　”分割线
                    inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.view_notice_child, null);
                    holder.textView = (TextView) view.findViewById(R.id.tv_notice_text);
                    holder.dividerView = view.findViewById(R.id.v_notice_divider);
                    holder.footerDivider = view.findViewById(R.id.v_notice_footer);
                    holder.dividerView.setVisibility(View.GONE);
                    break;
                case 3:// 展开/收起
                    inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.view_notice_child, null);
                    holder.textView = (TextView) view.findViewById(R.id.tv_notice_text);
                    holder.textView.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.dimen_4dp));
                    holder.textView.setTextColor(context.getResources().getColor(R.color.bluegrey));
                    LinearLayout parentLayout = (LinearLayout) holder.textView.getParent();
                    parentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    // The whole toggle row is the click target; onClick below handles it.
                    view.setOnClickListener(this);
                    holder.dividerView = view.findViewById(R.id.v_notice_divider);
                    holder.footerDivider = view.findViewById(R.id.v_notice_footer);
                    holder.dividerView.setVisibility(View.GONE);
                    holder.footerDivider.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
            view.setTag(holder);
        } else {
            holder = (NoticeViewHolder) view.getTag();
        }
        // Refreshed on every bind because a recycled view can move between groups, and onClick
        // uses it to find the group to flip.
        holder.position = groupPosition;

        String text = getChildText(groupPosition, childPosition);
        if (holder.type == 1) { // 底部带“　|　”分割线
            if (!StringUtils.isEmpty(text)) {
                // 第一行作为标题显示
                int index = text.indexOf("\n");
                // index > 0 needs a non-empty first line. Text that starts with a newline, or has
                // none, goes entirely into the body. "Tips\nBring water" puts "Tips" in the header
                // and "Bring water" in the body.
                if (index > 0) {
                    holder.headerView.setText(text.substring(0, index));
                    holder.headerView.setVisibility(View.VISIBLE);
                    holder.textView.setText(text.substring(index + 1, text.length()));
                } else {
                    holder.headerView.setVisibility(View.GONE);
                    holder.textView.setText(text);
                }
                // Adds 10 pixels between lines while keeping the normal line height multiplier.
                holder.textView.setLineSpacing(10.0f, 1.0f);
            } else {
                holder.headerView.setVisibility(View.GONE);
                holder.textView.setText(null);
            }

            // On the last child the inner divider is dropped, and the wider footer divider shows
            // unless this is also the last group.
            if (getChildrenCount(groupPosition) == childPosition + 1) {
                holder.dividerView.setVisibility(View.GONE);
                holder.footerDivider.setVisibility(groupPosition + 1 == getGroupCount() ? View.GONE
                        : View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.footerDivider.setVisibility(View.GONE);
            }
        } else if (holder.type == 3) {// 展开/收起
            // Type 3 only arises for titles present in the map, so this lookup returns a flag and
            // not null.
            if (expandedStates.get(getGroupTitle(groupPosition))) {
                holder.textView.setText(R.string.str_click_spread_up);
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context
                        .getResources().getDrawable(R.drawable.pack_up_arrow), null);
            } else {
                holder.textView.setText(R.string.str_click_spread_down);
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context
                        .getResources().getDrawable(R.drawable.spring_arrow), null);
            }
        } else {
            holder.textView.setText(text);
            holder.textView.setLineSpacing(10.0f, 1.0f);

            if (getChildrenCount(groupPosition) == childPosition + 1) {
                if (groupPosition + 1 == getGroupCount()) {
                    holder.footerDivider.setVisibility(View.GONE);
                } else {
                    holder.footerDivider.setVisibility(View.VISIBLE);
                }
            } else {
                holder.footerDivider.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 注意事项group
        return getDisplayedCount(notices.get(groupPosition));
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupTitle(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return notices == null ? 0 : notices.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // A group with no child rows gets type 1, a bare LinearLayout that shows no title.
        return getChildrenCount(groupPosition) == 0 ? 1 : 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        View view = convertView;
        NoticeViewHolder holder = null;
        if (view == null) {
            holder = new NoticeViewHolder(this);
            holder.type = getGroupType(groupPosition);

            switch (holder.type) {
                case 0: {// 注意事项标题group
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.view_notice_group, null);
                    holder.textView = (TextView) view.findViewById(R.id.tv_notice_text);
                    holder.textView.setTextColor(context.getResources()
                            .getColor(R.color.main_region));
                    break;
                }
                case 1:// 不包含子节点
                    view = new LinearLayout(context);
                    break;

                default:
                    view = new LinearLayout(context);
                    break;
            }
            // A clickable row consumes taps, so the list's own group click does not run on it.
            view.setClickable(true);
            view.setTag(holder);
        } else {
            holder = (NoticeViewHolder) view.getTag();
        }

        if (holder.type == 0) {// 注意事项标题group
            String title = getGroupTitle(groupPosition);
            if (title == null) {
                holder.textView.setText(null);
                holder.textView.setVisibility(View.GONE);
            } else {
                holder.textView.setText(title);
                holder.textView.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; the toggle row responds through its own click listener
        // instead.
        return false;
    }

    @Override
    public void onClick(View v) {

        NoticeViewHolder holder = (NoticeViewHolder) v.getTag();
        if (holder != null) {
            if (holder.type == 3) {// 展开/收起
                String group = getGroupTitle(holder.position);
                // The toggle row only exists for mapped titles, so the flag is present here.
                // Flipping it changes getDisplayedCount, and notifyDataSetChanged makes the list
                // ask again for counts and types.
                boolean isExpanded = expandedStates.get(group);
                expandedStates.put(group, !isExpanded);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取Title
     *
     * @param groupPosition group index
     */
    private String getGroupTitle(int groupPosition) {
        return notices.get(groupPosition).getTitle();
    }

    /**
     * 获取Text
     *
     * @param index 索引
     */
    private String getChildText(int groupPosition, int index) {
        // 注意事项group
        if (index >= notices.get(groupPosition).getNotice().size()) {
            // Positions past the notice list, such as the toggle row, yield null.
            return null;
        }
        return notices.get(groupPosition).getNotice().get(index);
    }
}
