/*
 * Holds a user's updated profile data: a large avatar URL, an icon URL and a nickname, each a
 * string that stays null until set.
 */
package com.veltezo.groupchat.model;

public class UpdateUserResponse
{
    private String largeAvatarUrl;
    
    private String iconUrl;
    
    private String nickName;
    
    public String getIconUrl()
    {
        return iconUrl;
    }
    
    public String getLargeAvatarUrl()
    {
        return largeAvatarUrl;
    }
    
    public String getNickName()
    {
        return nickName;
    }
    
    public void setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
    }
    
    public void setLargeAvatarUrl(String largeAvatarUrl)
    {
        this.largeAvatarUrl = largeAvatarUrl;
    }
    
    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }
    
}
