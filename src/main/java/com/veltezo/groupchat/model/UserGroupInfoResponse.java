/*
 * Holds a user's groups split into a list of NormalGroupInfo and a list of InterestGroupInfo. Both
 * getters return the stored lists themselves rather than copies, and each list is null until its
 * setter runs.
 */
package com.veltezo.groupchat.model;

import java.util.List;

public class UserGroupInfoResponse
{
    private List<NormalGroupInfo> normalGroupList;
    
    private List<InterestGroupInfo> interestGroupList;

    public List<InterestGroupInfo> getInterestGroupList()
    {
        return interestGroupList;
    }

    public List<NormalGroupInfo> getNormalGroupList()
    {
        return normalGroupList;
    }

    public void setInterestGroupList(List<InterestGroupInfo> interestGroupList)
    {
        this.interestGroupList = interestGroupList;
    }

    public void setNormalGroupList(List<NormalGroupInfo> normalGroupList)
    {
        this.normalGroupList = normalGroupList;
    }
    
    
}
