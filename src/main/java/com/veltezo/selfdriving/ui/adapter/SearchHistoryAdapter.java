/*
 * Shows saved search keywords from a SearchHistoryProvider as rows, followed by one footer row
 * that shows either an empty hint or a clear button. The provider is loaded at construction with
 * the current limit and reloaded when the limit changes or onClear runs. New entries go straight
 * into the provider. Taps on a keyword row or the clear button arrive at onClick, which reports
 * them to the SearchHistoryListener.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.history.SearchHistoryProvider;
import com.veltezo.selfdriving.model.entity.search.SearchHistoryInfo;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 搜索历史{@link BaseAdapter}；
 * 
 */
public final class SearchHistoryAdapter extends BaseAdapter implements View.OnClickListener
{
    /**
     * The limit used at construction; setMaxHistory can change it only after the first load.
     */
    private int maxHistory = 8;

    private Context context;

    private SearchHistoryProvider historyStore;

    private SearchHistoryListener listener;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     * @param listener
     *            搜索历史项的回调
     */
    public SearchHistoryAdapter(Context context, SearchHistoryListener listener)
    {
        this.context = context;
        this.historyStore = new SearchHistoryProvider(this.context);
        this.historyStore.load(maxHistory);
        this.listener = listener;
    }

    private SearchHistoryInfo getHistoryAt(int position)
    {
        // Out-of-range positions, including the footer, give null instead of throwing.
        return position < 0 || position >= historyStore.getSize() ? null : historyStore.getItem(position);
    }

    /**
     * 按最大个数重新加载搜索历史；
     */
    public void onClear()
    {
        // Reloads from the provider; nothing here notifies observers.
        this.historyStore.load(maxHistory);
    }

    /**
     * 设置搜索历史最大展示个数
     * 
     * @param maxHistory
     *            最大个数
     */
    public void setMaxHistory(int maxHistory)
    {
        this.maxHistory = maxHistory;
        this.historyStore.load(maxHistory);
    }

    /**
     * 添加搜索词条到历史；
     * 
     * @param type
     *            目的地ID
     * @param keyword
     *            搜索词条
     */
    public void addHistory(int type, String keyword)
    {
        if (!StringUtils.isNullOrEmpty(keyword))
        {
            // This overload fixes recommend type 1 and sort id 0 and passes the int as the
            // destination id, the fourth argument of the provider's add.
            historyStore.add(1, keyword, 0, type);
        }
    }

    /**
     * 添加搜索词条，搜索位置排序id，目的地ID到历史；
     * 
     * @param keyword
     *            搜索词条
     * @param sortId
     *            排序ID
     * @param destId
     *            目的地ID
     */
    public void addHistory(String keyword, int sortId, int destId, int recommendType)
    {
        if (!StringUtils.isNullOrEmpty(keyword))
        {
            historyStore.add(recommendType, keyword, sortId, destId);
        }
    }

    @Override
    public int getCount()
    {
        // History size plus one footer. With three entries, positions 0–2 are keywords and 3 is
        // the footer; with none, only the footer shows.
        return 1 + historyStore.getSize();
    }

    @Override
    public Object getItem(int position)
    {
        return getHistoryAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The footer is the position equal to the history size; every earlier position is a
        // keyword row.
        return position == historyStore.getSize() ? 2 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Keyword rows take clicks on the whole row, while the footer listens only on its
            // clear button.
            if (getItemViewType(position) == 1)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_gv_history, null);
                HistoryItemHolder holder = new HistoryItemHolder(this);

                holder.keywordView = (TextView) convertView.findViewById(R.id.tv_title);

                convertView.setTag(holder);
                convertView.setOnClickListener(this);
            }
            else
            {
                convertView = View.inflate(context, R.layout.layout_search_history_footer, null);
                HistoryFooterHolder histFooterHolder = (new HistoryFooterHolder(this));
                histFooterHolder.emptyView = ((TextView) convertView.findViewById(R.id.tv_empty_hint));
                histFooterHolder.clearButton = ((TextView) convertView.findViewById(R.id.tv_search_recommend_clear));
                histFooterHolder.clearButton.setOnClickListener(this);
                convertView.setTag(histFooterHolder);
            }
        }
        // Binding is chosen by the holder class in the tag, so a recycled view is bound by its own
        // kind.
        Object holder = convertView.getTag();
        String keyword = null;
        if (holder instanceof HistoryItemHolder)
        {
            HistoryItemHolder h = (HistoryItemHolder) holder;
            // The position is saved at bind time, so a later click looks up the entry this row
            // currently shows.
            h.position = position;
            // Item-type positions are always below the history size, so the entry exists here.
            keyword = historyStore.getItem(position).getKeyword();
            h.keywordView.setText(keyword);
        }
        else if (holder instanceof HistoryFooterHolder)
        {
            HistoryFooterHolder h = (HistoryFooterHolder) holder;
            // An empty history shows the hint and hides the clear button; otherwise the two are
            // swapped.
            if (historyStore.getSize() == 0)
            {
                h.emptyView.setVisibility(View.VISIBLE);
                h.clearButton.setVisibility(View.GONE);
            }
            else
            {
                h.emptyView.setVisibility(View.GONE);
                h.clearButton.setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_search_recommend_clear:
                // Clears the store before telling the listener, so a redraw triggered by onClear
                // already sees an empty history.
                historyStore.clear();
                if (listener != null)
                {
                    listener.onClear();
                }
                break;
            // This other handled id reads a HistoryItemHolder from the view's tag and reports the
            // entry at its saved position. A position out of range reports null.
            case 2131428771:
                if (listener != null && v.getTag() != null)
                {
                    HistoryItemHolder h = (HistoryItemHolder) v.getTag();
                    listener.onHistoryItemSelected(getHistoryAt(h.position));
                }
                break;
            default:
                break;
        }
    }
}
