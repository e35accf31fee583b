/*
 * Holds just a booking id and a session id as strings, the same pair that CommitOrderInputInfo
 * carries alongside its token and source URL.
 */
package com.veltezo.selfdriving.model.entity.nearby;

public class NearbyBasicInputInfo {

    private String bookId;

    private String sessionID;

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
