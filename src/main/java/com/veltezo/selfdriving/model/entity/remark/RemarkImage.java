/*
 * Holds the two URLs of one review image, a thumbnail and the full-size original, as plain strings
 * with no URL validation.
 */
package com.veltezo.selfdriving.model.entity.remark;

/**
 * 评论图片
 */
public class RemarkImage {

    //小图地址
    private String thumbUrl;

    //大图地址
    private String originalUrl;

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
