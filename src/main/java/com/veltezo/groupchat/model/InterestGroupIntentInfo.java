/*
 * Serializable snapshot of an interest group: id, name, description, a tour status held as a
 * string, and the online, planning, returned and on-tour counts. Its fields are public as well as
 * wrapped by getters and setters. Each accessor reads or writes the field directly, so direct
 * field access and the accessors always see the same values.
 */
package com.veltezo.groupchat.model;

import java.io.Serializable;

/**
 * 本地用于兴趣组织Intent传递
 */

public class InterestGroupIntentInfo implements Serializable
{
    /**
     * 组织ID
     */
    public long groupId;
    
    /**
     * 组织名
     */
    public String groupName;
    
    /**
     * 组织描述
     */
    public String groupDesc;
    
    /**
     * 组织状态
     */
    public String tourStatus;
    
    /**
     * 在线人数
     */
    public int onlineCount;
    
    /**
     * 规划中人数
     */
    public int planningCount;
    
    /**
     * 返程人数
     */
    public int backCount;
    
    /**
     * 旅途中人数
     */
    public int playingCount;

    
    /**
     * Accessors add no checks; a count is returned exactly as last written, whether it was written
     * directly or through a setter.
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
    
    /**
     * tourStatus is a String here while MessageInfo keeps a travel status as an int, so values
     * must be converted when copied between the two types.
     */
    public String getTourStatus()
    {
        return tourStatus;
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
    
    public void setTourStatus(String tourStatus)
    {
        this.tourStatus = tourStatus;
    }
    
}
