/*
 * Manages the device's JPush tags through one shared instance. It fetches location-based tags from
 * the server via PushTagProcessor, stores them, and hands registration to runnables on new
 * threads. MainTagsRunnable sends the server tags alone, while AllTagsRunnable also adds chat tags
 * when includeGroupTags is set. TagResultCallback and RetryHandler re-run AllTagsRunnable after
 * network failures. The static retryCount and includeGroupTags are shared by these classes, and
 * lock guards reads of tagList.
 */
package com.veltezo.groupchat.service;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import cn.jpush.android.api.TagAliasCallback;

import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.jpush.PushTagInfo;
import com.veltezo.selfdriving.model.entity.jpush.PushTagInputInfo;
import com.veltezo.selfdriving.processor.PushTagListener;
import com.veltezo.selfdriving.processor.PushTagProcessor;
import com.veltezo.selfdriving.session.AppSettings;

import java.util.Set;

/**
 * Sets the JPush tags of the current user
 */
public class PushTagManager implements PushTagListener {

    static final String TAG = PushTagManager.class.getSimpleName();

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static PushTagManager instance = null;

    /**
     * Tags loaded from the server
     */
    private Set<String> tagList;

    Context context;
    final Object lock = new Object();

    /**
     * Number of retries since the last success or reload. TagResultCallback raises it up to 3 and
     * resets it on code 0, and reloadAllTags also resets it.
     */
    static int retryCount = 0;
    Handler retryHandler = new RetryHandler(this);
    final TagAliasCallback tagCallback = new TagResultCallback(this);
    /**
     * Set true by reloadAllTags and false by clearTags, and read by AllTagsRunnable to decide
     * whether to add chat tags.
     */
    static boolean includeGroupTags = false;

    private PushTagManager(Context context) {
        this.context = context;
    }

    /**
     * to make sure get a single instance of this Class
     */
    public static PushTagManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is stored; later calls return this instance whatever
            // context they pass.
            instance = new PushTagManager(context);
        }
        return instance;
    }

    /**
     * 1 设置通用标记tag
     */
    public final void setMainTags() {
        Thread setMainTagThread = new Thread(new MainTagsRunnable(this));
        setMainTagThread.start();
    }

    /**
     * 2 根据位置加载标记tag
     */
    public final void uploadLocationTags(double lat, double lng) {
        PushTagProcessor processor = new PushTagProcessor(context, this);
        PushTagInputInfo inputInfo = new PushTagInputInfo();
        inputInfo.setLat(lat);
        inputInfo.setLng(lng);
        inputInfo.setToken(AppSettings.getToken());
        inputInfo.setSystemVersion(String.valueOf(Build.VERSION.SDK_INT));
        // This manager is the processor's listener, so the result arrives through onPushTagLoaded
        // or onPushTagFailed.
        processor.loadPushTag(inputInfo);
    }

    @Override
    public final void onPushTagLoaded(PushTagInfo pushTagDataInfo) {
        if (pushTagDataInfo != null && pushTagDataInfo.getTagList() != null) {
            this.tagList = pushTagDataInfo.getTagList();
            // The new list is registered together with the chat tags when includeGroupTags is on.
            Thread setAllTagsThread = new Thread(new AllTagsRunnable(this));
            setAllTagsThread.start();
        } else {
            // A null result clears the stored tags, so later main-tag and all-tag runs send
            // nothing from the server.
            this.tagList = null;
            Logger.debug(TAG, "jpush onPushTagLoaded PushTagInfo data=null");
        }
    }

    /**
     * 重新加载标记
     */
    public final void reloadAllTags() {
        // Resetting the counter gives this reload a full three retries on 6002 failures.
        retryCount = 0;
        includeGroupTags = true;
        Thread setAllTagsThread = new Thread(new AllTagsRunnable(this));
        setAllTagsThread.start();
    }

    /**
     * clear tags
     */
    public final void clearTags() {
        // Re-registers only the server tags. Turning includeGroupTags off keeps later
        // AllTagsRunnable runs, such as pending retries, from adding chat tags back.
        setMainTags();
        includeGroupTags = false;
        ChatDatabaseHelper.clearOnlineStatusForUser(this.context, GroupChatSettings.getCurrentIdentity());
        GroupChatSettings.setCurrentMember((GroupMemberInfo) null);
    }

    public final Set<String> getTagList() {
        synchronized (lock) {
            // Returns the stored set itself rather than a copy, which is why AllTagsRunnable
            // copies it before adding chat tags.
            return this.tagList != null ? this.tagList : null;
        }
    }

    @Override
    public final void onPushTagFailed() {
        Logger.debug(TAG, "jpush onPushTagLoadFailed!");
    }
}
