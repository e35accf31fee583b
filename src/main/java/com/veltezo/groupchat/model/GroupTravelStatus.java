/*
 * Pairs a group id with that group's travel status in a serializable holder; both are strings, and
 * UserIdentityResponse keeps a list of these.
 */
package com.veltezo.groupchat.model;

import java.io.Serializable;

public class GroupTravelStatus implements Serializable
{
    /**
     * 组织ID
     */
    private String groupId;
    
    /**
     * 组织的旅游状态
     */
    private String travelStatus;
    
    public String getGroupId()
    {
        return groupId;
    }
    
    public String getTravelStatus()
    {
        return travelStatus;
    }
    
    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }
    
    public void setTravelStatus(String travelStatus)
    {
        this.travelStatus = travelStatus;
    }
}
