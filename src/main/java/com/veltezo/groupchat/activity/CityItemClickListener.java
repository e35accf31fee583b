/*
 * When a city is tapped, opens the next screen with the province id, the city id and a display
 * name, then finishes the city picker.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltezo.selfdriving.model.entity.user.Cities;

/**
 * 城市列表点击监听器
 */
final class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    CityItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.cities directly, so that list must be in the same order as
        // the rows shown.
        Cities city = (Cities) activity.cities.get(position);
        String cityId = city.getCityId();
        Intent intent = new Intent();
        // 来源为用户信息编辑时返回编辑页，否则进入扫码加群页
        if (activity.activityType == 1) {
            intent.setClass(activity, UserInfoEditActivity.class);
        } else {
            intent.setClass(activity, QRCodeFirstJoinActivity.class);
        }
        intent.putExtra("province_id", activity.provinceId);
        intent.putExtra("city_id", cityId);
        // The two parts are joined by two spaces; for example sendName "A" and city "B" give "A
        // B".
        intent.putExtra("send_name", activity.sendName + "  " + city.getCityName());
        activity.startActivity(intent);
        activity.finish();
    }
}
