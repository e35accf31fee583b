/*
 * Serializable value object for one received chat message: ids for the message, sender and group,
 * sender display data, type, content, send time, a message key, a read flag, a duration, a local
 * file path, the sender's travel status and user type. Getters and setters pass values through
 * unchanged with no validation, so an instance holds whatever its producer assigned.
 */
package com.veltezo.groupchat.model;

import java.io.Serializable;

/**
 * 聊天记录的消息体，已经接收到的消息内容
 */
public class ChatMessage implements Serializable {
    /**
     * Defaults to 0 until setMessageId is called.
     */
    private long messageId;
    private long userId;
    private String senderIdentity;
    private String senderNickName;
    private String senderImage;
    private long groupId;
    /**
     * A plain int with no constants defined here; the send request carries the same value as
     * msgType.
     */
    private int messageType;
    private String content;
    private long sendTime;
    /**
     * Same name and String type as the msgKey of ChatSendMessaegRequest, so a sent request's key
     * can be copied across unchanged.
     */
    private String msgKey;
    /**
     * Defaults to false, so a new message counts as unread until setRead(true) is called.
     */
    private boolean read;
    /**
     * An int that stays 0 unless setDuration is called; its unit is not fixed by this class.
     */
    private int duration;
    /**
     * Stays null until setLocalPath is called, so callers must handle null before building a file
     * path from it.
     */
    private String localPath;
    /** 行程状态 */
    private String senderTourStatus;
    /** 用户类型 */
    private int userType;

    public String getContent() {
	return content;
    }

    public int getDuration() {
	return duration;
    }

    public long getGroupId() {
	return groupId;
    }

    public String getLocalPath() {
	return localPath;
    }

    public long getMessageId() {
	return messageId;
    }

    public int getMessageType() {
	return messageType;
    }

    public String getMsgKey() {
	return msgKey;
    }

    public long getSendTime() {
	return sendTime;
    }

    public String getSenderIdentity() {
	return senderIdentity;
    }

    public String getSenderImage() {
	return senderImage;
    }

    public String getSenderNickName() {
	return senderNickName;
    }

    public String getSenderTourStatus() {
	return senderTourStatus;
    }

    public long getUserId() {
	return userId;
    }

    public int getUserType() {
	return userType;
    }

    public boolean isRead() {
	return read;
    }

    public void setContent(String content) {
	this.content = content;
    }

    public void setDuration(int duration) {
	this.duration = duration;
    }

    public void setGroupId(long groupId) {
	this.groupId = groupId;
    }

    public void setLocalPath(String localPath) {
	this.localPath = localPath;
    }

    public void setMessageId(long messageId) {
	this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
	this.messageType = messageType;
    }

    public void setMsgKey(String msgKey) {
	this.msgKey = msgKey;
    }

    public void setRead(boolean read) {
	this.read = read;
    }

    public void setSendTime(long sendTime) {
	this.sendTime = sendTime;
    }

    public void setSenderIdentity(String senderIdentity) {
	this.senderIdentity = senderIdentity;
    }

    public void setSenderImage(String senderImage) {
	this.senderImage = senderImage;
    }

    public void setSenderNickName(String senderNickName) {
	this.senderNickName = senderNickName;
    }

    public void setSenderTourStatus(String senderTourStatus) {
	this.senderTourStatus = senderTourStatus;
    }

    public void setUserId(long userId) {
	this.userId = userId;
    }

    public void setUserType(int userType) {
	this.userType = userType;
    }

}
