/*
 * Handles a tap on one hot-sale item. It first records a tracking event whose label includes the
 * item's type. It then opens a web page for the item's list URL, or, when there is no list URL and
 * the type is 4, the last-minute screen for the default city code. The item and the adapter are
 * fixed at construction, and the adapter's context is used both for resource strings and for
 * starting activities.
 */
package com.veltezo.selfdriving.ui.mainpage.adapter;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.mainpage.PhoneSpecialSellOutputItem;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.AdvertiseH5Activity;
import com.veltezo.selfdriving.ui.activity.LastMinuteActivity;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * Click listener in phone special view.
 */
final class PhoneSpecialClickListener implements View.OnClickListener {

    private PhoneSpecialSellOutputItem item;

    final PhoneSpecialAdapter adapter;

    public PhoneSpecialClickListener(PhoneSpecialAdapter phoneSpecialAdapter,
                                     PhoneSpecialSellOutputItem specialSellOutputItem) {
        adapter = phoneSpecialAdapter;
        item = specialSellOutputItem;
    }

    @Override
    public final void onClick(View v) {
        // Tracking runs before the URL check, so clicks that end up opening nothing are still
        // recorded.
        ToastUtils.trackEvent(adapter.mContext,
                adapter.mContext.getResources().getString(R.string.module_main_page),
                adapter.mContext.getResources().getString(R.string.sub_module_hot_sale),
                adapter.mContext.getResources().getString(R.string.label_action_listener_hotsale, item.getType()));

        if (StringUtils.isEmpty(item.getListUrl())) { // Without a list url only type 4 opens a page.
            if (item.getType() == 4) {
                Intent intent = new Intent(adapter.mContext, LastMinuteActivity.class);
                intent.putExtra("city_code", AppSettings.getDefaultCityCode());
                adapter.mContext.startActivity(intent);
            }
            return;
        }

        // A non-empty list URL takes precedence over the type: the URL and the item title go to
        // the H5 screen under the keys h5_url and h5_title.
        Intent intent = new Intent();
        intent.setClass(adapter.mContext, AdvertiseH5Activity.class);
        intent.putExtra("h5_url", item.getListUrl());
        intent.putExtra("h5_title", item.getTitle());
        adapter.mContext.startActivity(intent);
    }
}
