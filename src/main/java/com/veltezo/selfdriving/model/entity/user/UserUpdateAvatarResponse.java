/*
 * Response body from the avatar upload, returning the large and small avatar URLs as Strings, the
 * same two fields that UserProfile carries under the same names.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 上传头像接口响应体数据
 * 
 */

public class UserUpdateAvatarResponse {
    /**
     * 大头像
     */
    private String largeAvatarUrl;

    /**
     * 小头像
     */
    private String smallAvatarUrl;

    public String getLargeAvatarUrl() {
        return largeAvatarUrl;
    }

    public String getSmallAvatarUrl() {
        return smallAvatarUrl;
    }

    public void setLargeAvatarUrl(String largeAvatarUrl) {
        this.largeAvatarUrl = largeAvatarUrl;
    }

    public void setSmallAvatarUrl(String smallAvatarUrl) {
        this.smallAvatarUrl = smallAvatarUrl;
    }

}
