/*
 * Process-wide static holder of the chat user's session state and notification switches. The
 * current member is loaded lazily from the chat database when it is missing or has no identity,
 * and both getCurrentIdentity and getCurrentUserType go through that reload. The app key is kept
 * in memory and in shared preferences, and getCachedKey refills the memory copy from preferences
 * when it is judged empty. The per-group mute and count maps are handed out as the live static
 * maps, so all callers share and change the same instances.
 */
package com.veltezo.groupchat.session;

import android.annotation.SuppressLint;

import com.veltezo.groupchat.config.ColorMatrices;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.selfdriving.VeltezoApplication;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天的配置参数
 */
@SuppressLint("UseSparseArrays")
public final class GroupChatSettings {
    /**
     * This is public and mutable, so any class can change it directly.
     */
    public static boolean enabled = true;
    
    private static boolean inBackground = false;
    /******************************* 参数 Start ********************************/
    /** 当前用户 */
    private static GroupMemberInfo currentMember = null;
    /**
     * user app key
     */
    private static String cachedKey = null;
    
    /******************************* 全局配置 Start ********************************/
    /** 是否接收信息的通知 */
    private static boolean notifyEnabled = false;
    /** 声音开关 */
    private static boolean soundEnabled = false;
    /** 震动开关 */
    private static boolean vibrateEnabled = false;
    /** 气泡开关 */
    private static boolean bubbleEnabled = false;
    /** 提醒开关 */
    private static boolean alertEnabled = false;
    /** 群屏蔽映射表  group id->boolean */
    @SuppressLint("UseSparseArrays")
    private static Map<Long, Boolean> groupMuteMap = new HashMap<Long, Boolean>();
    /** 群计数映射表  group id->int */
    private static Map<Long, Integer> groupCountMap = new HashMap<Long, Integer>();
    /**
     * Held only in memory, unlike the cached key, so it is lost when the process ends.
     */
    private static String pendingKey;
    /******************************* 全局配置 End ********************************/
    
    
    // -------- Methods Start --------
    /**
     * 设置当前用户
     */
    public static void setCurrentMember(GroupMemberInfo user) {
        GroupChatSettings.currentMember = user;
    }

    /**
     * 获取当前用户的 identity，缺失时从数据库加载
     */
    public static String getCurrentIdentity() {
    	// A member without an identity is treated as missing and reloaded; if the database also
    	// returns null, the method returns null.
    	if (currentMember == null || currentMember.getIdentity() == null) {
			currentMember = ChatDatabaseHelper
					.loadOnlineUserInfo(VeltezoApplication.getInstance());
		}
		return currentMember == null ? null : currentMember.getIdentity();
    }
    
    /**
     * 获取当前用户type
     */
    public static int getCurrentUserType() {
    	// The reload check looks at the identity, not the type, and a missing member gives type 0.
    	if (currentMember == null || currentMember.getIdentity() == null) {
			currentMember = ChatDatabaseHelper
					.loadOnlineUserInfo(VeltezoApplication.getInstance());
		}
		return currentMember == null ? 0 : currentMember.getUserType();
    }

    /**
     * 之前存储的 AppKey
     */
    public static String getStoredToken() {
        // Reads the key kept by AppSettings, which is separate from the cachedKey field here.
        return AppSettings.getAppKey();
    }

    /**
     * 设置消息通知的开关
     */
    public static void setNotifyEnabled(boolean enabled) {
        GroupChatSettings.notifyEnabled = enabled;
    }
    
    /**
     * 设置气泡开关
     */
    public static void setBubbleEnabled(boolean enabled) {
        GroupChatSettings.bubbleEnabled = enabled;
    }
    
    /**
     * 设置提醒开关
     */
    public static void setAlertEnabled(boolean enabled) {
    	GroupChatSettings.alertEnabled = enabled;
    }

    /**
     * 是否接受信息
     */
    public static boolean isNotifyEnabled() {
        return notifyEnabled;
    }
    
    /**
     * 提醒开关
     */
    public static boolean isAlertEnabled() {
        return alertEnabled;
    }
    
    /**
     * 气泡开关
     */
    public static boolean isBubbleEnabled() {
        return bubbleEnabled;
    }
    
    /**
     * 设置选项
     */
    public static void setAlertOption(boolean enabled, String field) {
    	// Unrecognised field names change nothing, and a null field throws NullPointerException;
    	// "bubble" writes the same flag as setBubbleEnabled.
    	if(field.equals("sound")){
    		GroupChatSettings.soundEnabled = enabled;
    	}else if(field.equals("vibrate")){
    		GroupChatSettings.vibrateEnabled = enabled;
    	}else if(field.equals("bubble")){
    		GroupChatSettings.bubbleEnabled = enabled;
    	}
    }

    /**
     * 设置app key，并保存到偏好设置
     */
    public static void setCachedKey(String key) {
        // The memory copy is set first and then written under the preference name and key
        // constants, so later getCachedKey calls return it without reading preferences.
        GroupChatSettings.cachedKey = key;
        PreferenceUtils.savePreference(ColorMatrices.PREFERENCE_NAME, ColorMatrices.PREFERENCE_KEY, key,
                VeltezoApplication.getInstance());
    }

    public static String getPendingKey() {
        return pendingKey;
    }

    public static void setPendingKey(String key) {
        GroupChatSettings.pendingKey = key;
    }

    /**
     * 获取当前APPkey（为空时从偏好设置读取）
     */
    public static String getCachedKey() {
        // StringUtils judges emptiness on a one-element array holding the cache; when it is judged
        // empty, the stored preference is read and cached.
        if (StringUtils.isEmpty(new String[]{cachedKey})) {
            cachedKey = PreferenceUtils.readPreference(ColorMatrices.PREFERENCE_NAME, ColorMatrices.PREFERENCE_KEY,
                    VeltezoApplication.getInstance());
        }

        return cachedKey;
    }

    public static boolean isInBackground() {
        return inBackground;
    }

    public static void setInBackground(boolean inBackground) {
        GroupChatSettings.inBackground = inBackground;
    }
    
    /**
     * Returns the static map itself, not a copy, so a change made by any caller is seen by all.
     */
    public static Map<Long, Boolean> getGroupMuteMap() {
    	return groupMuteMap;
    }

	/**
	 * Like the mute map, this is the live shared instance, keyed by group id.
	 */
	public static Map<Long, Integer> getGroupCountMap() {
		return groupCountMap;
	}
}
