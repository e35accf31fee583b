/*
 * Registers only the server-loaded tags with JPush, under the manager's lock. It passes no result
 * callback, so a failure from this call never schedules a retry.
 */
package com.veltezo.groupchat.service;

import cn.jpush.android.api.JPushInterface;

import com.veltezo.selfdriving.log.Logger;

import java.util.Set;

/**
 * 标记main tags
 */
public final class MainTagsRunnable implements Runnable {

    final PushTagManager tagManager;

    public MainTagsRunnable(PushTagManager tagManager) {
        this.tagManager = tagManager;
    }

    @Override
    public final void run() {
        synchronized (this.tagManager.lock) {
            Logger.debug(PushTagManager.TAG, "set main tags");
            Set<String> tagList = this.tagManager.getTagList();
            // A null or empty tag list skips the JPush call.
            if (tagList != null && tagList.size() > 0) {
                JPushInterface.setTags(this.tagManager.context, tagList, null);
            }
        }
    }
}
