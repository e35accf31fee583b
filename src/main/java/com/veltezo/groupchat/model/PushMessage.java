/*
 * Carries one pushed message: content, key, send time, type, sender id, nickname, group id,
 * message id, sender identity, avatar URL, travel status, user type and audio length. Its
 * accessors use short names such as getC and getMk instead of the field names. Anything that maps
 * data by bean property therefore sees those short names, not content or msgKey. Travel status is
 * held as a String here, while MessageInfo uses an int.
 */
package com.veltezo.groupchat.model;

/**
 * 用于极光推送消息实体
 * 
 */

public class PushMessage
{
    
    // 消息内容
    private String content;
    
    //消息唯一标识
    private String msgKey;
    
    // 消息发送时间（时间戳）
    private long sendTime;
    
    // 消息类型
    private int messageType;
    
    // 消息发送者用户ID
    private long userId;
    
    // 发送者用户昵称
    private String nickname;
    
    // 组织ID
    private long groupId;
    
    private long messageId;
    
    private String senderIdentity;
    
    // 小头像地址（发送者用户ID或游客ID）
    private String smallAvatarUrl;
    
    // 旅行状态
    private String travelStatus;

    // 用户类型
    private int userType;
    
    // 语音消息的长度
    private int audioLen;
    
    /** Get and Set 方法 **/
    
    public int getAl()
    {
        // getAl returns audioLen, which stays 0 unless setAl is called.
        return audioLen;
    }
    
    public String getC()
    {
        return content;
    }
    
    public String getMk()
    {
        return msgKey;
    }
    
    public int getMt()
    {
        return messageType;
    }
    
    public String getNn()
    {
        return nickname;
    }
    
    public long getSt()
    {
        return sendTime;
    }
    
    public long getUid()
    {
        return userId;
    }
    
    public int getUt()
    {
        return userType;
    }
    
    /**
     * getgId, getmId, getsId, getsUrl and gettS keep a lowercase letter right after get, so their
     * bean property names come out as gId, mId, sId, sUrl and tS.
     */
    public long getgId()
    {
        return groupId;
    }
    
    public long getmId()
    {
        return messageId;
    }
    
    public String getsId()
    {
        return senderIdentity;
    }
    
    public String getsUrl()
    {
        return smallAvatarUrl;
    }
    
    /**
     * Returns the travel status string unchanged; nothing here parses it into a number.
     */
    public String gettS()
    {
        return travelStatus;
    }
    
    public void setAl(int audioLen)
    {
        this.audioLen = audioLen;
    }
    
    public void setC(String content)
    {
        this.content = content;
    }
    
    public void setMk(String msgKey)
    {
        this.msgKey = msgKey;
    }
    
    public void setMt(int messageType)
    {
        this.messageType = messageType;
    }
    
    public void setNn(String nickname)
    {
        this.nickname = nickname;
    }
    
    public void setSt(long sendTime)
    {
        this.sendTime = sendTime;
    }
    
    public void setUid(long userId)
    {
        this.userId = userId;
    }
    
    public void setUt(int userType)
    {
        this.userType = userType;
    }
    
    public void setgId(long groupId)
    {
        this.groupId = groupId;
    }
    
    public void setmId(long messageId)
    {
        this.messageId = messageId;
    }
    
    public void setsId(String senderIdentity)
    {
        this.senderIdentity = senderIdentity;
    }
    
    public void setsUrl(String smallAvatarUrl)
    {
        this.smallAvatarUrl = smallAvatarUrl;
    }
    
    public void settS(String travelStatus)
    {
        this.travelStatus = travelStatus;
    }
    
}
