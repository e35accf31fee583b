/*
 * Combines a destination classification filter and a sort filter into one filter bar, and turns
 * their current state into a paged SearchInputInfo query. init builds the labels, and setupFilters
 * then binds the two filter views found in the screen layout. Only after that can setDestinations,
 * createSearchInfo, getDisplayText and onFilterClear run, since each of them uses those views. The
 * product type is set separately; it is copied into every query and, through updateVisibility,
 * decides which of four alternative labels is shown.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.destination.DestinationData;
import com.veltezo.selfdriving.model.entity.search.SearchInputInfo;
import com.veltezo.selfdriving.session.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class DestinationListFilterGroupView extends FilterGroupView<SearchInputInfo> {
    private DestinationTabFilterView tabFilterView;
    private OrderByFilterView orderByFilterView;
    private int productType = 0;

    private TextView classificationLabel;
    private TextView defaultLabel;
    private TextView sortLabel;

    private TextView typeFourLabel;
    private TextView typeNineLabel;
    private TextView typeThreeLabel;

    public DestinationListFilterGroupView(Context context) {
        super(context);
    }

    public DestinationListFilterGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DestinationListFilterGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // Of the six labels, only the classification and sort labels are handed to filters in
        // setupFilters. The default label and the three type-specific labels are switched by
        // updateVisibility, and only the default one starts visible.
        classificationLabel = createLabel();
        classificationLabel.setText(R.string.destination_list_filter_classification_label);
        typeFourLabel = createLabel();
        typeFourLabel.setText(R.string.destination_list_filter_type_four_label);
        typeFourLabel.setVisibility(View.GONE);

        defaultLabel = createLabel();
        defaultLabel.setText(R.string.destination_list_filter_label);

        sortLabel = createLabel();
        sortLabel.setText(R.string.destination_list_filter_sort_label);

        typeNineLabel = createLabel();
        typeNineLabel.setText(R.string.destination_list_filter_label);
        typeNineLabel.setVisibility(View.GONE);

        typeThreeLabel = createLabel();
        typeThreeLabel.setText(R.string.destination_list_filter_type_three_label);
        typeThreeLabel.setVisibility(View.GONE);


    }

    /**
     * Registers the classification (destination tree) and sort filters whose views the screen's
     * layout (parent) holds, as LastMinuteFilterViewGroup.setupFilters does for its filters.
     */
    public final void setupFilters(View parent) {
        // The views behind these ids must be a DestinationTabFilterView and an OrderByFilterView,
        // or the casts fail; the divider sits between the two filters.
        tabFilterView = (DestinationTabFilterView) addFilterView(parent, classificationLabel, R.id.v_destination_tree_filter);
        addView(createDivider());
        orderByFilterView = (OrderByFilterView) addFilterView(parent, sortLabel, R.id.v_order_by_filter);
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * The first destination is treated as the root, so its id and name become the initial
     * selection and the label text. For null or empty input the label is cleared, but the tab
     * filter ignores an empty list, so its earlier tree and selection stay in place.
     */
    public void setDestinations(List<DestinationData> destinations) {
        if (destinations != null && destinations.size() != 0 && destinations.size() > 0) {
            DestinationData rootDestination = destinations.get(0);
            tabFilterView.setDestinations(destinations);
            tabFilterView.setSelectedId(rootDestination.getClassificationId());
            tabFilterView.setSelectedName(rootDestination.getClassificationName());
            classificationLabel.setText(rootDestination.getClassificationName());
        } else {
            classificationLabel.setText(null);
            tabFilterView.setDestinations(new ArrayList<DestinationData>());
        }

    }

    /**
     * Each page holds 10 results and uses search type 2. The requested image width and height are
     * both half the screen width, for example 540 by 540 on a screen 1080 pixels wide.
     */
    public SearchInputInfo createSearchInfo(int page) {
        SearchInputInfo info = new SearchInputInfo();
        info.setProductType(productType);
        info.setDepartCity(AppSettings.getDefaultCityCode());
        info.setClassificationId(tabFilterView.getSelectedId());
        info.setLimit(10);
        info.setPage(page);
        info.setSortKey(orderByFilterView.getSortKeyCode());

        info.setSearchType(2);

        int unreadSize = (int) (AppSettings.getScreenWidth() / 2);
        info.setWidth(unreadSize);
        info.setHeight(unreadSize);

        return info;
    }

    public String getDisplayText() {
        return tabFilterView.getDisplayText();
    }

    @Override
    public void onFilterClear() {
        // with the default sort key (6), either clear the other filters or reset the sort filter
        if (selectedIndex == 0 && orderByFilterView.getSortKeyCode() == 6) {
            clearOtherFilters(selectedIndex);
        } else if (selectedIndex > 1 && orderByFilterView.getSortKeyCode() == 6) {
            orderByFilterView.selectDefaultOption();
            sortLabel.setText(orderByFilterView.getDisplayText());
            orderByFilterView.setInstantApply(false);
        } else if (selectedIndex == 2) {
            orderByFilterView.setInstantApply(false);
        }

        // Whichever branch ran, instant apply is turned back on once the base class has cleared
        // the filter, so the false setting above lasts only for this call.
        super.onFilterClear();
        orderByFilterView.setInstantApply(true);
    }

    /**
     * Shows exactly one of the four alternative labels: types 4, 9 and 3 each have their own, and
     * every other type uses the default. setProductType does not call this, so it must be called
     * after the type changes.
     */
    public void updateVisibility() {
        if (productType == 4) {
            defaultLabel.setVisibility(View.GONE);
            typeFourLabel.setVisibility(View.VISIBLE);
            typeNineLabel.setVisibility(View.GONE);
            typeThreeLabel.setVisibility(View.GONE);
        } else if (productType == 9) {
            defaultLabel.setVisibility(View.GONE);
            typeFourLabel.setVisibility(View.GONE);
            typeNineLabel.setVisibility(View.VISIBLE);
            typeThreeLabel.setVisibility(View.GONE);
        } else if (productType == 3) {
            defaultLabel.setVisibility(View.GONE);
            typeFourLabel.setVisibility(View.GONE);
            typeNineLabel.setVisibility(View.GONE);
            typeThreeLabel.setVisibility(View.VISIBLE);
        } else {
            defaultLabel.setVisibility(View.VISIBLE);
            typeFourLabel.setVisibility(View.GONE);
            typeNineLabel.setVisibility(View.GONE);
            typeThreeLabel.setVisibility(View.GONE);
        }

    }

}
