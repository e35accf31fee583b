/*
 * Forwards a tap on the bound view to the theme fragment's onThemeLoadInformation, with no checks
 * of its own.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.view.View;

final class ThemeLoadClickListener implements View.OnClickListener {
    private final ThemeListFragment fragment;

    ThemeLoadClickListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onThemeLoadInformation();
    }

}
