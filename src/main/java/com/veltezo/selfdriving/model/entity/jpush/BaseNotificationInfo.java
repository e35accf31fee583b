/*
 * Holds the values shared by notification payloads: an integer style, a title, a description and a
 * URL. The two style-specific classes extend it and each add a picture list.
 */
package com.veltezo.selfdriving.model.entity.jpush;

public class BaseNotificationInfo {
    /**
     * Plain int with no checks, so any value is accepted, including the default 0.
     */
    private int style;

    private String title;

    private String desc;

    private String url;

    public String getDesc() {
        return desc;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
