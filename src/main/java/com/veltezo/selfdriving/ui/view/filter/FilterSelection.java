/*
 * Holds the weekend list's current category and sort type, both starting at 1 until a row is
 * picked.
 */
package com.veltezo.selfdriving.ui.view.filter;

public final class FilterSelection {

    final WeekendListFilterGroupView owner;

    public int categoryType;

    public int sortType;

    public FilterSelection(WeekendListFilterGroupView owner) {
        this.owner = owner;
        categoryType = 1;
        sortType = 1;
    }

}
