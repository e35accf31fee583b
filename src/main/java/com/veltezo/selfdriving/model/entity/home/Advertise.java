/*
 * Holds one advertising entry as a mutable bean of text fields, an int type and a carousel flag.
 * The class annotation lets JSON input that has extra properties still bind to this type, so
 * incoming data may carry more fields than are declared here.
 */
package com.veltezo.selfdriving.model.entity.home;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * With Jackson 1.x, ignoreUnknown makes the mapper skip JSON properties that have no matching
 * setter instead of throwing during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Advertise {
    private int type;
    private String title;
    private String image;
    private String url;
    private String oneDesc;
    private String onePeriod;
    private String oneDate;
    private String oneMainTitle;
    private String oneSubTitle;
    private boolean isCarousel;//是否是轮播
    /**
     * originalPrice is kept as a String, so its formatting is whatever the sender supplies;
     * nothing here parses it as a number.
     */
    private String originalPrice;

    public String getImage() {
        return image;
    }

    /**
     * The getter is named getIsCarousel rather than isCarousel, so bean introspection exposes the
     * property as isCarousel; renaming either accessor changes the key that JSON binding uses.
     */
    public boolean getIsCarousel() {
        return isCarousel;
    }

    public String getOneDate() {
        return oneDate;
    }

    public String getOneDesc() {
        return oneDesc;
    }

    public String getOneMainTitle() {
        return oneMainTitle;
    }

    public String getOnePeriod() {
        return onePeriod;
    }

    public String getOneSubTitle() {
        return oneSubTitle;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsCarousel(boolean isCarousel) {
        this.isCarousel = isCarousel;
    }

    public void setOneDate(String oneDate) {
        this.oneDate = oneDate;
    }

    public void setOneDesc(String oneDesc) {
        this.oneDesc = oneDesc;
    }

    public void setOneMainTitle(String oneMainTitle) {
        this.oneMainTitle = oneMainTitle;
    }

    public void setOnePeriod(String onePeriod) {
        this.onePeriod = onePeriod;
    }

    public void setOneSubTitle(String oneSubTitle) {
        this.oneSubTitle = oneSubTitle;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
