/*
 * Holds one ad's id, type, cancel flag, target URL and image URL as plain fields, with getters and
 * setters that do no checks.
 */
package com.veltezo.selfdriving.model;

public class Ad {
    private int adId;
    private int adType;
    /**
     * Kept as an int, not a boolean; no values are defined here, and it starts at 0.
     */
    private int canCancel;
    private String adUrl;
    private String imageUrl;

    public int getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public int getCanCancel() {
        return canCancel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setCanCancel(int canCancel) {
        this.canCancel = canCancel;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
