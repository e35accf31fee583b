/*
 * Closes the province picker when clicked.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class ProvinceCloseListener
    implements android.view.View.OnClickListener
{
    final ProvinceActivity activity;



    ProvinceCloseListener(ProvinceActivity provinceactivity)
    {
        activity = provinceactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
