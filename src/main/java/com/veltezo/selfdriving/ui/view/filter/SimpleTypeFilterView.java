/*
 * Single-choice type list shown inside a FilterView. setupView builds an empty FilterTypeAdapter2
 * and ListView, setTypes fills it, and a tap stores the chosen FilterTypeInfo, shows its name as
 * the display text, highlights the row and dismisses the panel. Before any choice, selectedType is
 * the first adapter item or a placeholder with type -1. restoreDefault selects item 0 and
 * refreshes the list.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.promotion.FilterTypeInfo;
import com.veltezo.selfdriving.ui.adapter.FilterTypeAdapter2;

import java.util.ArrayList;
import java.util.List;

public class SimpleTypeFilterView extends FilterView implements
        AdapterView.OnItemClickListener {

    private FilterTypeAdapter2 adapter;

    private ListView listView;

    private FilterTypeInfo selectedType;

    public SimpleTypeFilterView(Context context) {
        super(context);
    }

    public SimpleTypeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTypeFilterView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With no adapter or no types, selectedType becomes a placeholder with type -1, named after
     * the default text.
     */
    private void resetToDefault() {
        displayText = getContext().getString(2131099691);
        if (adapter != null && adapter.getCount() > 0) {
            selectedType = adapter.getFilterType(0);
        } else {
            selectedType = new FilterTypeInfo();
            selectedType.setType(-1);
            selectedType.setTypeName(displayText);
        }
    }

    @Override
    protected final int getLayoutId() {
        return 2130903302;
    }

    /**
     * Changes the type on the current selectedType object in place; selectedType is null until
     * setupView has run.
     */
    public final void setType(int type) {
        selectedType.setType(type);
    }

    public final void setTypes(List<FilterTypeInfo> data) {
        // Needs setupView to have created the adapter first.
        adapter.setFilterTypes(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected final void setupView() {
        // On the first call adapter is still null, so selectedType starts as the -1 placeholder.
        resetToDefault();
        adapter = new FilterTypeAdapter2(getContext(),
                new ArrayList<FilterTypeInfo>());
        listView = (ListView) contentView.findViewById(R.id.lv_simple_type);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public final FilterTypeInfo getSelectedType() {
        return selectedType;
    }

    @Override
    public final boolean isRefreshable() {
        return true;
    }

    @Override
    public final void restoreDefault() {
        // Unlike resetToDefault, this takes its text from another string resource and always takes
        // adapter item 0. It then refreshes the list so the first row shows as selected.
        displayText = getResources().getString(2131099690);
        selectedType = adapter.getFilterType(0);
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetChanged();
        super.restoreDefault();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos,
            long itemId) {
        // Positions outside the adapter restore the default without dismissing the panel.
        if (pos < 0 || pos >= adapter.getCount()) {
            resetToDefault();
            return;
        }
        selectedType = adapter.getFilterType(pos);
        // over write default text
        displayText = selectedType.getTypeName();
        adapter.setSelectedPosition(pos);
        dismiss();
    }

}
