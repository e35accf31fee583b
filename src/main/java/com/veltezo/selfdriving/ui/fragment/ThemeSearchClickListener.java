/*
 * Opens GlobalSearchActivity from the theme list. The fragment's activity is used both to build
 * the intent and to start it.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.ui.activity.GlobalSearchActivity;

final class ThemeSearchClickListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    ThemeSearchClickListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 进入搜索框
        Intent intent = new Intent(fragment.getActivity(), GlobalSearchActivity.class);
        // getActivity() is called again here, so the fragment has to be attached when the tap
        // arrives.
        fragment.getActivity().startActivity(intent);
    }

}
