/*
 * Opens, switches and closes the filter panels of a FilterGroupView from tab clicks. Each tab's
 * tag is the Integer key of its FilterView in filterGroup.filterViews, and selectedIndex marks the
 * active key, with -1 meaning none.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.view.View;

final class FilterGroupClickListener implements View.OnClickListener {

    final FilterGroupView filterGroup;
    
    FilterGroupClickListener(FilterGroupView filterGroup) {
        this.filterGroup = filterGroup;
    }
    
    @Override
    public final void onClick(View view) {
        int filterType = (Integer) view.getTag();
        FilterView filterView = (FilterView) filterGroup.filterViews.get(filterType);
        // check first tab click
        if (filterGroup.selectedIndex == -1) {
            filterGroup.selectedIndex = filterType;
            filterGroup.onFilterOpen();
        }
        
        filterView.toggleVisibility();
        // check if switch to other filers
        if (filterGroup.selectedIndex != filterType) {
            FilterView lastView = (FilterView) filterGroup.filterViews.get(filterGroup.selectedIndex);
            lastView.toggleVisibility();
            filterGroup.selectedIndex = filterType;
        }
        // check filter close.
        if (filterView.getVisibility() == View.GONE) {
            filterGroup.onFilterUpdate();
        }
        filterGroup.refreshVisibility();
    }
}
