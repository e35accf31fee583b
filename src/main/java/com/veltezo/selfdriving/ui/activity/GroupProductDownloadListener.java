package com.veltezo.selfdriving.ui.activity;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.AppUtils;

/**
 * Handles the download event for group product page
 * 
 * 
 */

final class GroupProductDownloadListener implements android.webkit.DownloadListener
{
    final GroupProductH5Activity activity;

    GroupProductDownloadListener(GroupProductH5Activity grouptourproductactivity)
    {
        activity = grouptourproductactivity;
    }

    @Override
    public final void onDownloadStart(String s, String s1, String s2, String s3, long l)
    {
        StringBuilder stringbuilder = new StringBuilder(s);
        if (activity.needWrapSSO && s != null && s.startsWith((new StringBuilder("http://")).append(AppSettings.getAppServerDynamic()).toString()))
        {
            stringbuilder.append((new StringBuilder("&uid=")).append(AppSettings.getAppKey()).toString());
        }
        AppUtils.openUrl(activity, stringbuilder.toString());
    }
}
