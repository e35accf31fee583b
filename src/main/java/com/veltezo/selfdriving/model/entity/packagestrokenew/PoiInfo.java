/*
 * Leaf of the TimeInfo tree: a name and a description string for one point, both null until their
 * setters run.
 */
package com.veltezo.selfdriving.model.entity.packagestrokenew;

public class PoiInfo {
    private String poiDesc;
    private String poiName;

    public String getPoiDesc() {
        return poiDesc;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiDesc(String poiDesc) {
        this.poiDesc = poiDesc;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
