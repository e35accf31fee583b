/*
 * Shows a sort panel with an order-by filter and, for product types 5 and 6, a second sub-sort
 * filter, and turns their state into a self-drive search request. createRootView inflates the
 * panel, either from init or lazily from updateFilter. attachOrderBy then adds the panel to this
 * group and creates sortView and subSortView; bindSortText, buildSearchInput and the sub-filter
 * paths dereference those views, so attachOrderBy must run first. filterInfos is the shared state:
 * updateFilter replaces it and carries the previous selection over by item id, restoreSelection
 * and clearOtherFilters rewrite selected positions, and buildSearchInput reads them.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.model.entity.search.SearchInputInfo;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchFilterInfo;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchFilterItem;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchInputInfo;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchKeyMap;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter group for search result.
 * 
 */
public class SelfDriveListFilterGroupView extends FilterGroupView<SearchInputInfo> {

    /**
     * Inflated panel holding both titles and both sort views; null until createRootView runs.
     */
    private View contentView;

    private OrderByFilterView sortView;

    /**
     * Stays null unless attachOrderBy got product type 5 or 6; updateFilter's type 5 and 6 branch
     * needs it set.
     */
    private OrderByFilterView subSortView;

    private TextView orderByText;
    
    private TextView subFilterText;

    /**
     * store all the filter info.
     */
    private List<SelfDriverSearchFilterInfo> filterInfos;

    public SelfDriveListFilterGroupView(Context context) {
        super(context);
    }

    public SelfDriveListFilterGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfDriveListFilterGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflated with a null parent, so nothing is attached yet; attachOrderBy adds it to this
     * group. Taps on the panel itself reach onFilterUpdate through SelfDriveClickListener.
     */
    private void createRootView() {
        contentView = LayoutInflater.from(getContext()).inflate(
                2130903437, null);
        contentView.setOnClickListener(new SelfDriveClickListener(this));
        subFilterText = (TextView)contentView.findViewById(R.id.tv_sub_filter_name);
        orderByText = (TextView) contentView.findViewById(R.id.tv_order_by);
        orderByText.setText(2131100030);
    }

