/*
 * Describes one hot destination by category id, name, picture URL and POI id. The ids are plain
 * ints defaulting to 0, and the URL is an unchecked string.
 */
package com.veltezo.selfdriving.model.entity.destination;

/**
 * The data list of hot destination data for main page
 */
public class MainPageDesHotData {

    private int catId;

    private String destName;

    /**
     * Stored as text only; nothing here loads or validates the address.
     */
    private String destPicUrl;

    private int poiId;

    /**
     * Getters and setters
     */
    public int getCatId() {
        return catId;
    }

    public String getDestName() {
        return destName;
    }

    public String getDestPicUrl() {
        return destPicUrl;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setCatId(int catid) {
        this.catId = catid;
    }

    public void setDestName(String destname) {
        this.destName = destname;
    }

    public void setDestPicUrl(String destpicurl) {
        this.destPicUrl = destpicurl;
    }

    public void setPoiId(int poiid) {
        this.poiId = poiid;
    }

}
