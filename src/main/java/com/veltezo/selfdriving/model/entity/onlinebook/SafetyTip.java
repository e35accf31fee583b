/*
 * Groups the safety texts of a one-stop booking response: two URL strings and a notice text, each
 * with a plain getter and setter. Because it implements Serializable, an
 * OnlineBookCheckOrderResponse that holds one in safetyTips can still be serialized.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import java.io.Serializable;

public class SafetyTip implements Serializable {
    private String safeNoticeUrl;
    private String civilizedLedgeUrl;
    private String notice;

    public String getCivilizedLedgeUrl() {
        return civilizedLedgeUrl;
    }

    public String getNotice() {
        return notice;
    }

    public String getSafeNoticeUrl() {
        return safeNoticeUrl;
    }

    public void setCivilizedLedgeUrl(String civilizedLedgeUrl) {
        this.civilizedLedgeUrl = civilizedLedgeUrl;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setSafeNoticeUrl(String safeNoticeUrl) {
        this.safeNoticeUrl = safeNoticeUrl;
    }
}
