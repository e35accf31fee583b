/*
 * Result returned after a QR code is scanned to join a group: the group's image URL and name and
 * whether the caller is a new user. isNewUser is reached through getIsNewUser and setIsNewUser,
 * which gives the bean property the name isNewUser; it starts false.
 */
package com.veltezo.groupchat.model;

/**
 * 扫码后返回的JSON对象
 * 
 */

public class JoinGroupInfoResponse
{
    private String imageUrl;
    
    private String groupName;
    
    private boolean isNewUser;
    
    public String getGroupName()
    {
        return groupName;
    }
    
    public String getImageUrl()
    {
        return imageUrl;
    }
    
    public boolean getIsNewUser()
    {
        return isNewUser;
    }
    
    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }
    
    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }
    
    public void setIsNewUser(boolean isNewUser)
    {
        this.isNewUser = isNewUser;
    }
    
}
