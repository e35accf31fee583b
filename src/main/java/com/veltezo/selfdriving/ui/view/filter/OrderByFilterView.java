/*
 * A list panel for choosing a sort key. setupView sizes the content, attaches a TripTypeAdapter
 * and selects a default entry; setOptions or setOptionsFromResources later replace the entries.
 * Each option pairs a key code with a name, and the current choice is held in sortKeyCode and
 * displayText. The first entry is the default that restoreDefault selects. Tapping an entry stores
 * it and calls dismiss(), which hands control to the owning group's onFilterClear.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.adapter.TripTypeAdapter;

/**
 * Order List by
 */
public class OrderByFilterView extends FilterView implements AdapterView.OnItemClickListener {

    private ListView listView;

    private TripTypeAdapter adapter;

    /**
     * Returned by isRefreshable: while true, another panel with resetOthers returns this one to
     * its default.
     */
    private boolean instantApply = true;

    private int sortKeyCode;

    private String defaultLabel;

    private int defaultKey;

    public OrderByFilterView(Context context) {
        super(context);
    }

    public OrderByFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderByFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_filter_common_list;
    }

    public final void setContentWidth(int width) {
        // Widths of zero or less, and a content view without layout params, are ignored.
        if (contentView.getLayoutParams() != null && width > 0) {
            contentView.getLayoutParams().width = width;
        }
    }

    public final void setOptionsFromResources(int keysId, int namesId) {
        // Both arrays must be non-empty. Their first entries become the default, which
        // restoreDefault then selects.
        adapter.loadData(keysId, namesId);
        int[] keys = getResources().getIntArray(keysId);
        String[] names = getResources().getStringArray(namesId);
        defaultLabel = names[0];
        defaultKey = keys[0];
        restoreDefault();
        adapter.notifyDataSetChanged();
    }

    public final void setInstantApply(boolean instantApply) {
        this.instantApply = instantApply;
    }

    public final void setOptions(int[] keyCodes, String[] names, int position) {
        // position must be a valid index in both arrays. For example, keys {3, 6} with position 1
        // give sortKeyCode 6 and the second name as displayText, while key 3 stays the default.
        adapter.setData(keyCodes, names);
        defaultLabel = names[0];
        defaultKey = keyCodes[0];
        displayText = names[position];
        sortKeyCode = keyCodes[position];
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void setupView() {
        // Height is two thirds of AppSettings.getScreenHeight() and width is a third of
        // AppSettings.getScreenWidth(). For 1200 and 1080 that gives 800 by 360.
        float listHeightRatio = 0.6666667f;
        // list view height
        int listHeight = (int) (AppSettings.getScreenHeight() * listHeightRatio);
        int listWidth = AppSettings.getScreenWidth() / 3;
        if (contentView.getLayoutParams() != null) {
            contentView.getLayoutParams().height = listHeight;
            contentView.getLayoutParams().width = listWidth;
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(listWidth, listHeight);
            contentView.setLayoutParams(params);
        }
        listView = (ListView) contentView.findViewById(R.id.lv_common_filter);
        adapter = new TripTypeAdapter(getContext());
        adapter.loadDefaultData();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Until options are set, the default is the filter_order_by text with key 2.
        defaultLabel = getResources().getString(R.string.filter_order_by);
        defaultKey = 2;
        restoreDefault();
    }

    public final void selectDefaultOption() {
        // Selects the second entry, so the adapter needs at least two.
        adapter.setSelectedIndex(1);
        adapter.notifyDataSetChanged();
        displayText = adapter.getLabel(1);
        sortKeyCode = adapter.getType(1);
    }

    @Override
    public final boolean isRefreshable() {
        return instantApply;
    }

    @Override
    public final void restoreDefault() {
        // Does not notify the adapter; setOptionsFromResources and setupView's callers rely on
        // their own notify or on the adapter being fresh.
        displayText = defaultLabel;
        sortKeyCode = defaultKey;
        adapter.setSelectedIndex(0);
    }

    public final int getSortKeyCode() {
        return sortKeyCode;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The choice is stored before dismiss() because onFilterClear reads getDisplayText and
        // getSortKeyCode from this panel.
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
        displayText = adapter.getLabel(position);
        sortKeyCode = adapter.getType(position);
        dismiss();
    }

}
