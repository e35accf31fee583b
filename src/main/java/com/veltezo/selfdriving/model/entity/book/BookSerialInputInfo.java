/*
 * Input for fetching an order serial number. It pairs the member's session ID with a bookId
 * string.
 */
package com.veltezo.selfdriving.model.entity.book;

/**
 * 获取订单流水号输入参数
 */
public class BookSerialInputInfo {
    /*
    会员登录后，登录凭证，作为请求参数
     */
    private String sessionID;
    /**
     * Stored as given, with no format check.
     */
    private String bookId;

    public String getBookId() {
        return bookId;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
