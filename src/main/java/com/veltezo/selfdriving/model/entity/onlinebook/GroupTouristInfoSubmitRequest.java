/*
 * Request carrying the travellers and contact person for an existing booking: the session, the
 * booking id, a list of Tourist entries, one GroupOnlineContactInfo and a list of special-group
 * age states. All three object fields are stored by reference and stay null until set. Nothing
 * here checks that the number of tourists matches the booked adult and child counts.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import com.veltezo.selfdriving.model.entity.book.Tourist;
import com.veltezo.selfdriving.model.entity.nearby.AgeCheckConditionState;

import java.util.List;

/**
 * 跟团游-输入联系人信息-提交数据
 */
public class GroupTouristInfoSubmitRequest {
    private String sessionID;
    private String bookId;
    private List<Tourist> touristInfo; // 多个游客信息列表
    private GroupOnlineContactInfo contactInfo; // 联系人信息
    /**
     * These special-group states sit beside the tourist list, with no link to particular entries
     * in it.
     */
    private List<AgeCheckConditionState> specialPeopleInfo; // 特殊人群信息

    public String getBookId() {
        return bookId;
    }

    public GroupOnlineContactInfo getContactInfo() {
        return contactInfo;
    }

    public String getSessionID() {
        return sessionID;
    }

    public List<AgeCheckConditionState> getSpecialPeopleInfo() {
        return specialPeopleInfo;
    }

    public List<Tourist> getTouristInfo() {
        return touristInfo;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setContactInfo(GroupOnlineContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setSpecialPeopleInfo(List<AgeCheckConditionState> specialPeopleInfo) {
        this.specialPeopleInfo = specialPeopleInfo;
    }

    public void setTouristInfo(List<Tourist> touristInfo) {
        this.touristInfo = touristInfo;
    }
}
