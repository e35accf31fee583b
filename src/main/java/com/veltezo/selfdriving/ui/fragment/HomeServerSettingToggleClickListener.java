/*
 * Toggles the server settings panel inside the held view between visible and gone, relabelling the
 * clicked button to match.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.veltezo.selfdriving.R;

/**
 * 服务器设置：显示或者隐藏设置界面
 * 
 */
final class HomeServerSettingToggleClickListener implements View.OnClickListener {
    
    final HomePageFragmentUpdate fragment;
    
    final View view;
    
    HomeServerSettingToggleClickListener(HomePageFragmentUpdate fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        View serverSettingLayout = view.findViewById(R.id.server_setting_layout);
        // The clicked view is cast to Button, so this listener must only be attached to a Button.
        Button serverSettingBtn = (Button) v;
        // GONE and INVISIBLE both count as hidden here, so either state opens the panel on the
        // next click.
        if (serverSettingLayout.getVisibility() == View.VISIBLE) {
            serverSettingLayout.setVisibility(View.GONE);
            serverSettingBtn.setText("显示服务器设置");
            // The keyboard is hidden only on the hide path; showing the panel leaves the keyboard
            // state as it is.
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } else {
            serverSettingLayout.setVisibility(View.VISIBLE);
            serverSettingBtn.setText("隐藏服务器设置");
        }        
    }
    
}
