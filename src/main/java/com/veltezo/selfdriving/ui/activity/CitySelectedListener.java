/*
 * Records the chosen city's id and name on the activity whenever the city spinner selection
 * changes, reading the city from cityAdapter by position. The id is what AddressSaveClickListener
 * later sends. With no selection it takes the adapter's first city, so the adapter needs at least
 * one city at that point.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veltezo.selfdriving.model.entity.user.Cities;

/**
 * 选择城市回调
 *
 */
final class CitySelectedListener implements AdapterView.OnItemSelectedListener {

    final ModifyAddressActivity activity;

    private CitySelectedListener(ModifyAddressActivity activity) {
        this.activity = activity;
    }

    CitySelectedListener(ModifyAddressActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        Cities city = activity.cityAdapter.getCity(position);
        activity.currentCityId = city.getCityId();
        activity.currentCityName = city.getCityName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Cities city = activity.cityAdapter.getCity(0);
        activity.currentCityId = city.getCityId();
        activity.currentCityName = city.getCityName();
    }

}
