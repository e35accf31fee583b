/*
 * Single-choice city list shown inside a FilterView. setupView builds an empty CityFilterAdapter
 * and ListView, setCities fills it, and a tap stores the chosen city, shows its name as the
 * display text, highlights the row and dismisses the panel. Until a city is chosen, selectedCity
 * is either the first adapter city or a placeholder built by resetToDefault. restoreDefault
 * returns to that default and highlights the first row.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.promotion.FilterCityInfo;
import com.veltezo.selfdriving.ui.adapter.CityFilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleDestinationFilterView extends FilterView implements AdapterView.OnItemClickListener {

    private CityFilterAdapter adapter;

    private ListView listView;

    private FilterCityInfo selectedCity;
    
    /**
     * Code given to the placeholder city when the adapter has no cities.
     */
    private final String defaultCode = "0";
    
    public SimpleDestinationFilterView(Context context) {
        super(context);
    }

    public SimpleDestinationFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDestinationFilterView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    

    @Override
    protected final int getLayoutId() {
        return 2130903301;
    }
    
    /**
     * Changes the code on the current selectedCity object in place; selectedCity is null until
     * setupView has run.
     */
    public final void setCityCode(String code) {
        selectedCity.setCode(code);
    }
    
    /**
     * Needs setupView to have created the adapter first.
     */
    public final void setCities(List<FilterCityInfo> cities) {
        adapter.setCities(cities);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the first adapter city when one exists, otherwise a placeholder named after the default
     * display text.
     */
    private void resetToDefault() {
        displayText = getContext().getString(2131099683);
        if (adapter != null && adapter.getCount() > 0) {
            selectedCity = adapter.getCityAt(0);
        } else {
            selectedCity = new FilterCityInfo();
            selectedCity.setCode(defaultCode);
            selectedCity.setName(displayText);
        }
    }
    @Override
    protected final void setupView() {
        // On the first call adapter is still null, so selectedCity starts as the placeholder.
        resetToDefault();
        adapter = new CityFilterAdapter(getContext(), new ArrayList<FilterCityInfo>());
        displayText = getContext().getString(2131099683);
        listView = (ListView) contentView.findViewById(R.id.lv_simple);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public final FilterCityInfo getSelectedCity() {
        return selectedCity;
    }
    
    @Override
    public final void restoreDefault() {
        resetToDefault();
        // Highlights the first row to match the city just chosen by resetToDefault.
        adapter.setSelectedIndex(0);
        super.restoreDefault();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long itemId) {
        // Positions outside the adapter reset the selection to the default without dismissing the
        // panel.
        if (pos < 0 || pos >= adapter.getCount()) {
            resetToDefault();
            return;
        }
        selectedCity = adapter.getCityAt(pos);
        // over write default text
        displayText = selectedCity.getName();
        adapter.setSelectedIndex(pos);
        // Called last, after selectedCity, displayText and the highlight are all updated.
        dismiss();
    }
    
}
