/*
 * Holds one entry in HomeRecommendData's theme list: an int theme id, a name and a logo URL, set
 * and read through plain accessors.
 */
package com.veltezo.selfdriving.model.entity.home;

public class HomeRecommendThemeData {
    private int themeId;        //活动ID
    private String name;
    private String logoUrl;     //活动图

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }
}
