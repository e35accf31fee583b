/*
 * Holds one home-page theme record as five independent values: an integer id plus name,
 * introduction, image URL and logo URL strings, each read and written only through its own getter
 * and setter.
 */
package com.veltezo.selfdriving.model.entity.homepageTheme;

public class HomePageTheme {
    /**
     * Defaults to 0 until setThemeId runs, so an unset id cannot be told apart from a stored 0.
     */
    private int themeId;

    private String name;

    private String introduction;

    private String imageUrl;

    private String logoUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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
