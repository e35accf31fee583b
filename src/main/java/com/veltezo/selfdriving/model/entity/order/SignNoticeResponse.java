/*
 * Returns the link to a confirmation document as a single URL string, null until set.
 */
package com.veltezo.selfdriving.model.entity.order;

public class SignNoticeResponse {
    /**
     * 确认书链接
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
