/*
 * Describes one destination under a province by category id, name, POI id and a list of
 * recommendation strings. These are the same ids as MainPageDesHotData, without the picture.
 */
package com.veltezo.selfdriving.model.entity.destination;

import java.util.List;

/**
 * Main page Destination data by different provinces
 */
public class MainPageDesProvinceListData {

    private int catId;

    private String destName;

    private int poiId;

    /**
     * Stored and returned by reference and null until set, so callers should check it before
     * iterating.
     */
    private List<String> recommendList;

    /**
     * Getters and setters
     */
    public int getCatId() {
        return catId;
    }

    public String getDestName() {
        return destName;
    }

    public int getPoiId() {
        return poiId;
    }

    public List<String> getRecommendList() {
        return recommendList;
    }

    public void setCatId(int catid) {
        this.catId = catid;
    }

    public void setDestName(String destname) {
        this.destName = destname;
    }

    public void setPoiId(int poiid) {
        this.poiId = poiid;
    }

    public void setRecommendList(List<String> recommendlist) {
        this.recommendList = recommendlist;
    }

}
