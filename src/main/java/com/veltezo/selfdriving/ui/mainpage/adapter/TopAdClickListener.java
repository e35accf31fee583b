/*
 * Handles a tap on one top advertisement. After logging a tracking event with its position, it
 * sends the advertisement URL either to the group list screen or to a web page. URLs containing
 * the fixed http prefix are unwrapped first: the text after the last {} separator, and after /url/
 * when present, is URL-decoded twice before being checked. A group list link opens
 * SelfDriveListActivity with its classifyid. Any other link opens AdvertiseH5Activity with the
 * advertisement's original url and title.
 */
package com.veltezo.selfdriving.ui.mainpage.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.home.Advertise;
import com.veltezo.selfdriving.ui.activity.AdvertiseH5Activity;
import com.veltezo.selfdriving.ui.activity.SelfDriveListActivity;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Banner click listener.
 */
final class TopAdClickListener implements View.OnClickListener {
    private Advertise advertise;
    private int position;

    final TopAdBannerAdapter adapter;

    public TopAdClickListener(TopAdBannerAdapter topAdBannerAdapter,
                              Advertise advertise, int advertisePosition) {
        adapter = topAdBannerAdapter;
        this.advertise =advertise;
        position = advertisePosition;
    }

    /**
     * Returns true for any URL containing the group list scheme prefix, even when classifyid is
     * missing or not a number, in which case nothing opens. False tells the caller to fall back to
     * the web page.
     */
    private boolean handleGroupListUrl(String privateUrl) {
        try {
            if (!privateUrl.contains("travelapp://travel/grouplist?")) {
                return false;
            }

            Uri uri = Uri.parse(privateUrl);
            String categoryStr = uri.getQueryParameter("classifyid");
            if (!StringUtils.isEmpty(categoryStr)) {
                // For example, classifyid=12 opens the list with category 12, while classifyid=abc
                // throws NumberFormatException, which is caught below.
                int category = Integer.parseInt(categoryStr);
                jumpIntoGroupList(category);
            }
        } catch (NumberFormatException e) {
            // an invalid classify id still counts as handled
        }
        return true;
    }

    private void jumpIntoGroupList(int category) {
        Intent intent = new Intent();
        intent.setClass(adapter.mContext, SelfDriveListActivity.class);
        intent.putExtra("classify_id", category);
        adapter.mContext.startActivity(intent);
    }



    @Override
    public final void onClick(View view) {
        ToastUtils.trackEvent(adapter.mContext,
                adapter.mContext.getResources().getString(R.string.module_main_page),
                adapter.mContext.getResources().getString(R.string.sub_module_top_ad),
                adapter.mContext.getResources().getString(R.string.label_action_listener_top_ad, position));

        String url = advertise.getUrl();
        String title = advertise.getTitle();
        if (url.contains("http://dynamic.m.travelsite.example/sso/app/sid/")) {
            // Splits on the literal {} pair and keeps the last piece, e.g. a{}b{}c gives c;
            // without any {} the whole url is kept.
            String[] splits = url.split("\\{\\}");
            String privateUrl = splits[splits.length - 1];
            if (StringUtils.isEmpty(privateUrl)) {
                return;
            }
            // Keeps everything after the first /url/; without /url/ the whole piece is used.
            String encodeUrl = privateUrl.contains("/url/") ? privateUrl.substring(
                    privateUrl.indexOf("/url/") + "/url/".length()) : privateUrl;
            try {
                // Decoding twice turns %253A into %3A and then into a colon.
                String realUrl = URLDecoder.decode(
                        URLDecoder.decode(encodeUrl, "UTF-8"), "UTF-8");
                if (handleGroupListUrl(realUrl)) {
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                // Nothing opens if UTF-8 is reported as unsupported.
                return;
            }

        } else {
            if (handleGroupListUrl(url)) {
                return;
            }
        }
        // Reached for a group list check that returned false, in both branches; the H5 page gets
        // the original url, not the decoded one.
        Intent intent = new Intent();
        intent.setClass(adapter.mContext, AdvertiseH5Activity.class);
        intent.putExtra("h5_url", url);
        intent.putExtra("h5_title", title);
        adapter.mContext.startActivity(intent);
    }
}
