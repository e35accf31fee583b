/*
 * When the province spinner changes, records the province id and name on the activity. If the
 * province has cities, it swaps them into the city adapter and moves the city spinner to the
 * previously chosen city, or to the first city if that one is absent. Example: with current city
 * B, new cities [A, B] select index 1, while new cities [C, D] select index 0 and currentCityId
 * becomes C's id.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veltezo.selfdriving.model.entity.user.AddressInfo;

/**
 * 省份选择监听
 *
 */
final class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

    final ModifyAddressActivity activity;

    private ProvinceSelectedListener(ModifyAddressActivity activity) {
        this.activity = activity;
    }

    ProvinceSelectedListener(ModifyAddressActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        AddressInfo province = activity.provinceAdapter.getProvince(position);
        activity.currentProvinceId = province.getProvinceId();
        activity.currentProvinceName = province.getProvinceName();
        if (province.getCities() != null) {
            activity.cityAdapter.setCities(province.getCities());
            int index = activity.cityAdapter.indexOfCityId(activity.currentCityId);
            activity.citySpinner.setSelection(index, true);
            // At the position it held, the spinner calls no listener, though the city there is new.
            activity.currentCityId = activity.cityAdapter.getCity(index).getCityId();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no selection the first province is used and its cities are loaded, but the city
        // spinner position and currentCityId are left unchanged.
        AddressInfo province = activity.provinceAdapter.getProvince(0);
        activity.currentProvinceId = province.getProvinceId();
        activity.currentProvinceName = province.getProvinceName();
        if (province.getCities() != null) {
            activity.cityAdapter.setCities(province.getCities());
        }
    }

}
