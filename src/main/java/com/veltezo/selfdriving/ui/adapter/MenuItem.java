package com.veltezo.selfdriving.ui.adapter;

/**
 * Menu item.
 * 
 * 
 */
public final class MenuItem {

    /**
     * One menu entry. id is set separately from the item's place in the list.
     */
    public MenuItem(MenuAdapter adapter) {
        outerAdapter = adapter;
    }

    /**
     * Menu item ID.
     */
    public int id;

    /**
     * Menu icon resource ID.
     */
    public int iconRes;

    /**
     * Menu item title.
     */
    public String title;
    
    final MenuAdapter outerAdapter;
}
