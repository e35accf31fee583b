/*
 * Carries four string values for committing an order: a booking id, a session id, a token and a
 * source URL. Each stays null until set, and every setter stores its argument unchanged with no
 * validation here.
 */
package com.veltezo.selfdriving.model.entity.nearby;

public class CommitOrderInputInfo {

    private String bookId;

    private String sessionID;

    private String token;

    private String fromUrl;

    public String getBookId() {
        return bookId;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getToken() {
        return token;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
