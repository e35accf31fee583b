/*
 * Holds one group's summary as a serializable value object: its id, name and description, counts
 * of online members and of members in each travel stage, and two per-user flags. The flags record
 * whether the group is followed and whether it matches the user's interests. Every field is
 * private and reached only through getter and setter pairs, so an instance is filled field by
 * field after construction and carries no logic or validation of its own.
 */
package com.veltezo.groupchat.model;

import java.io.Serializable;

public class GroupSimpleInfo implements Serializable
{
    
    /**
     * 组织ID
     */
    private long groupId;
    
    /**
     * 组织名
     */
    private String groupName;
    
    /**
     * 组织描述
     */
    private String groupDesc;
    
    /**
     * 在线人数
     */
    private int onlineCount;
    
    /**
     * 规划中人数
     */
    private int planningCount;
    
    /**
     * 返程人数
     */
    private int backCount;
    
    /**
     * 旅途中人数
     */
    private int playingCount;
    
    /**
     * 是否已关注该组织
     */
    private boolean isCared;
    
    /**
     * 该兴趣组织是否包含用户感兴趣目的地或旅游状态
     */
    private boolean isInterest;
    
    /**
     * The boolean flags use getIsX and setIsX pairs rather than isX accessors, so under JavaBean
     * naming the properties are called isCared and isInterest; both start false.
     */
    public boolean getIsCared()
    {
        return isCared;
    }
    
    public boolean getIsInterest()
    {
        return isInterest;
    }
    
    public void setIsCared(boolean isCared)
    {
        this.isCared = isCared;
    }
    
    public void setIsInterest(boolean isInterest)
    {
        this.isInterest = isInterest;
    }
    
    /**
     * Counts are plain ints with no checks, so a negative or inconsistent value is stored and
     * returned exactly as given.
     */
    public int getBackCount()
    {
        return backCount;
    }
    
    public String getGroupDesc()
    {
        return groupDesc;
    }
    
    public long getGroupId()
    {
        return groupId;
    }
    
    public String getGroupName()
    {
        return groupName;
    }
    
    public int getOnlineCount()
    {
        return onlineCount;
    }
    
    public int getPlanningCount()
    {
        return planningCount;
    }
    
    public int getPlayingCount()
    {
        return playingCount;
    }
    
    public void setBackCount(int backCount)
    {
        this.backCount = backCount;
    }
    
    public void setGroupDesc(String groupDesc)
    {
        this.groupDesc = groupDesc;
    }
    
    public void setGroupId(long groupId)
    {
        this.groupId = groupId;
    }
    
    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }
    
    public void setOnlineCount(int onlineCount)
    {
        this.onlineCount = onlineCount;
    }
    
    public void setPlanningCount(int planningCount)
    {
        this.planningCount = planningCount;
    }
    
    public void setPlayingCount(int playingCount)
    {
        this.playingCount = playingCount;
    }
    
}
