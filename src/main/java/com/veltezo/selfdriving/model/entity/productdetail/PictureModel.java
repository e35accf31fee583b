/*
 * Serializable record of one picture: a description, a name, a title and a URL, all Strings.
 * Because it holds only strings, Java serialization of an instance needs no further serializable
 * types. Every field is null until its setter runs, and the getters return it unchanged.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import java.io.Serializable;

public class PictureModel implements Serializable{
    private String description;
    private String picName;
    private String picTitle;
    private String picUrl;

    public String getDescription() {
        return description;
    }

    public String getPicName() {
        return picName;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
