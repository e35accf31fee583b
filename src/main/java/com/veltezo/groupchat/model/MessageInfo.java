/*
 * One chat message as shown in history: its id and unique key, content, sender id, nickname,
 * avatar URL, identity and user type, the send timestamp, a type code, the sender's travel status
 * and an audio length. PushMessage carries the same data under short accessor names but keeps
 * travel status as a String instead of an int. Moving a pushed message into this type therefore
 * needs that field converted.
 */
package com.veltezo.groupchat.model;

public class MessageInfo
{
    
    /**
     * 消息ID
     */
    private long messageId;
    
    /**
     * 消息内容
     */
    private String content;
    
    /**
     * 发送者用户ID
     */
    private long userId;
    
    /**
     * 发送者昵称
     */
    private String nickname;
    
    /**
     * 消息发送时间（时间戳）
     */
    private long sendTime;
    
    /**
     * 消息类型
     */
    private int messageType;
    
    /**
     * 小头像地址（发送者用户ID或游客ID）
     */
    private String smallAvatarUrl;
    
    /**
     * 该条消息用户的旅游状态
     */
    private int travelStatus;
    
    /**
     * 消息消息唯一Key
     */
    private String msgKey;
    
    // 语音消息的长度
    private int audioLen;
    
    // 发送者的标识
    private String senderIdentity;
    
    // 此字段用于标识该消息由团管或用户发出
    private int userType;
    
    public int getAudioLen()
    {
        return audioLen;
    }
    
    public String getContent()
    {
        return content;
    }
    
    /**
     * messageId is a long here, while MediaUploadOutputInfo returns an int message id, so that
     * value widens when copied in.
     */
    public long getMessageId()
    {
        return messageId;
    }
    
    public int getMessageType()
    {
        return messageType;
    }
    
    public String getMsgKey()
    {
        return msgKey;
    }
    
    public String getNickname()
    {
        return nickname;
    }
    
    /**
     * sendTime is kept as a raw long and is not converted or formatted here.
     */
    public long getSendTime()
    {
        return sendTime;
    }
    
    public String getSenderIdentity()
    {
        return senderIdentity;
    }
    
    public String getSmallAvatarUrl()
    {
        return smallAvatarUrl;
    }
    
    /**
     * The accessor pair for travelStatus is named getTravel_status and setTravel_status, so under
     * JavaBean naming the property is travel_status, not travelStatus.
     */
    public int getTravel_status()
    {
        return travelStatus;
    }
    
    public long getUserId()
    {
        return userId;
    }
    
    /**
     * userType and senderIdentity are stored as given; nothing here checks them against each other
     * or against userId.
     */
    public int getUserType()
    {
        return userType;
    }
    
    public void setAudioLen(int audioLen)
    {
        this.audioLen = audioLen;
    }
    
    public void setContent(String content)
    {
        this.content = content;
    }
    
    public void setMessageId(long messageId)
    {
        this.messageId = messageId;
    }
    
    public void setMessageType(int messageType)
    {
        this.messageType = messageType;
    }
    
    public void setMsgKey(String msgKey)
    {
        this.msgKey = msgKey;
    }
    
    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }
    
    public void setSendTime(long sendTime)
    {
        this.sendTime = sendTime;
    }
    
    public void setSenderIdentity(String senderIdentity)
    {
        this.senderIdentity = senderIdentity;
    }
    
    public void setSmallAvatarUrl(String smallAvatarUrl)
    {
        this.smallAvatarUrl = smallAvatarUrl;
    }
    
    public void setTravel_status(int travel_status)
    {
        this.travelStatus = travel_status;
    }
    
    public void setUserId(long userId)
    {
        this.userId = userId;
    }
    
    public void setUserType(int userType)
    {
        this.userType = userType;
    }
    
}
