/*
 * Opens the province picker from the first-join screen.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;
import android.view.View;

final class OpenProvinceClickListener implements android.view.View.OnClickListener
{
    final QRCodeFirstJoinActivity activity;

    OpenProvinceClickListener(QRCodeFirstJoinActivity qrcodefirstjoinactivity)
    {
        activity = qrcodefirstjoinactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, ProvinceActivity.class);
        // Type 0 marks this caller; UserProvinceClickListener sends 1, and
        // ProvinceItemClickListener forwards the value to CityActivity.
        intent.putExtra("activity_type", 0);
        activity.startActivity(intent);
    }
}
