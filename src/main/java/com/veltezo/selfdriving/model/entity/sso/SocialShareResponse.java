/*
 * Share content returned for a product: the share link, a large and a small image URL, and the
 * share text. It implements Serializable without a declared serialVersionUID, so the JVM derives
 * one from the fields. All four strings are null until their setters run.
 */
package com.veltezo.selfdriving.model.entity.sso;

import java.io.Serializable;

public class SocialShareResponse implements Serializable {

    //分享url
    private String url;
    //大图
    private String bigImageUrl;
    //小图
    private String smallImageUrl;
    //分享内容
    private String content;

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
