/*
 * Receives JPush's tag registration result for AllTagsRunnable and logs the tags. On code 6002
 * with an active network connection, it schedules up to three AllTagsRunnable retries, each 10
 * seconds after a failure, through RetryHandler. Success resets the shared retry count.
 */
package com.veltezo.groupchat.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jpush.android.api.TagAliasCallback;

import com.veltezo.selfdriving.log.Logger;

import java.util.Iterator;
import java.util.Set;

/**
 * Tag result callback
 */
final class TagResultCallback implements TagAliasCallback {

    final PushTagManager tagManager;

    TagResultCallback(PushTagManager tagManager) {
        this.tagManager = tagManager;
    }

    @Override
    public final void gotResult(int code, String alias, Set<String> tags) {
        // tags is iterated without a null check, so a null set would throw here.
        Iterator<String> iterator = tags.iterator();
        StringBuilder tagNames = new StringBuilder();
        while (iterator.hasNext()) {
            tagNames.append(iterator.next()).append(", ");
        }
        Logger.debug(PushTagManager.TAG, "set tags callback--> code:{}, alias:{}, tags:{}", code, alias, tagNames.toString());
        switch (code) {
            case 0:
                // Resetting on success lets a later failure again get up to three retries.
                PushTagManager.retryCount = 0;
                Logger.debug(PushTagManager.TAG, "jpush set tags success!");
                break;
            case 6002:
                Logger.debug(PushTagManager.TAG, "jpush set tags failed!");
                ConnectivityManager cm = (ConnectivityManager) tagManager.context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected =
                        activeNetwork != null && activeNetwork.isConnected();
                // With no active network, no retry is scheduled; tags are only set again on a
                // later reload or location tag load.
                if (isConnected) {
                    // Counts 0, 1 and 2 each schedule a retry; once the count reaches 3, further
                    // 6002 results stop retrying until a success or reloadAllTags resets it.
                    if (PushTagManager.retryCount < 3) {
                        PushTagManager.retryCount++;
                        // Message code 1 is the only one RetryHandler acts on, and the delay is
                        // 10000 ms.
                        tagManager.retryHandler.sendEmptyMessageDelayed(1, 10000);
                    }
                }
                break;
            default:
                // Other nonzero codes are logged but never retried.
                Logger.debug(PushTagManager.TAG, "jpush set tags failed!");
                break;
        }

    }
}
