/*
 * Describes one spike-model card from HomeDataInfo's list: a URL, an integer title colour code, a
 * title, a subtitle and an image URL.
 */
package com.veltezo.selfdriving.model.entity.home;

public class SpikeModelInfo {
    private String spikeUrl;
    /**
     * setTitleColor stores any int. Values outside the listed codes, including the default 0 when
     * the field is never set, are passed on unchanged for the reader to handle.
     */
    private int titleColor;//背景色 1为seckill_bg_blue 2为seckill_bg_red 3为seckill_bg_cyan
    private String spikeTitle;
    private String spikeSubtitle;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSpikeSubtitle() {
        return spikeSubtitle;
    }

    public String getSpikeTitle() {
        return spikeTitle;
    }

    public String getSpikeUrl() {
        return spikeUrl;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSpikeSubtitle(String spikeSubtitle) {
        this.spikeSubtitle = spikeSubtitle;
    }

    public void setSpikeTitle(String spikeTitle) {
        this.spikeTitle = spikeTitle;
    }

    public void setSpikeUrl(String spikeUrl) {
        this.spikeUrl = spikeUrl;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
