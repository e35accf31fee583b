/*
 * Holds the share payload for an advert: a title, the text, a full image URL, a thumbnail URL and
 * the target URL, each a plain string with a getter and a setter. It implements Serializable, so
 * instances can go through Java serialization. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding or renaming fields changes it.
 */
package com.veltezo.selfdriving.model.entity.sso;

import java.io.Serializable;

public class AdvertiseShareResponseData implements Serializable {

    private String title;

    private String content;

    private String imageUrl;

    private String thumbUrl;

    private String url;

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
