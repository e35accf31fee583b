/*
 * Result of a share-bonus check: a flag saying whether a bonus share should be sent, plus the
 * small image, link, title and text to use for that share. The strings are only meaningful to
 * callers when the flag is set.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class CheckWeChatBonusData {

    /**
     * Defaults to false, so an instance whose flag was never set reports that nothing should be
     * sent.
     */
    private boolean shouldSend;
    private String smallImage;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean getShouldSend() {
        return shouldSend;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShouldSend(boolean shouldSend) {
        this.shouldSend = shouldSend;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }
}
