/*
 * Builds the full JPush tag set and registers it with JPush on a worker thread. The set starts
 * from the manager's server-loaded tags. When group tags are switched on and notifications are
 * enabled, it also adds the chatting tags read from the chat database. All of this runs while
 * holding the manager's lock, so it cannot overlap with MainTagsRunnable.
 */
package com.veltezo.groupchat.service;

import cn.jpush.android.api.JPushInterface;

import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.log.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * 设置所有标记tags
 */
final class AllTagsRunnable implements Runnable {

    final PushTagManager tagManager;

    AllTagsRunnable(PushTagManager tagManager) {
        this.tagManager = tagManager;
    }

    @Override
    public final void run() {
        // getTagList also takes this lock, which is fine because Java monitors are reentrant on
        // the same thread.
        synchronized (this.tagManager.lock) {
            Logger.debug(PushTagManager.TAG, "set all tags");
            Set<String> tags = this.tagManager.getTagList();
            if (tags == null) {
                tags = new HashSet<String>();
            } else {
                // copy so that group tags are not added to the loaded tag list
                tags = new HashSet<String>(tags);
            }
            if (PushTagManager.includeGroupTags
                    && GroupChatSettings.isNotifyEnabled()) {
                Set<String> tagList = ChatDatabaseHelper.loadChattingTags(this.tagManager.context);
                if (tagList != null) {
                    tags.addAll(tagList);
                }
            }
            // An empty set skips the call entirely, so with no server tags and group tags off,
            // JPush is not touched and tagCallback never fires.
            if (tags.size() > 0) {
                // tagCallback receives the result, and a 6002 code from it is what schedules a
                // retry of this runnable.
                JPushInterface.setTags(this.tagManager.context, tags, this.tagManager.tagCallback);
            }
        }
    }
}
