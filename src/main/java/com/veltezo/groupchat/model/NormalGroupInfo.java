/*
 * Describes one travel group in a user's list: id, push tag, name, avatar URL, join and creation
 * times, a close countdown, last message, unread count, QR code data and a notification switch.
 * UserGroupInfoResponse returns a list of these beside the interest groups. Like
 * InterestGroupInfo, it does not implement Serializable.
 */
package com.veltezo.groupchat.model;

public class NormalGroupInfo
{
    
    /**
     * 旅途组织ID
     */
    private long groupId;
    
    /**
     * 旅途组织JPush标签
     */
    private String jpushTag;
    
    /**
     * 组织名
     */
    private String groupName;
    
    /**
     * 组织头像URL
     */
    private String imageUrl;
    
    /**
     * 加入时间
     */
    private String joinTime;
    
    /**
     * 创建时间
     */
    private String createTime;
    
    /**
     * 距离关闭时间
     */
    private int closeDateLeft;
    
    /**
     * 最新消息
     */
    private String lastMessageContent;
    
    /**
     * 未读消息数量
     */
    private int unreadCount;
    
    /**
     * 二维码数据
     */
    private String qrCodeString = "";

    /**
     *是否开启通知
     */
    private boolean openNotice = true;
    
    /**
     * closeDateLeft is an int stored exactly as given; nothing here fixes its unit or clamps
     * negative values.
     */
    public int getCloseDateLeft()
    {
        return closeDateLeft;
    }
    
    /**
     * createTime and joinTime are plain strings, so comparing or sorting them depends on their
     * text format, which this class never parses.
     */
    public String getCreateTime()
    {
        return createTime;
    }
    
    public long getGroupId()
    {
        return groupId;
    }
    
    public String getGroupName()
    {
        return groupName;
    }
    
    public String getImageUrl()
    {
        return imageUrl;
    }
    
    public String getJoinTime()
    {
        return joinTime;
    }
    
    public String getJpushTag()
    {
        return jpushTag;
    }
    
    public String getLastMessageContent()
    {
        return lastMessageContent;
    }
    
    /**
     * openNotice starts true, so a freshly built instance reports notifications as on until
     * setOpenNotice(false) is called.
     */
    public boolean getOpenNotice()
    {
        return openNotice;
    }
    
    /**
     * qrCodeString is initialised to an empty string, so this getter returns non-null unless
     * setQrCodeString has been given null.
     */
    public String getQrCodeString()
    {
        return qrCodeString;
    }
    
    public int getUnreadCount()
    {
        return unreadCount;
    }
    
    public void setCloseDateLeft(int closeDateLeft)
    {
        this.closeDateLeft = closeDateLeft;
    }
    
    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }
    
    public void setGroupId(long groupId)
    {
        this.groupId = groupId;
    }
    
    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }
    
    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }
    
    public void setJoinTime(String joinTime)
    {
        this.joinTime = joinTime;
    }
    
    public void setJpushTag(String jpushTag)
    {
        this.jpushTag = jpushTag;
    }
    
    public void setLastMessageContent(String lastMessageContent)
    {
        this.lastMessageContent = lastMessageContent;
    }
    
    public void setOpenNotice(boolean openNotice)
    {
        this.openNotice = openNotice;
    }
    
    public void setQrCodeString(String qrCodeString)
    {
        this.qrCodeString = qrCodeString;
    }
    
    public void setUnreadCount(int unreadCount)
    {
        this.unreadCount = unreadCount;
    }
    
}
