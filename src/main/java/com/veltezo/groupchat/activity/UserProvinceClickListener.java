/*
 * Opens the province picker from the user info editor.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;
import android.view.View;

final class UserProvinceClickListener
    implements android.view.View.OnClickListener
{
    final UserInfoEditActivity activity;

    UserProvinceClickListener(UserInfoEditActivity userinfoeditactivity)
    {
        activity = userinfoeditactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, ProvinceActivity.class);
        // Type 1 marks this caller; OpenProvinceClickListener uses 0, and
        // ProvinceItemClickListener passes the value to CityActivity.
        intent.putExtra("activity_type", 1);
        activity.startActivity(intent);
    }
}