    /**
     * to find out the filter item info according to the filter type.
     * 
     * @param filterType the filter type
     * @return the matching filter info, or {@code null}
     */
    private SelfDriverSearchFilterInfo findFilterInfo(int filterType) {
        if (null != filterInfos) {
            // Linear scan where the first info with a matching type wins, so later entries of the
            // same type are never returned.
            for (SelfDriverSearchFilterInfo info : filterInfos) {
                if (info.getFilterType() == filterType) {
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    protected final void init() {
        // Runs the base setup first, then builds the panel so contentView exists before
        // attachOrderBy is called.
        super.init();
        createRootView();
    }

    /**
     * Retrieve the dynamic filter item text from the sort view or the sub sort view.
     *
     * @param index
     *            0 from global sort view
     *            1 from sub sort view
     * @param textView
     *            to be value set
     */
    public final void bindSortText(int index, TextView textView) {
        String text = null;
        // Index 0 reads the order-by view, which attachOrderBy must have set, and also picks the
        // right-hand drawable from its sort key.
        if (index == 0) {
            text = sortView.getDisplayText();

            int sortTypeId = sortView.getSortKeyCode();
            // Sort keys 4 and 8 share one drawable and keys 5 and 7 share another; any other key,
            // such as 1, clears the compound drawables.
            if ((sortTypeId == 4 || (sortTypeId == 8))) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838530, 0);
            } else if (sortTypeId == 5
                    || (sortTypeId == 7)) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838533, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        } else if (index == 1) {
            // The sub sort view exists only for product types 5 and 6; otherwise text stays null.
            if (subSortView != null) {
                text = subSortView.getDisplayText();
            }
        }
        // Any index besides 0 or 1 leaves text null, so the view is blanked rather than left
        // unchanged.
        textView.setText(text);
    }

    /**
     * 
     * @param filterInfos
     *            the filter infos to store
     */
    public final void setFilterInfos(List<SelfDriverSearchFilterInfo> filterInfos) {
        this.filterInfos = filterInfos;
    }

    /**
     * to update the dynamic filter titles
     * 
     * @param filterInfos
     *            the new filter infos
     * @param filterType
     *            the filter type that will be updated
     */
    public final void updateFilter(List<SelfDriverSearchFilterInfo> filterInfos, int filterType) {
        // Builds the panel here if init has not done so yet.
        if (contentView == null) {
            createRootView();
        }

        // Reads the selection from the old list before it is replaced. It keeps the selected
        // item's id rather than its position, so the choice survives a reordered or resized list.
        SelfDriverSearchFilterInfo savedFilterInfo = findFilterInfo(filterType);
        int prevousSelection;
        if (savedFilterInfo != null) {
            prevousSelection = savedFilterInfo.getSelectedItem().getFilterItemId();
        } else {
            prevousSelection = -1;
        }

        this.filterInfos = filterInfos;

        switch (filterType) {
            case 6:
            case 5: {
                // Looked up again because filterInfos now points at the new list.
                savedFilterInfo = findFilterInfo(filterType);
                if ((savedFilterInfo != null) && (null != savedFilterInfo.getFilterItemList())
                    && savedFilterInfo.getFilterItemList().size() != 0) {
                    List<SelfDriverSearchFilterItem> filterItemList = savedFilterInfo.getFilterItemList();
                    int[] mFilterIds = new int[filterItemList.size()];
                    String[] mFilterNames = new String[filterItemList.size()];
                    for (int i = 0; i < filterItemList.size(); i++) {
                        SelfDriverSearchFilterItem filterItem = filterItemList.get(i);
                        mFilterIds[i] = filterItem.getFilterItemId();
                        mFilterNames[i] = filterItem.getItemName();
                    }
                    // Kept invisible here; onTabSelected makes it visible when the order tab is
                    // chosen.
                    subFilterText.setVisibility(View.INVISIBLE);

                    // Falls back to the first item when the old id is absent or there was no
                    // previous selection (-1). Example: previous id 42 with new ids [0, 17, 42]
                    // gives selected 2, while previous id 99 gives 0.
                    int selected = 0;

                    for (int i = 0; i < mFilterIds.length; i++) {
                        if (mFilterIds[i] == prevousSelection) {
                            selected = i;
                            break;
                        }
                    }
                    
                    // Writes the position back into the new info so buildSearchInput and the sub
                    // sort view agree.
                    savedFilterInfo.setSelectedItemPos(selected);
                    subSortView.setOptions(mFilterIds, mFilterNames, selected);
                    subFilterText.setText(subSortView.getDisplayText());
                    // Clickable only when there are items to choose from; attachOrderBy starts it
                    // as not clickable.
                    subFilterText.setClickable(true);
                } else {
                    // Set to GONE when there are no items, so the title takes no space.
                    subFilterText.setVisibility(View.GONE);
                    subFilterText.setClickable(false);
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * check if has filter items for the specified filter type.
     * 
     * @param filterType
     *            the filter type
     * @return {@code true} if filter items are not null and not empty.
     *         {@code false} otherwise.
     */
    public final boolean hasFilterItems(int filterType) {
        SelfDriverSearchFilterInfo savedFilterInfo = findFilterInfo(filterType);
        return ((savedFilterInfo != null) && (null != savedFilterInfo.getFilterItemList()) && (savedFilterInfo
                .getFilterItemList().size() != 0));
    }

    public final List<SelfDriverSearchFilterInfo> getFilterInfos() {
        return filterInfos;
    }

    public final void attachOrderBy(int productType) {
        // Adds the panel so it fills this group. A second call would add a view that already has a
        // parent, which throws, so call this once.
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        sortView = (OrderByFilterView) contentView.findViewById(R.id.v_filter_after);
        // The order-by title's parent row is the tap target for the main sort, while subFilterText
        // is its own tap target below.
        View title = (View)orderByText.getParent();
        bindFilter(orderByText, sortView, title);
        sortView.setOptionsFromResources(2131165204, 2131165202);

        // the sub filter depends on the product type.
        switch(productType) {
        case 6:
        {
            subFilterText.setText(2131099683);
            subSortView = (OrderByFilterView) contentView.findViewById(R.id.v_filter_before);
            bindFilter(subFilterText, subSortView, subFilterText);
            subSortView.markResetOthers();
            // Stays unclickable until updateFilter finds items for this type.
            subFilterText.setClickable(false);
        }
            break;
        case 5:
        {
            subFilterText.setText(2131101605);
            subSortView = (OrderByFilterView) contentView.findViewById(R.id.v_filter_before);
            bindFilter(subFilterText, subSortView, subFilterText);
            subSortView.markResetOthers();
            subFilterText.setClickable(false);
        }
            break;
        default:
            break;
        }

    }

    @Override
    protected final void clearOtherFilters(int mask) {
        // After the base clearing, every stored filter goes back to position 0, which
        // buildSearchInput treats as unfiltered.
        super.clearOtherFilters(mask);
        if (filterInfos != null) {
            for(SelfDriverSearchFilterInfo info: filterInfos) {
                info.setSelectedItemPos(0);
            }
        }
    }

    public final void onTabSelected(int viewId) {
        
        // The price tab shows the order-by row and hides the sub filter, and the order tab does
        // the reverse. performClick then fires whatever click listener is set on the view, as a
        // real tap would; other ids are ignored.
        if (viewId == R.id.tv_filter_price) {
            View title = (View)orderByText.getParent();
            title.setVisibility(View.VISIBLE);
            subFilterText.setVisibility(View.INVISIBLE);
            title.performClick();
        } else if (viewId == R.id.tv_filter_order) {
            View title = (View)orderByText.getParent();
            title.setVisibility(View.INVISIBLE);
            subFilterText.setVisibility(View.VISIBLE);
            subFilterText.performClick();
        }
    }

    /**
     * Build a search input info for the self drive search.
     * 
     * @param page
     *            the result list page to init
     * @return the search input info
     */
    public final SelfDriverSearchInputInfo buildSearchInput(int page) {
        // Requires attachOrderBy to have set sortView, whose key code becomes the sort key.
        SearchInputInfo searchInputInfo = new SearchInputInfo();
        searchInputInfo.setStartCity(AppSettings.getDefaultCityCode());
        searchInputInfo.setSortKey(sortView.getSortKeyCode());
        searchInputInfo.setPage(page);
        // Ten results per page; image width and height are both 75 dp passed through
        // AppUtils.dipToPx for the current screen.
        searchInputInfo.setLimit(10);
        int width = AppUtils.dipToPx(getContext(), 75.0F);
        int height = AppUtils.dipToPx(getContext(), 75.0F);
        searchInputInfo.setWidth(width);
        searchInputInfo.setHeight(height);
        SelfDriverSearchInputInfo selfDriverSearchInputInfo = new SelfDriverSearchInputInfo(searchInputInfo);
        selfDriverSearchInputInfo.setProductType(8);

        List<SelfDriverSearchKeyMap> whereAttrs = null;
        
        // With a null or empty list, setFilterInfo is never called; with a list whose entries are
        // all at position 0, an empty list is set.
        if (filterInfos != null && filterInfos.size() > 0) {
            whereAttrs = new ArrayList<SelfDriverSearchKeyMap>();
            for (SelfDriverSearchFilterInfo filterInfo : filterInfos) {
                // Example: infos [type 5 at position 0, type 6 at position 2 with item id 31]
                // yield one key map holding type 6 and id 31.
                if (filterInfo.getSelectedItemPos() != 0) {
                    // skip the top item
                    SelfDriverSearchKeyMap keyMap = new SelfDriverSearchKeyMap();
                    keyMap.setFilterType(filterInfo.getFilterType());
                    keyMap.setFilterItemId(filterInfo.getSelectedItem().getFilterItemId());
                    whereAttrs.add(keyMap);
                }
            }
            selfDriverSearchInputInfo.setFilterInfo(whereAttrs);
        }
        
        return selfDriverSearchInputInfo;
    }

    /**
     * Apply the sub sort selection to the filter info of the given type.
     *
     * @param productType
     *            the filter type to match
     */
    public final void restoreSelection(int productType) {
        // Returns without change when there is nothing to match or no sub sort view.
        if (filterInfos == null || filterInfos.size() == 0 || subSortView == null) {
            return;
        }
        // The sub sort key code is compared with item ids, because updateFilter filled the sub
        // sort options with filter item ids.
        int selectItemId = subSortView.getSortKeyCode();
        for (SelfDriverSearchFilterInfo info : filterInfos) {
            // Despite its name, the parameter is matched against each info's filter type. Only the
            // first info of that type is updated, and its position is left as is if no item has
            // the id.
            if (productType != info.getFilterType()) {
                continue;
            }
    
            List<SelfDriverSearchFilterItem> filterItem = info.getFilterItemList();
            for (int i = 0; i < filterItem.size(); i++) {
                if (selectItemId == filterItem.get(i).getFilterItemId()) {
                    info.setSelectedItemPos(i);
                    break;
                }
            }
 
            break;
        }

    }
}
