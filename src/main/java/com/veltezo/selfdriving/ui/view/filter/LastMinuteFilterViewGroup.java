/*
 * Builds a three-entry filter bar for last-minute lists: sort order, destination city and trip
 * type, separated by dividers. init() creates the labels, and setupFilters(parent) finds the three
 * panels in parent and registers them in that order. The setters then feed the panels their
 * options. buildQuery reads the current selection of all three panels into a LastMinuteQueryInfo,
 * so setupFilters must run before it or before any setter.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.model.entity.lastminute.LastMinuteQueryInfo;
import com.veltezo.selfdriving.model.entity.promotion.FilterCityInfo;
import com.veltezo.selfdriving.model.entity.promotion.FilterTypeInfo;
import com.veltezo.selfdriving.model.entity.promotion.SortKey;
import com.veltezo.selfdriving.R;

import java.util.List;

/**
 * Filters for last minute lists.
 */
public class LastMinuteFilterViewGroup extends FilterGroupView<LastMinuteQueryInfo> {

    private SimpleDestinationFilterView destinationFilter;

    private TextView destinationLabel;

    private SimpleTypeFilterView typeFilter;

    private TextView typeLabel;

    private TextView sortLabel;

    private OrderByFilterView orderByFilter;

    public LastMinuteFilterViewGroup(Context context) {
        super(context);
    }

    public LastMinuteFilterViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastMinuteFilterViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final LastMinuteQueryInfo buildQuery(int page) {
        LastMinuteQueryInfo queryInfo = new LastMinuteQueryInfo();
        queryInfo.setProductType(typeFilter.getSelectedType().getType());
        queryInfo.setStartCityCode(destinationFilter.getSelectedCity().getCode());
        queryInfo.setSortKeyCode(orderByFilter.getSortKeyCode());
        queryInfo.setPage(page);
        return queryInfo;
    }

    @Override
    protected final void init() {
        super.init();
        // Called from the FilterGroupView constructor. The label fields assigned here have no
        // initializers, so they keep these values.
        sortLabel = createLabel();
        sortLabel.setText(2131101874);
        destinationLabel = createLabel();
        destinationLabel.setText(R.string.filter_destination_city);
        typeLabel = createLabel();
        typeLabel.setText(R.string.filter_trip_type);
    }

    public final void setupFilters(View parent) {
        // Registered first so the sort panel sits at position 0, the only position where
        // FilterGroupView applies the sort arrow icon.
        orderByFilter = (OrderByFilterView) addFilterView(parent, sortLabel, R.id.view_sort_filter);
        addView(createDivider());
        destinationFilter = (SimpleDestinationFilterView) addFilterView(parent, destinationLabel, R.id.filter_destination);
        addView(createDivider());
        typeFilter = (SimpleTypeFilterView) addFilterView(parent, typeLabel, R.id.filter_trip_type);
        // Starts the sort panel with a single option, key 0, named by the same string as the sort
        // label.
        orderByFilter.setOptions(new int[] { 0 }, new
                String[] { getContext().getString(2131101874) }, 0);
    }

    public final void selectDestination(String cityCode, int productType) {
        destinationFilter.setCityCode(cityCode);
        typeFilter.setType(productType);
    }

    public final void setSortKeys(List<SortKey> keys) {
        // A null or empty list leaves the options unchanged. The selected index is the last key
        // whose getSelected() is true, or 0 if none is; for example, flags false, true, true give
        // 2. The first key becomes the default that restoreDefault returns to.
        if (keys != null && keys.size() > 0) {
            int[] keyCodes = new int[keys.size()];
            String[] sortNames = new String[keys.size()];
            int selected = 0;
            int i = 0;
            for (SortKey key : keys) {
                keyCodes[i] = key.getCode();
                sortNames[i] = key.getName();
                selected = key.getSelected() ? i : selected;
                i++;
            }
            orderByFilter.setOptions(keyCodes, sortNames, selected);
        }
    }

    public final void setCities(List<FilterCityInfo> cities) {
        destinationFilter.setCities(cities);
    }

    public final void setTypes(List<FilterTypeInfo> types) {
        typeFilter.setTypes(types);
    }

}
