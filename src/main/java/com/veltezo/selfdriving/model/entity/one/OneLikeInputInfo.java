/*
 * Input for liking an entry: the entry date string, a user token, and an int action code whose
 * values are neither checked nor defined here.
 */
package com.veltezo.selfdriving.model.entity.one;

public class OneLikeInputInfo {
    private String oneDate; // one 日期
    private String token; // 用户标识
    private int action; // 点赞操作

    public int getAction() {
        return action;
    }

    public String getOneDate() {
        return oneDate;
    }

    public String getToken() {
        return token;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setOneDate(String oneDate) {
        this.oneDate = oneDate;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
