/*
 * Carries four int codes as input for a click-tracking call, through plain getters and setters.
 * Every field starts at Java's default of 0, so a caller that skips a setter sends 0 for that
 * code, and 0 cannot be told apart from an unset value.
 */
package com.veltezo.selfdriving.model.entity.dot;

/**
 * 点击埋点入参
 *
 */
public class DotInputInfo{
    /**
     * 埋点类型
     */
    private int type;
    /**
     * 页面类型
     */
    private int pageType;

    /**
     * 提交类型
     */
    private int submitType;

    /**
     * 预定类型
     */
    private int bookType;

    public int getBookType() {
        return bookType;
    }

    public int getPageType() {
        return pageType;
    }

    public int getSubmitType() {
        return submitType;
    }

    public int getType() {
        return type;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
