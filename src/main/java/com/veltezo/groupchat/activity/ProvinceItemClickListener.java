/*
 * Opens the city list for the tapped province and closes the province picker.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltezo.selfdriving.model.entity.user.AddressInfo;

import java.io.Serializable;

final class ProvinceItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final ProvinceActivity activity;

    ProvinceItemClickListener(ProvinceActivity provinceactivity)
    {
        activity = provinceactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The row position indexes the adapter's current address list.
        AddressInfo addressinfo = activity.cityAdapter.getAddressAt(i);
        Intent intent = new Intent(activity, CityActivity.class);
        intent.putExtra("province_id", addressinfo.getProvinceId());
        intent.putExtra("send_name", addressinfo.getProvinceName());
        // The city list is attached only when present, so CityActivity can receive no city_info
        // extra.
        if(addressinfo.getCities() != null)
            intent.putExtra("city_info", (Serializable)addressinfo.getCities());
        // Forwards the caller's type: 0 from the first-join screen or 1 from user editing.
        intent.putExtra("activity_type", activity.activityType);
        activity.startActivity(intent);
        activity.finish();
    }
}
