/*
 * Request body for sending one chat message: session token, member identity, target group id,
 * content, message type and message key.
 */
package com.veltezo.groupchat.model;

/**
 * 发送消息接口的Request
 */
public class ChatSendMessaegRequest {

    /** 用户令牌 */
    private String sessionId;

    /** 会员identity */
    private String userIdentity;

    /** 组id */
    private long groupId;

    /** 消息内容 */
    private String content;

    /**
     * 消息类型
     */
    private int msgType;

    /** 消息Key */
    private String msgKey;

    public String getContent() {
	return content;
    }

    public long getGroupId() {
	return groupId;
    }

    /**
     * Returns null until setMsgKey is called; ChatMessage carries a key of the same name and type.
     */
    public String getMsgKey() {
	return msgKey;
    }

    /**
     * Returns the int set by setMsgType, or 0 if it was never set; this class defines no type
     * values.
     */
    public int getMsgType() {
	return msgType;
    }

    /**
     * The accessor pair is spelled SessionID while the field is sessionId.
     */
    public String getSessionID() {
	return sessionId;
    }

    public String getUserIdentity() {
	return userIdentity;
    }

    public void setContent(String content) {
	this.content = content;
    }

    public void setGroupId(long groupId) {
	this.groupId = groupId;
    }

    public void setMsgKey(String msgKey) {
	this.msgKey = msgKey;
    }

    public void setMsgType(int msgType) {
	this.msgType = msgType;
    }

    public void setSessionID(String sessionID) {
	sessionId = sessionID;
    }

    public void setUserIdentity(String userIdentity) {
	this.userIdentity = userIdentity;
    }

}
