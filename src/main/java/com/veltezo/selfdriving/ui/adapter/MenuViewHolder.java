package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Menu view item view holder.
 *
 * 
 */
public final class MenuViewHolder {

    /**
     * Icon and title views of one menu row, stored as the row's tag for reuse.
     */
    public MenuViewHolder(MenuAdapter adapter) {
        outerAdapter = adapter;
    }

    /**
     * Menu icon image view.
     */
    ImageView iconView;
    
    /**
     * Menu item title text.
     */
    TextView titleView;
    
    final MenuAdapter outerAdapter;
}
