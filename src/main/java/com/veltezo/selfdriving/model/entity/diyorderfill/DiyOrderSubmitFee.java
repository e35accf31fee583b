/*
 * Serializable holder for a dialog title and message text; both strings stay null until set, and
 * the class only stores them.
 */
package com.veltezo.selfdriving.model.entity.diyorderfill;

import java.io.Serializable;

/**
 * 下单失败时的提交费用
 */
public class DiyOrderSubmitFee implements Serializable{
    /**
     * 弹出框标题
     */
    private String title;

    /**
     * 弹出框内容
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
