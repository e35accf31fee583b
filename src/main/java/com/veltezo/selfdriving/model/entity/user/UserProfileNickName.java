/*
 * Holds the new nickname for CheckAndSaveNickNameInputInfo, under the same field name used in
 * UserProfile.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 设置昵称请求体数据
 * 
 */

public class UserProfileNickName {
    /**
     * 昵称
     */
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
