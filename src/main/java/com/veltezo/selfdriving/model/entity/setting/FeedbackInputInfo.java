/*
 * Carries a user's feedback text and contact details. The constructor sets both values and the
 * setters can replace either one later. Neither value is checked, so either may be null.
 */
package com.veltezo.selfdriving.model.entity.setting;

public class FeedbackInputInfo {
    String content;  // * 描述信息
    String contact;  // * 联系方式

    public FeedbackInputInfo(String content, String contact) {
        this.content = content;
        this.contact = contact;
    }

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
