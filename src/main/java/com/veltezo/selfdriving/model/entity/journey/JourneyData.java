/*
 * Carries three journey values, each set and read on its own: a multi-journey flag, share text and
 * an image URL.
 */
package com.veltezo.selfdriving.model.entity.journey;

public class JourneyData {
    /**
     * Starts false. Its accessors are named getIsMultiJourney and setIsMultiJourney rather than
     * using the isMultiJourney form.
     */
    private boolean isMultiJourney;

    private String shareContent;

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsMultiJourney() {
        return isMultiJourney;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsMultiJourney(boolean isMultiJourney) {
        this.isMultiJourney = isMultiJourney;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
