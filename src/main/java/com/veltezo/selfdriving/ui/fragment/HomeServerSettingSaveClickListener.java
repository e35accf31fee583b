/*
 * Applies the server choice from the settings panel. The checked radio button picks manual, online
 * or debug addresses, which are pushed into the four AppSettings server setters. The choice and
 * the dynamic address are then saved to preferences and shown in the panel. The held view is the
 * panel root, which is searched for the radio group, the address input and the result label.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 服务器设置：保存服务器地址 
 * 
 */
final class HomeServerSettingSaveClickListener implements View.OnClickListener {
    
    final HomePageFragmentUpdate fragment;
    
    final View view;
    
    HomeServerSettingSaveClickListener(HomePageFragmentUpdate fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        String serverAddress;
        RadioGroup serverSettingMethodGroup = (RadioGroup) view.findViewById(R.id.server_setting_method_group);
        int checkedId = serverSettingMethodGroup.getCheckedRadioButtonId();
        // Trace is reset on every save; only the debug branch turns it back on, from the
        // debug_trace resource.
        AppSettings.enableTrace = false;
        if (checkedId == R.id.setting_server_by_manual) { // 手动设置服务器
            serverAddress = ((EditText) view.findViewById(R.id.server_address_setting)).getText().toString();
            // An empty manual address returns before any setting or preference changes, so the
            // previous servers stay in place.
            if (StringUtils.isEmpty(serverAddress)) {
                Toast.makeText(fragment.getActivity(), "请输入服务器地址", Toast.LENGTH_LONG).show();
                return;
            }
            // Manual mode points all four servers at the same address; for example, entering host
            // A sets dynamic, static, secure and sso to A.
            AppSettings.setAppServerDynamic(serverAddress);
            AppSettings.setAppServerStatic(serverAddress);
            AppSettings.setAppServerSecure(serverAddress);
            AppSettings.setAppServerSso(serverAddress);
        } else if (checkedId == R.id.setting_server_for_online) { // 恢复线上地址
            serverAddress = fragment.getResources().getString(R.string.normal_app_server_dynamic);
            AppSettings.setAppServerDynamic(serverAddress);
            AppSettings.setAppServerStatic(fragment.getResources()
                    .getString(R.string.normal_app_server_static));
            AppSettings.setAppServerSecure(fragment.getResources()
                    .getString(R.string.normal_app_server_secure));
            AppSettings.setAppServerSso(fragment.getResources().getString(R.string.normal_app_server_sso));
        } else { // 设置开发环境
            // Any other checked id lands here, including -1 when no button is checked, so an empty
            // selection applies the debug servers.
            AppSettings.enableTrace = fragment.getResources().getBoolean(R.bool.debug_trace);
            serverAddress = fragment.getResources().getString(R.string.debug_app_server_dynamic);
            AppSettings.setAppServerDynamic(serverAddress);
            AppSettings.setAppServerStatic(fragment.getResources()
                    .getString(R.string.debug_app_server_static));
            AppSettings.setAppServerSecure(fragment.getResources()
                    .getString(R.string.debug_app_server_secure));
            AppSettings.setAppServerSso(fragment.getResources().getString(R.string.debug_app_server_sso));
        }

        // 将当前服务器地址保存到本地
        SharedPreferences settings = 
                fragment.getActivity().getSharedPreferences("user_app_server_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        // Only the checked id and the dynamic address are stored; commit() writes synchronously
        // before the toast and the label update.
        edit.putInt("app_server_setting_method", checkedId);
        edit.putString("user_app_server_dynamic_setting", serverAddress);
        edit.commit();
        // 提醒刷新界面
        Toast.makeText(fragment.getActivity(), "配置成功请重新刷新界面", Toast.LENGTH_LONG).show();
        
        // 将当前服务器地址显示到界面上
        String text = "当前服务器的的地址是：" + serverAddress;
        ((TextView) view.findViewById(R.id.server_address_area)).setText(text);
    }
}
