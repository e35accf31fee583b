/*
 * Runs the group chat service's work steps on the looper passed in, dispatched by message code.
 * Each code calls one GroupChatService method, with any response object carried in msg.obj.
 * Listeners post save codes after network callbacks. The identity save then chains into a group
 * list request. A group list response can be turned into a list of group ids for loading settings.
 */
package com.veltezo.groupchat.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veltezo.groupchat.activity.QRCodeFirstJoinActivity;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.GroupMemberResponse;
import com.veltezo.groupchat.model.InterestGroupInfo;
import com.veltezo.groupchat.model.NormalGroupInfo;
import com.veltezo.groupchat.model.UserGroupInfoResponse;
import com.veltezo.groupchat.model.UserIdentityResponse;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the group chat service's work messages
 */
public final class ServiceHandler extends Handler {

    /**
     * Request user group list
     */
    public static final int WHAT_REQUEST_GROUP_LIST = 1;
    /**
     * Save user group list
     */
    public static final int WHAT_SAVE_GROUP_LIST = 2;
    /**
     * Init group chat
     */
    public static final int WHAT_INIT_CHAT = 3;
    /**
     * Save message
     */
    public static final int WHAT_SAVE_MESSAGE = 4;
    /**
     * Request user identity
     */
    public static final int WHAT_REQUEST_USER_IDENTITY = 5;
    /**
     * Save user identity
     */
    public static final int WHAT_SAVE_USER_IDENTITY = 6;
    /**
     * Request group member
     */
    public static final int WHAT_REQUEST_GROUP_MEMBER = 7;
    /**
     * Save group member
     */
    public static final int WHAT_SAVE_GROUP_MEMBER = 8;
    /**
     * Load group settings
     */
    public static final int WHAT_LOAD_GROUP_SETTINGS = 9;
    /**
     * Show bubble
     */
    public static final int WHAT_SHOW_BUBBLE = 10;
    /**
     * Update bubble
     */
    public static final int WHAT_UPDATE_BUBBLE = 11;
    /**
     * Reload tags
     */
    public static final int WHAT_RELOAD_ALL_TAGS = 12;

    final GroupChatService service;

    public ServiceHandler(GroupChatService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj must match the type each case casts it to, or a ClassCastException is thrown.
        switch (msg.what) {
            case WHAT_REQUEST_GROUP_LIST:
                this.service.requestGroupList();
                break;
            case WHAT_SAVE_GROUP_LIST:
                this.service.saveGroupList((UserGroupInfoResponse) msg.obj);
                break;
            case WHAT_INIT_CHAT:
                this.service.initGroupChat();
                break;
            case WHAT_SAVE_MESSAGE:
                this.service.saveMessage((ChatMessage) msg.obj);
                break;
            case WHAT_REQUEST_USER_IDENTITY:
                this.service.requestUserIdentity();
                break;
            case WHAT_SAVE_USER_IDENTITY:
                // Posted by UserIdentityListener after it has already set the current member.
                UserIdentityResponse userIdentityResponse = (UserIdentityResponse) msg.obj;
                Logger.info(GroupChatService.TAG, "group chat open status：" + userIdentityResponse.getOpen());
                // group chat is handled only when the open status is 1
                if (userIdentityResponse.getOpen() == 1) {
                    this.service.saveUserIdentity(userIdentityResponse);
                    this.service.saveUserTourStatus(userIdentityResponse.getTravelStatusArray());
                    // Both switches are stored as the strings "1" or "0" under the current
                    // identity.
                    ChatDatabaseHelper.updateGlobalSetting(this.service.getApplicationContext(),
                            GroupChatSettings.getCurrentIdentity(), "message_on",
                            userIdentityResponse.getReceiveGroupMessage() ? "1" : "0");
                    ChatDatabaseHelper.updateGlobalSetting(this.service.getApplicationContext(),
                            GroupChatSettings.getCurrentIdentity(), "message_prompt_on",
                            userIdentityResponse.getOpenNotice() ? "1" : "0");
                    // A new user is marked as in the background before the join screen opens,
                    // which also makes BubbleHandler skip showing or updating bubbles.
                    if (userIdentityResponse.getIsNewUser()) {
                        GroupChatSettings.setInBackground(true);
                        String groupName = userIdentityResponse.getGroupName();

                        Intent in = new Intent(this.service.getApplicationContext(),
                                QRCodeFirstJoinActivity.class);
                        in.putExtra("group_name", groupName);
                        in.putExtra("img_url", userIdentityResponse.getGroupImageUrl());
                        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                        // non-activity context such as a service.
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.service.startActivity(in);
                    }
                    // Runs for every user whose chat is open, new or not, after the identity and
                    // settings are stored.
                    this.service.requestGroupList();
                }
                break;
            case WHAT_REQUEST_GROUP_MEMBER:
                // msg.obj must be a boxed Long; a null value throws NullPointerException when
                // unboxed.
                long groupId = (Long) msg.obj;
                this.service.requestGroupMember(groupId);
                break;
            case WHAT_SAVE_GROUP_MEMBER:
                GroupMemberResponse memberResponse = (GroupMemberResponse) msg.obj;
                this.service.updateGroupMember(memberResponse);
                break;
            case WHAT_LOAD_GROUP_SETTINGS:
                UserGroupInfoResponse groupInfoResponse = (UserGroupInfoResponse) msg.obj;
                // Normal group ids come first, then interest group ids. A null response loads
                // settings for an empty list, but null inner lists would throw in the loops.
                List<Long> groupList = new ArrayList<Long>();
                if (groupInfoResponse != null) {
                    List<NormalGroupInfo> normalGroupList = groupInfoResponse.getNormalGroupList();
                    for (NormalGroupInfo group : normalGroupList) {
                        groupList.add(group.getGroupId());
                    }
                    List<InterestGroupInfo> interestGroupList = groupInfoResponse
                            .getInterestGroupList();
                    for (InterestGroupInfo group : interestGroupList) {
                        groupList.add(group.getGroupId());
                    }
                }
                this.service.loadSettings(groupList);
                break;
            case WHAT_RELOAD_ALL_TAGS:
                // The reload starts its own thread, so this handler returns without waiting for
                // JPush.
                PushTagManager.getInstance(this.service.getApplicationContext()).reloadAllTags();
                break;
            default:
                break;
        }
        // The base Handler.handleMessage does nothing, so this call has no effect on the cases
        // above.
        super.handleMessage(msg);
    }
}
