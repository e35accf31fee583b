/*
 * Reply to CheckNewUserRequest carrying the new-user and large-order flags plus an optional
 * message.
 */
package com.veltezo.selfdriving.model.entity.book;

public class CheckedNewUserResultData {
    /**
     * data.isNewUser true:新用户 false: 老用户
     */
    private boolean isNewUser;
    /**
     * data.isLargeOrder true:可走快捷支付
     */
    private boolean isLargeOrder;
    /**
     * data.msg 可能有对应错误提示信息，请勿提交订单
     */
    private String msg;

    /**
     * Both flags default to false, so an unpopulated reply reads as an existing user without the
     * large-order path.
     */
    public boolean getIsLargeOrder() {
        return isLargeOrder;
    }

    public boolean getIsNewUser() {
        return isNewUser;
    }

    public String getMsg() {
        return msg;
    }

    public void setIsLargeOrder(boolean isLargeOrder) {
        this.isLargeOrder = isLargeOrder;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
