/*
 * Puts a single sort dropdown in a title bar for the search screen and builds the SearchInputInfo
 * for each page. init() inflates the title layout. setupOrderByFilter() adds that layout to this
 * group, binds the OrderByFilterView to the title label's container, loads the trip sort options
 * and sizes the panel. setProductType swaps between the trip and single sort option sets, and
 * updateLabel copies the current choice and its icon to any label. buildSearchInput reads the
 * keyword, the product type and the chosen sort key, so setupOrderByFilter must run before it or
 * before setProductType.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.model.entity.search.SearchInputInfo;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * Filters for search screen.
 */
public class SearchFilterGroupView extends FilterGroupView<SearchInputInfo> {

    private OrderByFilterView orderByFilter;

    private TextView titleLabel;

    private View rootView;

    // product type whose sort options are the trip sort keys
    private int productType = 8;

    private String keyword;

    public SearchFilterGroupView(Context context) {
        super(context);
    }

    public SearchFilterGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFilterGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set up the default value of the dropdown menu in title bar.
     */
    private void setDefaultOption(int keyResourceId, int valueResourceId) {
        // Also resets the title text to the first name, because setOptionsFromResources changes
        // only the panel.
        orderByFilter.setOptionsFromResources(keyResourceId, valueResourceId);
        String[] options = getResources().getStringArray(valueResourceId);
        titleLabel.setText(options[0]);
    }

    @Override
    protected final void init() {
        super.init();
        // Runs from the FilterGroupView constructor before this class's field initializers, which
        // is why rootView and titleLabel have none. productType's initializer of 8 runs afterwards
        // and is unaffected.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_title_filter, null);
        rootView.setOnClickListener(new SearchFilterClickListener(this));
        rootView.findViewById(R.id.iv_visual_dummy).setVisibility(View.GONE);
        titleLabel = (TextView) rootView.findViewById(R.id.tv_filter_order_by);
        titleLabel.setText(R.string.filter_order_by);
    }

    public final void performLabelClick(int viewId) {
        // Only the right title id is handled. The click goes through container, whose listener
        // bindFilter set to the group's clickListener.
        if (viewId == R.id.filter_item_right_title) {
            View container = (View) titleLabel.getParent();
            container.setVisibility(View.VISIBLE);
            container.performClick();
        }
    }

    /**
     * Applies the same icon rule that onFilterClear applies at position 0; a null label is
     * ignored.
     */
    public final void updateLabel(TextView label) {
        if (label != null) {
            label.setText(orderByFilter.getDisplayText());
            int sortKey = orderByFilter.getSortKeyCode();
            // Some sort keys show an arrow icon next to the label
            if (sortKey == 4 || sortKey == 8) {
                label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838530, 0);
            } else if (sortKey == 5 || sortKey == 7) {
                label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838533, 0);
            } else {
                label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setLabelClickable(boolean clickable) {
        titleLabel.setClickable(clickable);
    }

    public final void setupOrderByFilter() {
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The panel lives inside rootView, not directly in this group.
        orderByFilter = (OrderByFilterView) rootView.findViewById(R.id.view_sort_filter);
        View container = (View) titleLabel.getParent();
        bindFilter(titleLabel, orderByFilter, container);
        // The trip options are loaded first because productType starts at 8.
        orderByFilter.setOptionsFromResources(R.array.search_trip_sort_keys,
                R.array.search_trip_sort_values);

        int marginLeft = getResources().getDimensionPixelOffset(R.dimen.padding_m);
        container = (View) titleLabel.getParent();
        if (container != null) {
            if (container.getLayoutParams() != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container
                        .getLayoutParams();
                // Margins are added to whatever the container already has, and the width below
                // subtracts these combined values.
                params.leftMargin += marginLeft;
                params.rightMargin += marginLeft;
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin += marginLeft;
                params.rightMargin += marginLeft;
                container.setLayoutParams(params);
            }
        }
        // Width is half of AppSettings.getScreenWidth(), minus both container margins and one more
        // padding_m. Example: 1080 with margins of 24 each and padding_m of 24 gives 540 - 24 - 24
        // - 24 = 468.
        int width = AppSettings.getScreenWidth()
                / 2
                - ((LinearLayout.LayoutParams) container.getLayoutParams()).leftMargin
                - ((LinearLayout.LayoutParams) container.getLayoutParams()).rightMargin
                - marginLeft;
        orderByFilter.setContentWidth(width);
    }

    /**
     * Set product type.
     */
    public final void setProductType(int productType) {
        // Options are reloaded only when the type crosses between 8 and another value. For
        // example, 8 to 3 loads the single sort set, 3 to 5 keeps it, and 5 to 8 loads the trip
        // set again.
        int oldType = this.productType;
        this.productType = productType;
        if (productType != oldType) {
            if (oldType != 8 && productType == 8) {
                setDefaultOption(R.array.search_trip_sort_keys, R.array.search_trip_sort_values);
            } else if (oldType == 8 && productType != 8) {
                setDefaultOption(R.array.search_single_sort_keys, R.array.search_single_sort_values);
            }
        }
    }

    /**
     * Build search query.
     */
    public final SearchInputInfo buildSearchInput(int pageNumber) {
        SearchInputInfo searchInput = new SearchInputInfo();
        String cityCode = AppSettings.getDefaultCityCode();
        searchInput.setDepartCity(StringUtils.isEmpty(cityCode) ? "2500" : cityCode);
        // keyword stays null until setKeyword is called.
        searchInput.setKeyword(keyword);
        searchInput.setPage(pageNumber);
        searchInput.setProductType(productType);
        searchInput.setSortKey(orderByFilter.getSortKeyCode());
        // Width and height both get half of AppSettings.getScreenWidth(), for example 540 for
        // 1080.
        int lower = AppSettings.getScreenWidth() / 2;
        searchInput.setWidth(lower);
        searchInput.setHeight(lower);
        return searchInput;
    }

}
