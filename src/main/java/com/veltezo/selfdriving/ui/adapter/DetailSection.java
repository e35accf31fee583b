/*
 * Pairs a section title with its DetailItem rows for ConfirmOrderAdapter; the item list is stored
 * as given, so later changes to it show through.
 */
package com.veltezo.selfdriving.ui.adapter;

import java.util.List;

/**
 * A titled block of detail rows.
 */
public final class DetailSection {

    private final String title;

    private final List<DetailItem> items;

    public DetailSection(String title, List<DetailItem> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<DetailItem> getItems() {
        return items;
    }
}
