/*
 * Opens AdvertiseH5Activity from the order detail screen. It passes the URL fixed at construction
 * under the h5_url extra, so every click opens the same address.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

final class OpenH5Listener implements View.OnClickListener
{

    private OrderDetailActivity mActivity;

    private String mUrl;

    OpenH5Listener(OrderDetailActivity activity, String url)
    {
        this.mActivity = activity;
        this.mUrl = url;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(mActivity, AdvertiseH5Activity.class);
        intent.putExtra("h5_url", mUrl);
        mActivity.startActivity(intent);
    }

}
