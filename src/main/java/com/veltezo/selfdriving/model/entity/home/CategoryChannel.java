/*
 * Pairs an integer type with a URL string; HomeHotData keeps a list of these in its categorys
 * field.
 */
package com.veltezo.selfdriving.model.entity.home;

public class CategoryChannel {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
