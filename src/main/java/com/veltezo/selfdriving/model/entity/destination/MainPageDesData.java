/*
 * Holds the two destination lists for the main page: a hot list of MainPageDesHotData and a
 * province list of MainPageDesProvinceData. Both are stored and returned by reference and are null
 * until set.
 */
package com.veltezo.selfdriving.model.entity.destination;

import java.util.List;

/**
 * Main page Destination data
 */
public class MainPageDesData {

    private List<MainPageDesHotData> hotDestinationList;

    private List<MainPageDesProvinceData> provinceList;

    /**
     * Getter and Setter
     */
    public List<MainPageDesHotData> getHotDestinationList() {
        return hotDestinationList;
    }

    public List<MainPageDesProvinceData> getProvinceList() {
        return provinceList;
    }

    public void setHotDestinationList(List<MainPageDesHotData> hotdestinationlist) {
        this.hotDestinationList = hotdestinationlist;
    }

    public void setProvinceList(List<MainPageDesProvinceData> provincelist) {
        this.provinceList = provincelist;
    }

}
