/*
 * Plain bean holding one title and content pair for a transfer entry; AdditionalResData keeps a
 * list of these in resAddtionalContent. Both strings are null until set.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

/**
 * 小交通接送信息
 */
public class AdditionalInfo {
    /**
     * 小交通title
     */
    private String additionalTitle;

    /**
     * 小交通content
     */
    private String additionalContent;

    public String getAdditionalContent() {
        return additionalContent;
    }

    public String getAdditionalTitle() {
        return additionalTitle;
    }

    public void setAdditionalContent(String additionalContent) {
        this.additionalContent = additionalContent;
    }

    public void setAdditionalTitle(String additionalTitle) {
        this.additionalTitle = additionalTitle;
    }
}
