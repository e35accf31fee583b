/*
 * Bundles a spike-model section (title, subtitle, URL and a list of SpikeModelInfo cards) with one
 * FreePurchaseInfo section, forming a nested bean whose object and list fields stay null until
 * their setters run.
 */
package com.veltezo.selfdriving.model.entity.home;

import java.util.List;

public class HomeDataInfo {
    private String spikeModelSubtitle;
    private String spikeModelUrl;
    private String spikeModelTitle;
    /**
     * Both the list and the freePurchase object are stored by reference, so the code that builds
     * this bean shares them with it; no copy is made.
     */
    private List<SpikeModelInfo> spikeModelList;
    private FreePurchaseInfo freePurchase;

    public FreePurchaseInfo getFreePurchase() {
        return freePurchase;
    }

    public List<SpikeModelInfo> getSpikeModelList() {
        return spikeModelList;
    }

    public String getSpikeModelSubtitle() {
        return spikeModelSubtitle;
    }

    public String getSpikeModelTitle() {
        return spikeModelTitle;
    }

    public String getSpikeModelUrl() {
        return spikeModelUrl;
    }

    public void setFreePurchase(FreePurchaseInfo freePurchase) {
        this.freePurchase = freePurchase;
    }

    public void setSpikeModelList(List<SpikeModelInfo> spikeModelList) {
        this.spikeModelList = spikeModelList;
    }

    public void setSpikeModelSubtitle(String spikeModelSubtitle) {
        this.spikeModelSubtitle = spikeModelSubtitle;
    }

    public void setSpikeModelTitle(String spikeModelTitle) {
        this.spikeModelTitle = spikeModelTitle;
    }

    public void setSpikeModelUrl(String spikeModelUrl) {
        this.spikeModelUrl = spikeModelUrl;
    }

}
