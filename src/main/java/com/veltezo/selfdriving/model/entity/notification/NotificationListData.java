/*
 * Wraps a list of Notice entries. The setter keeps the caller's list reference, so later changes
 * to that list show through the getter.
 */
package com.veltezo.selfdriving.model.entity.notification;

import java.util.List;

public class NotificationListData {
    private List<Notice> noticeList; // 通知列表

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }
}
