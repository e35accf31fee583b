/*
 * Joins two inner adapters into a two-group expandable list. Group 0 holds the tag hints of a
 * ProductTagAdapter, and group 1 holds saved searches of a SearchHistoryAdapter followed by its
 * footer. Both inner adapters get this object as their listener, so tag taps and history taps come
 * back here and pass on to the SearchKeywordListener. Methods that change hints or history call
 * notifyDataSetChanged themselves. Child view types are offset so the list's recycler never mixes
 * rows from the two inner adapters.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.search.SearchHistoryInfo;

import java.util.List;

/**
 * 展开点击相关适配SearchExpandableAdapter...
 * 
 */
public final class SearchExpandableAdapter extends BaseExpandableListAdapter implements OnTagClickListener,
        SearchHistoryListener
{
    /**
     * getGroupCount always reports two groups, whatever the data.
     */
    private final int groupCount = 2;
    
    /**
     * Group 0, whose children getChildrenCount and getChildType take from hintAdapter.
     */
    private final int historyGroupType = 0;

    /**
     * Group 1, whose children getChildrenCount and getChildType take from historyAdapter.
     */
    private final int hintGroupType = 1;

    /**
     * Type 0 only makes an empty LinearLayout in getChildView.
     */
    private final int historyChildType = 0;

    /**
     * The child type returned for every group-0 row; getChildView sends it to hintAdapter.
     */
    private final int hintChildType = 1;

    private final int hintChildTypeOffset = 2;

    private Context context;

    private SearchKeywordListener listener;

    private SearchHistoryAdapter historyAdapter;

    private ProductTagAdapter hintAdapter;

    /**
     * When false, group 0 reports no children and its header is hidden.
     */
    private boolean showHints = true;

    /**
     * @param context
     *            上下文
     * @param listener
     *            搜索项的回调
     */
    public SearchExpandableAdapter(Context context, SearchKeywordListener listener)
    {
        this.context = context;
        // Creating SearchHistoryAdapter loads the saved history right away.
        this.historyAdapter = new SearchHistoryAdapter(this.context, this);
        this.hintAdapter = new ProductTagAdapter(this.context, this);
        this.listener = listener;
    }

    private String getGroupTitle(int groupPosition)
    {
        // Group 0 is titled with the hot-tag string and group 1 with the history string; any other
        // index has no title.
        if (groupPosition == 0)
        {
            return context.getResources().getString(R.string.search_hot_tag);
        }
        else if (groupPosition == 1)
        {
            return context.getResources().getString(R.string.search_history);
        }
        return null;
    }

    @Override
    public void onClear()
    {
        // Called by historyAdapter after its clear button empties the store, so the history group
        // redraws with just its footer.
        notifyDataSetChanged();
    }

    /**
     * 设置历史纪录的条数
     * 
     * @param max
     *            历史纪录的最大条数
     */
    public void setHistoryLimit(int max)
    {
        // Reloads the store with the new limit but does not notify; the caller must refresh if the
        // list is showing.
        historyAdapter.setMaxHistory(max);
    }

    /**
     * 添加搜索过的关键字
     * 
     * @param destId
     *            目的地id
     * @param type
     *            搜索词条
     */
    public void addHistory(int destId, String type)
    {
        // The int goes in as the destination id and the string as the keyword.
        // SearchHistoryAdapter stores it with recommend type 1 and sort id 0. Null or empty
        // strings are dropped.
        historyAdapter.addHistory(destId, type);
        notifyDataSetChanged();
    }

    public void addHistory(String keyword, int sortId, int destId, int recommendType)
    {
        historyAdapter.addHistory(keyword, sortId, destId, recommendType);
        notifyDataSetChanged();
    }

    public void setHints(List<String> hints)
    {
        hintAdapter.setItems(hints);
        notifyDataSetChanged();
    }

    /**
     * 重新加载历史搜索
     */
    public void clearHistory()
    {
        // Reloads the store up to the current limit without calling notifyDataSetChanged.
        historyAdapter.onClear();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition)
    {
        if (groupPosition == historyGroupType)
        {
            return this.hintChildType;
        }
        else if (groupPosition == hintGroupType)
        {
            // History types (1 for keyword rows, 2 for the footer) are shifted by the hint
            // adapter's type count, so they never clash with type 1. If that count is 1, keyword
            // rows become type 2 and the footer type 3.
            return historyAdapter.getItemViewType(childPosition) + hintAdapter.getViewTypeCount();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public int getChildTypeCount()
    {
        // Covers both inner adapters' types plus the extra type 0. With one hint type that makes 2
        // + 1 + 1 = 4 types, numbered 0 to 3.
        return historyAdapter.getViewTypeCount() + hintAdapter.getViewTypeCount() + 1;
    }

    @Override
    public View getChildView(int gp, int cp, boolean isLastChild, View holder, ViewGroup parent)
    {
        switch (this.getChildType(gp, cp))
        {
            case historyChildType:
                if (holder == null)
                {
                    // Only a row of type 0 reaches this case, and it is an empty placeholder
                    // layout.
                    holder = new LinearLayout(context);
                }
                break;
            case hintChildType:
                holder = hintAdapter.getView(cp, holder, parent);
                break;
            default:
                // Every type above 1 belongs to group 1, so the history adapter builds both
                // keyword and footer rows.
                holder = historyAdapter.getView(cp, holder, parent);
                break;
        }
        return holder;
    }

    @Override
    public int getChildrenCount(int groupPos)
    {
        if (groupPos == historyGroupType)
        {
            // When hints are enabled, group 0 has one child for each hint item.
            return showHints ? hintAdapter.getCount() : 0;
        }
        else if (groupPos == hintGroupType)
        {
            // Includes the footer row, so the history group always has at least one child.
            return historyAdapter.getCount();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return getGroupTitle(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return groupCount;
    }

    @Override
    public long getGroupId(int index)
    {
        return index;
    }

    @Override
    public View getGroupView(int gp, boolean expand, View holder, ViewGroup parent)
    {
        GroupViewHolder groupViewHolder;
        if (holder == null)
        {
            holder = LayoutInflater.from(context).inflate(R.layout.layout_search_history_group, null);
            groupViewHolder = new GroupViewHolder(this);
            groupViewHolder.icon = ((ImageView) holder.findViewById(R.id.group_icon));
            groupViewHolder.titleView = ((TextView) holder.findViewById(R.id.group_title));
            holder.setTag(groupViewHolder);
            // Making the header clickable consumes its taps before the expandable list sees them.
            holder.setClickable(true);
        }
        else
        {
            groupViewHolder = (GroupViewHolder) holder.getTag();
        }
        groupViewHolder.titleView.setText(this.getGroupTitle(gp));

        if (gp == historyGroupType)
        {
            // The group-0 header shows only when hints are enabled and at least one exists;
            // otherwise it is hidden, not removed.
            if (this.showHints && hintAdapter.getCount() > 0)
            {
                groupViewHolder.icon.setImageResource(R.drawable.host_tag_ic);
                holder.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.setVisibility(View.GONE);
            }
        }
        else if (gp == hintGroupType)
        {
            holder.setVisibility(View.VISIBLE);
            groupViewHolder.icon.setImageResource(R.drawable.history_ic);
        }
        else
        {
            holder.setVisibility(View.GONE);
            // Clears the icon for any unexpected group index.
            groupViewHolder.icon.setImageResource(0);
        }

        return holder;
    }

    @Override
    public boolean hasStableIds()
    {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Children are not selectable through the expandable list; taps reach their own click
        // listeners inside the inner adapters.
        return false;
    }

    @Override
    public void onTagClick(String keyword)
    {
        // A tag tap is dropped when no listener was given.
        if (listener != null)
        {
            listener.onKeywordSelected(keyword);
        }
    }

    @Override
    public void onHistoryItemSelected(SearchHistoryInfo history)
    {
        if (listener != null)
        {
            listener.onHistoryItemSelected(history);
        }
    }
}
