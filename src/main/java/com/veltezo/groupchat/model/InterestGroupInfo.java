/*
 * Describes one interest group as listed for a user: push tag, name, background image,
 * description, the last message and the unread count. It also holds member counts for the online,
 * on-tour, returned and planning stages and two per-user switches. UserGroupInfoResponse holds a
 * list of these next to its list of NormalGroupInfo. Unlike GroupSimpleInfo it does not implement
 * Serializable, so it cannot be handed to an Android Intent as a Serializable extra.
 */
package com.veltezo.groupchat.model;

public class InterestGroupInfo
{
    
    /**
     * 兴趣组织JPush标签
     */
    private String jpushTag;
    
    /**
     * 兴趣组织名
     */
    private String groupName;
    
    /**
     * 用户是否已关注
     */
    private boolean isCared;
    
    /**
     * 兴趣组织背景图
     */
    private String imageUrl;
    
    /**
     * 兴趣组织ID
     */
    private long groupId;
    
    /**
     * 该兴趣组织上线成员数
     */
    private int onlineMemberCount;
    
    /**
     * 兴趣组织描述
     */
    private String groupDescription;
    
    /**
     * 旅游中成员数
     */
    private int onTourMemberCount;
    
    /**
     * 返程成员数
     */
    private int beenTourMemberCount;
    
    /**
     * 规划中成员数
     */
    private int waitTourMemberCount;
    
    /**
     * 兴趣组织最后一条消息
     */
    private String lastMessageContent;
    
    /**
     * 未读消息数目
     */
    private int unreadCount;
    
    /**
     *是否开启通知
     */
    private boolean openNotice = true;

    public int getBeenTourMemberCount()
    {
        return beenTourMemberCount;
    }
    
    public String getGroupDescription()
    {
        return groupDescription;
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
    
    /**
     * getIsCared and setIsCared name the bean property isCared; the field starts false by Java
     * default.
     */
    public boolean getIsCared()
    {
        return isCared;
    }
    
    public String getJpushTag()
    {
        return jpushTag;
    }
    
    public String getLastMessageContent()
    {
        return lastMessageContent;
    }
    
    public int getOnTourMemberCount()
    {
        return onTourMemberCount;
    }
    
    public int getOnlineMemberCount()
    {
        return onlineMemberCount;
    }
    
    /**
     * openNotice starts true, so an instance built without a call to setOpenNotice reports
     * notifications as on, while the other booleans start false.
     */
    public boolean getOpenNotice()
    {
        return openNotice;
    }
    
    /**
     * unreadCount and the member counts are stored as given; nothing bounds them or checks them
     * against each other.
     */
    public int getUnreadCount()
    {
        return unreadCount;
    }
    
    public int getWaitTourMemberCount()
    {
        return waitTourMemberCount;
    }
    
    public void setBeenTourMemberCount(int beenTourMemberCount)
    {
        this.beenTourMemberCount = beenTourMemberCount;
    }
    
    public void setGroupDescription(String groupDescription)
    {
        this.groupDescription = groupDescription;
    }
    
    /**
     * The int parameter is widened to the long field on assignment, so an id stored through this
     * setter is always within int range even though getGroupId returns a long.
     */
    public void setGroupId(int groupId)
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
    
    public void setIsCared(boolean isCared)
    {
        this.isCared = isCared;
    }
    
    public void setJpushTag(String jpushTag)
    {
        this.jpushTag = jpushTag;
    }
    
    public void setLastMessageContent(String lastMessageContent)
    {
        this.lastMessageContent = lastMessageContent;
    }
    
    public void setOnTourMemberCount(int onTourMemberCount)
    {
        this.onTourMemberCount = onTourMemberCount;
    }
    
    public void setOnlineMemberCount(int onlineMemberCount)
    {
        this.onlineMemberCount = onlineMemberCount;
    }
    
    public void setOpenNotice(boolean openNotice)
    {
        this.openNotice = openNotice;
    }
    
    public void setUnreadCount(int unreadCount)
    {
        this.unreadCount = unreadCount;
    }
    
    public void setWaitTourMemberCount(int waitTourMemberCount)
    {
        this.waitTourMemberCount = waitTourMemberCount;
    }
    
}
